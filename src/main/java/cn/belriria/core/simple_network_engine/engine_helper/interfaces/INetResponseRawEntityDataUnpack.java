/*
 * First step of response parsing: turns the raw body bytes into the object that the validity test
 * and data extraction then read.
 */
package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

import cn.belriria.core.simple_network_engine.error_bean.SimpleException;

/**
 * 将服务器返回的原始数据(byte[]) 解包成可以进行有效性检测的对象(例如 JSONObject).
 */
public interface INetResponseRawEntityDataUnpack {

    Object netResponseRawEntityDataUnpack(byte[] rawEntityData) throws SimpleException;

}
