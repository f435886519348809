/*
 * Pairs the tribe list request and respond beans and sends every such request by POST to the fixed
 * path tribe/tribeInfo/tribelist, whatever it contains.
 */
package core_lib.domainbean_model.TribeList;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public class TribeListDomainBeanHelper extends IDomainBeanHelper<TribeListNetRequestBean, TribeListNetRespondBean> {
    @Override
    public String httpMethod(TribeListNetRequestBean requestBean) {
        return "POST";
    }
    @Override
    public String specialUrlPath(TribeListNetRequestBean requestBean) {
        return "tribe/tribeInfo/tribelist";
    }
}
