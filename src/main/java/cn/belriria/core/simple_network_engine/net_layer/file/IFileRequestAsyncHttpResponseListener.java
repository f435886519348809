/*
 * Callbacks for a file transfer: onProgress reports bytes moved against the total, onSuccess
 * receives the response bytes and onFailure an ErrorBean.
 */
package cn.belriria.core.simple_network_engine.net_layer.file;

import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestIsCancelled;

public interface IFileRequestAsyncHttpResponseListener {

    void onSuccess(INetRequestIsCancelled handle, byte[] responseBody);
    void onFailure(INetRequestIsCancelled handle, ErrorBean error);
    void onProgress(INetRequestIsCancelled handle, long bytesTransferred, long bytesTotal);

}
