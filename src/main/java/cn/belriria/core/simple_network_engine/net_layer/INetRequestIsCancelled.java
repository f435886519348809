package cn.belriria.core.simple_network_engine.net_layer;

/**
 * [这个请求是否已经被取消]<br>
 */
public interface INetRequestIsCancelled {
    /**
     * 这个请求是否已经被取消?<br>
     * true: 已经取消<br>
     * false:没有取消<br>
     */
    boolean isCancelled();
}
