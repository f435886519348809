package cn.belriria.core.simple_network_engine.net_layer;

/**
 * [使用与结果无关的NetRequestHandle]<br>
 */
public interface INetRequestHandle {

    /**
     * 获取该请求是否处于空闲状态(也就是 未发出还是已经结束), 一次请求的:
     * 未开始是true(isIdle也为true), 正在进行中是false, 已经完成或者取消是true(isIdle也为true),
     * 首次创建一般也是true
     *
     * @return <br>
     * true:(未开始, 成功/失败结束, 已经取消). <br>
     * false:(正在进行中).
     */
    boolean isIdle();

    /**
     * 取消请求.<br>
     * <br>
     * 注意事项: <br>
     * 1.不一定能够立即取消, 也就意味这请求可能会不会立即终止, 如果需要该请求输出日志,表明请求已经完成,...等, 表明该请求结束的功能,
     * 如果, 需要取消该请求, 应该使用: INetRequestDomainLeverListenerCache的cacheDomainLayerAsyncListener,
     * 设置一个onCancellation取消回调来处理, 外部回调的 不要主动的调用NetRequestHandle对象的cancel方法
     */
    void cancel();

}
