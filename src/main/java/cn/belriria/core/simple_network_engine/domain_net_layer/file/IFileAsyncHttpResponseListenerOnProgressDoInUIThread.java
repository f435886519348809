package cn.belriria.core.simple_network_engine.domain_net_layer.file;

/**
 * Adds a progress callback meant to run on the main thread.
 */
public interface IFileAsyncHttpResponseListenerOnProgressDoInUIThread extends IFileAsyncHttpResponseListener {

    /**
     * 进度, 运行在主线程
     *
     * @param current 当前下载的进度
     * @param total   总进度
     */
    void onProgressDoInUIThread(long current, long total);

}
