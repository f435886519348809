package cn.belriria.core.simple_network_engine.net_layer.domainbean;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IPostDataPackage;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.RequestContentTypeEnum;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;

import java.util.Map;

import org.json.JSONObject;

/**
 * [网络层]<br>
 */
public interface IHttpRequestForDomainBean {

    /**
     * 原子方法<br>
     * 请求接口,并且返回一个异步任务句柄<br>
     *
     * @param url                    请求地址
     * @param httpMethod             请求方法
     * @param requestContentTypeEnum 请求的ContentType
     * @param headers                请求头
     * @param fullParams             请求参数
     * @param jsonParams             ContentType是application/json时使用的json参数
     * @param postDataPackage        请求数据包
     * @param domainBeanRequestAsyncHttpResponseListener 请求结果回调
     * @return 异步任务句柄
     */
    INetRequestHandle requestDomainBean(
            String url,
            String httpMethod,
            RequestContentTypeEnum requestContentTypeEnum,
            Map<String, String> headers,
            Map<String, String> fullParams,
            JSONObject jsonParams,
            IPostDataPackage postDataPackage,
            IDomainBeanRequestAsyncHttpResponseListener domainBeanRequestAsyncHttpResponseListener);

}
