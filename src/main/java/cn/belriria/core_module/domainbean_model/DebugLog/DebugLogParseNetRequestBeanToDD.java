/*
 * Turns a debug log request into the form fields sent to the server: a single "data" entry that
 * holds the bean's whole JSON text. Any serialization exception passes on to the caller.
 */
package cn.belriria.core_module.domainbean_model.DebugLog;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

final public class DebugLogParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<DebugLogNetRequestBean> {

	@Override
	public Map<String, String> parseNetRequestBeanToDataDictionary(DebugLogNetRequestBean netRequestBean) throws Exception {
		Map<String, String> map = new HashMap<>();
		map.put("data", netRequestBean.toJSONString());
		return map;
	}
}
