package cn.belriria.core.simple_network_engine.net_layer;

import cn.belriria.core.simple_network_engine.domain_net_layer.file.IFileAsyncHttpResponseListener;

/**
 * [网络请求执行结果的Handle]<br>
 * <br>
 * 注意事项: <br>
 * 1.使用步骤, cacheDomainLayerAsyncListener, 设置一个IRespondBeanAsyncResponseListener<br>
 * 2.不一定能够立即取消, 也就意味着请求可能会不会立即终止, 如果需要该请求输出日志, 或者, 任务完成了, 或者, 错误了.
 * 表示告诉该请求进行, 应该使用: INetRequestDomainLeverListenerCache的cacheDomainLayerAsyncListener,
 * 设置一个onCancellation取消回调来处理, 外部回调的 不要主动的调用NetRequestHandle对象的cancel方法
 */
public interface INetRequestHandleDomainLayerAsyncListenerCacheForFile {

    /**
     * 这个方法在基础文件数据请求后立即被调用, 用于设置
     * @param domainLayerAsyncListener
     */
    void cacheDomainLayerAsyncListener(IFileAsyncHttpResponseListener domainLayerAsyncListener);

}
