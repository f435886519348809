package cn.belriria.core.simple_network_engine.net_layer.domainbean;

/**
 * [失败信息]<br>
 *     <h3><font color="#ff0000">请务必在子线程中调用这个方法</font></h3><br>
 * <br>
 * 获取网络层本身用于显示失败原因的本地化描述信息.<br>
 * <h3>注意:自行根据状态码转换为更用户更友好的文字</h3><br>
 * <br>
 * 注意事项<br>
 * 1.网络层实现这个接口, 需要进行国际化(status_code这个参数, 是在NetLayerBase类中也被写死了进行判断)
 */
public interface INetLayerFailureDescriptionForDomainBean {
    /**
     * @param status_code status_code
     * @param error       error
     * @return error 本地化错误描述
     */
    String getLocalizedFailureDescriptionForDomainBean(int status_code, Throwable error);
}
