package cn.belriria.core.simple_network_engine.domain_layer.interfaces;

import org.json.JSONObject;

/**
 * Same role as the dictionary form, but builds an org.json JSONObject instead.
 */
public interface IParseNetRequestDomainBeanToJSONObject<NetRequestBean>{

	/**
	 * 解析 NetRequestDomainBean 的数据为 JSONObject 的格式
	 * @param netRequestBean 网络请求实体
	 * @return JSONObject
	 */
	public JSONObject parseNetRequestBeanToJSONObject(NetRequestBean netRequestBean) throws Exception;

}
