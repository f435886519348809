package cn.belriria.core.simple_network_engine.net_layer;

/**
 * [网络网络请求的清除操作]<br>
 */
public interface INetRequestHandleClear {

    /**
     * 清除掉回调对象,为了防止内存泄露. 危险操作, 自行调用.<br>
     * <br>
     * 注意事项: <br>
     * 1.不要 , 不要, 不要, 主动调用该方法
     */
    void clear();

}
