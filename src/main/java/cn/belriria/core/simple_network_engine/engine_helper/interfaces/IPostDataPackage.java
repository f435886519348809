package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

import java.util.Map;

/**
 * 将请求参数打包成 HTTP 引擎使用的请求数据.
 */
public interface IPostDataPackage {

    <T> T packageNetRequestParams(String httpMethod, Map<String, String> netRequestParamsMap);

}
