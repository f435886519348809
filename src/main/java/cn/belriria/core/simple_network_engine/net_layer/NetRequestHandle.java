package cn.belriria.core.simple_network_engine.net_layer;

/**
 * [使用NetRequestHandle]<br>
 * <br>
 * 支持取消请求<br>
 * 支持结果回调设置<br>
 */
public interface NetRequestHandle extends
        INetRequestHandle,
        INetRequestIsCancelled,
        INetRequestHandleDomainLayerAsyncListenerCache,
        INetRequestHandleClear {

}
