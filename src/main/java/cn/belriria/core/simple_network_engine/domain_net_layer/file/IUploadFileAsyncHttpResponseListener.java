/*
 * Upload callbacks: begin, end, float progress, then success carrying the server's file ID and
 * URL, or failure.
 */
package cn.belriria.core.simple_network_engine.domain_net_layer.file;

import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;

public interface IUploadFileAsyncHttpResponseListener {

    void onBegin();
    void onEnd();
    void onProgress(float progress);

    void onSuccess(UploadFileInfoFromServer uploadFileInfoFromServer);
    void onFailure(ErrorBean errorBean);

}
