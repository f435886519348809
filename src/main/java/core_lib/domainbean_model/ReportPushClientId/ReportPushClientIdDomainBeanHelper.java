/*
 * Describes the push-client-id report: a ReportPushClientIdNetRequestBean is sent as GET to
 * "tribe/user/updategetui". No validity test or complement is overridden, so the inherited
 * IDomainBeanHelper behaviour applies.
 */
package core_lib.domainbean_model.ReportPushClientId;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public final class ReportPushClientIdDomainBeanHelper extends IDomainBeanHelper<ReportPushClientIdNetRequestBean, ReportPushClientIdNetRespondBean> {
    @Override
    public String specialUrlPath(ReportPushClientIdNetRequestBean requestBean) {
        return "tribe/user/updategetui";
    }

    @Override
    public String httpMethod(ReportPushClientIdNetRequestBean requestBean) {
        return "GET";
    }
}
