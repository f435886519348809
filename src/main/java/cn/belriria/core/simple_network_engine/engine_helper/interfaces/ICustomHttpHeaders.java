/*
 * Supplies headers added to domain requests, with caller headers laid over them on uploads.
 */
package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

import java.util.Map;

/**
 * 每次请求都要携带的自定义 HTTP 头.
 */
public interface ICustomHttpHeaders {

    Map<String, String> customHttpHeaders();

}
