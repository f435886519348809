/*
 * Supplies parameters copied into every domain request, which per-bean values then override.
 */
package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

import java.util.Map;

/**
 * 每次请求都要携带的公共参数.
 */
public interface INetRequestPublicParams {

    Map<String, String> publicParams();

}
