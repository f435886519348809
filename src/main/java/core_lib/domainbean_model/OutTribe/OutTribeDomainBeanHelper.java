/*
 * Describes the leave-tribe call for the network engine: a POST to tribe/tribeInfo/tribeexit whose
 * response is read as a Tribe. Its parameters come from OutTribeParseNetRequestBeanToDD.
 */
package core_lib.domainbean_model.OutTribe;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

import core_lib.domainbean_model.TribeList.Tribe;

/**
 * 用户退出群
 */
public final class OutTribeDomainBeanHelper extends IDomainBeanHelper<OutTribeNetRequestBean, Tribe> {

    @Override
    public Class<Tribe> netRespondBeanClass() {
        return Tribe.class;
    }

    
    @Override
    public String httpMethod(OutTribeNetRequestBean netRequestBean) {
        return "POST";
    }

    
    @Override
    public String specialUrlPath(OutTribeNetRequestBean netRequestBean) {
        return "tribe/tribeInfo/tribeexit";
    }

}
