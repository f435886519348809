package cn.belriria.core.simple_network_engine.domain_layer.interfaces;

import java.util.Map;

/**
 * Turns a request bean into string key-value pairs; implementations may throw any Exception.
 */
public interface IParseNetRequestDomainBeanToDataDictionary<NetRequestBean>{

	/**
	 * 解析 NetRequestDomainBean 的数据为数据字典的格式
	 * @param netRequestBean 网络请求实体
	 * @return 数据字典
	 */
	public Map<String, String> parseNetRequestBeanToDataDictionary(NetRequestBean netRequestBean) throws Exception;

}
