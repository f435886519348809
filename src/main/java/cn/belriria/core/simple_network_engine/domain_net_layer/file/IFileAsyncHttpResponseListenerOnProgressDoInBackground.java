package cn.belriria.core.simple_network_engine.domain_net_layer.file;

/**
 * Adds a progress callback reporting current against total.
 */
public interface IFileAsyncHttpResponseListenerOnProgressDoInBackground extends IFileAsyncHttpResponseListener {

    /**
     * 进度
     *
     * @param current 当前下载的进度
     * @param total   总进度
     */
    void onProgressDoInBackground(long current, long total);

}
