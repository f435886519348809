/*
 * Supplies the request settings for the latest-version check: a GET to the path stored in
 * AppNewVersionTestSingleton. The path is read when each request is built, so a later init call
 * takes effect on the next request.
 */
package cn.belriria.core_module.domainbean_model.AppLatestVersionInfo;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;
import cn.belriria.core_module.AppNewVersionTestSingleton;

public class AppLatestVersionInfoDomainBeanHelper extends IDomainBeanHelper<AppLatestVersionInfoNetRequestBean, AppLatestVersionInfoNetRespondBean> {

	@Override
	public String specialUrlPath(AppLatestVersionInfoNetRequestBean requestBean) {
		return AppNewVersionTestSingleton.getInstance.getRequestAppLatestVersionInfoUrl();
	}

	@Override
	public String httpMethod(AppLatestVersionInfoNetRequestBean requestBean) {
		return "GET";
	}
}
