package cn.belriria.core.simple_network_engine.net_layer.file;

import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;

import java.io.File;
import java.util.Map;

/**
 * [文件上传接口]
 */
public interface IHttpRequestForUploadFile {

    /**
     * 上传文件, 上传进度通过 IFileRequestAsyncHttpResponseListener 的 onProgress 回调.
     * @throws Exception
     */
    INetRequestHandle requestUploadFile(
            String url,
            Map<String, String> formParams,
            Map<String, String> headerMap,
            String fileParamName,
            File file,
            IFileRequestAsyncHttpResponseListener requestFileAsyncHttpResponseHandler) throws Exception;


}
