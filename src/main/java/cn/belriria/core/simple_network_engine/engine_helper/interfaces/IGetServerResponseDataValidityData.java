/*
 * Extracts, from the unpacked and already validated response, the part that is then parsed into
 * the respond bean.
 */
package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

import cn.belriria.core.simple_network_engine.error_bean.SimpleException;

/**
 * 从服务器返回的数据中取出有效的部分(例如 data 字段).
 */
public interface IGetServerResponseDataValidityData {

    Object serverResponseDataValidityData(Object serverResponseData) throws SimpleException;

}
