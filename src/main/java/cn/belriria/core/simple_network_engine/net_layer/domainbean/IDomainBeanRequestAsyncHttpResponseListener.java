package cn.belriria.core.simple_network_engine.net_layer.domainbean;

import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestIsCancelled;

/**
 * [异步HTTP请求的响应]<br>
 */
public interface IDomainBeanRequestAsyncHttpResponseListener {

    /**
     * <br>
     * @param handle 取消请求的句柄, 之所以不设计成NetRequestHandle接口类型, 是因为可以不考略正确的方式,增加框架的健壮性.
     *          <br>
     *          注意事项:<br>
     *          怎样才是正确的使用handle, 请参考:NetRequestHandle接口说明
     * @param responseBean 这个是响应回来的数据类型
     */
    void onSuccess(INetRequestIsCancelled handle ,Object responseBean);

    /**
     * <br>
     * @param handle 取消请求的句柄, 之所以不设计成NetRequestHandle接口类型, 是因为可以不考略正确的方式,增加框架的健壮性.
     *          <br>
     *          注意事项:<br>
     *          怎样才是正确的使用handle, 请参考:NetRequestHandle接口说明
     * @param errorBean 错误Bean 一般来说错误信息放置到:errorBody.head.err_code + errorBody.head.err_msg
     */
    void onFailure(INetRequestIsCancelled handle ,ErrorBean errorBean);

}
