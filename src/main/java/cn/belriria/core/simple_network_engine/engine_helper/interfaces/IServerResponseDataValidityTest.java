/*
 * Runs after unpacking and before extraction; a thrown SimpleException stops parsing, and its code
 * reaches the listener's ErrorBean.
 */
package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

import cn.belriria.core.simple_network_engine.error_bean.SimpleException;

/**
 * 检测服务器返回的数据是否有效(例如 status 是否为成功), 无效时抛出 SimpleException.
 */
public interface IServerResponseDataValidityTest {

    void serverResponseDataValidityTest(Object serverResponseData) throws SimpleException;

}
