/*
 * Gives the debug log upload its request settings: an HTTP POST to a fixed relative path that does
 * not depend on the request bean.
 */
package cn.belriria.core_module.domainbean_model.DebugLog;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

final public class DebugLogDomainBeanHelper extends IDomainBeanHelper<DebugLogNetRequestBean, DebugLogNetRespondBean> {

	@Override
	public String httpMethod(DebugLogNetRequestBean netRequestBean) {
		return "POST";
	}

	@Override
	public String specialUrlPath(DebugLogNetRequestBean netRequestBean) {
		return "senddebulo";
	}
}
