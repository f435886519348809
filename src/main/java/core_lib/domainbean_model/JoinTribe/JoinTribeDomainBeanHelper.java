/*
 * Describes the join-tribe request: a POST to "tribe/tribeInfo/tribejoin" whose reply is read as a
 * Tribe, the type imported from the tribe list package.
 */
package core_lib.domainbean_model.JoinTribe;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

import core_lib.domainbean_model.TribeList.Tribe;

public final class JoinTribeDomainBeanHelper extends IDomainBeanHelper<JoinTribeNetRequestBean, Tribe> {

    /**
     * The reply type is Tribe itself, not a separate respond bean.
     */
    @Override
    public Class<Tribe> netRespondBeanClass() {
        return Tribe.class;
    }

    @Override
    public String httpMethod(JoinTribeNetRequestBean requestBean) {
        return "POST";
    }

    @Override
    public String specialUrlPath(JoinTribeNetRequestBean requestBean) {
        return "tribe/tribeInfo/tribejoin";
    }

}
