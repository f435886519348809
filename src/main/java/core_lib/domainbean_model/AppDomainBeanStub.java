/*
 * Gives the network engine a stub provider that switches stub domain beans off and answers every
 * request with a null stub respond bean.
 */
package core_lib.domainbean_model;

import cn.belriria.core.simple_network_engine.domain_layer.domainbean_stub.DomainBeanStub;

/**
 * Stub师
 */
public class AppDomainBeanStub extends DomainBeanStub {
    public AppDomainBeanStub() {
        isUseStubDomainBean = false;
    }

    @Override
    public <NetRequestBean, NetRespondBean> NetRespondBean getNetRespondBeanStubByNetRequestBean(NetRequestBean bean) {
        return null;
    }
}
