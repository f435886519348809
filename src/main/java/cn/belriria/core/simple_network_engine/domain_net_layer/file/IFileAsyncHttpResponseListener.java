package cn.belriria.core.simple_network_engine.domain_net_layer.file;

import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;

import java.io.File;

public interface IFileAsyncHttpResponseListener {

    void onBegin();
    void onEnd();
    /**
     * Receives the resulting file together with its URL.
     */
    void onSuccess(File file, String url);
    void onFailure(ErrorBean errorBean);

}
