package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

import cn.belriria.core.simple_network_engine.error_bean.SimpleException;

/**
 * 将服务器返回的有效数据解析成 NetRespondBean.
 */
public interface IParseNetResponseDataToNetRespondBean {

    <NetRespondBean> NetRespondBean parseNetResponseDataToNetRespondBean(Object dataObject, Class<?> netRespondBeanClass) throws SimpleException;

}
