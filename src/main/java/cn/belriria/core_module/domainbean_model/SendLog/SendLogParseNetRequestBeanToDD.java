/*
 * Turns a SendLog request bean into the two form fields the network layer sends, event and
 * objectId.
 */
package cn.belriria.core_module.domainbean_model.SendLog;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

final public class SendLogParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<SendLogNetRequestBean> {

	@Override
	public Map<String, String> parseNetRequestBeanToDataDictionary(SendLogNetRequestBean netRequestBean) throws Exception {
		// No check that throws here: a failed log is queued again forever (SendLogManageSingleton).
		Map<String, String> map = new HashMap<>();
		map.put("event", netRequestBean.getEvent());
		// A null or empty objectId is sent as an empty string, so the key is always present and
		// the request is not rejected here.
		map.put("objectId", TextUtils.isEmpty(netRequestBean.getObjectId()) ? "" : netRequestBean.getObjectId());
		return map;
	}
}
