/*
 * Pairs the tribe member list request and respond beans and sends every such request by POST to
 * the fixed path tribe/tribeInfo/tribememberlist, whatever it contains.
 */
package core_lib.domainbean_model.Tribememberlist;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public class TribeMemberListDomainBeanHelper extends IDomainBeanHelper<TribeMemberListNetRequestBean, TribeMemberListNetRespondBean> {
    @Override
    public String httpMethod(TribeMemberListNetRequestBean requestBean) {
        return "POST";
    }
    @Override
    public String specialUrlPath(TribeMemberListNetRequestBean requestBean) {
        return "tribe/tribeInfo/tribememberlist";
    }
}
