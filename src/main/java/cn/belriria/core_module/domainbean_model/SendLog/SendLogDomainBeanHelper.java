/*
 * Tells the network layer to send every SendLog request as a POST to the relative path sendlog,
 * whatever the bean holds.
 */
package cn.belriria.core_module.domainbean_model.SendLog;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

final public class SendLogDomainBeanHelper extends IDomainBeanHelper<SendLogNetRequestBean, SendLogNetRespondBean> {

	@Override
	public String httpMethod(SendLogNetRequestBean netRequestBean) {
		return "POST";
	}

	@Override
	public String specialUrlPath(SendLogNetRequestBean netRequestBean) {
		return "sendlog";
	}
}
