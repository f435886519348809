package cn.belriria.core.simple_network_engine.domain_net_layer.file;

import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;

import java.io.File;

public interface IFileAsyncHttpResponseListener {

    void onBegin();
    void onEnd();
    /**
     * Receives the resulting file together with a text: the URL for a download, the server's
     * reply for an upload.
     */
    void onSuccess(File file, String urlOrResponseText);
    void onFailure(ErrorBean errorBean);

}
