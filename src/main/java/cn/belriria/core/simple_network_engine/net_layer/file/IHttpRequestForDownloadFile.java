/*
 * Declares how the network layer starts a file download that writes into outputFile and reports
 * through a file listener.
 */
package cn.belriria.core.simple_network_engine.net_layer.file;

import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;

import java.io.File;
import java.util.Map;

/**
 * [文件下载接口]
 */
public interface IHttpRequestForDownloadFile {

    /**
     * The returned handle lets callers check idleness and cancel the download.
     */
    INetRequestHandle requestDownloadFile(
            String url,
            boolean isResume,
            String httpMethod,
            Map<String, String> urlParams,
            Map<String, String> headerMap,
            File outputFile,
            IFileRequestAsyncHttpResponseListener downloadFileAsyncHttpResponseHandler);


}
