/*
 * Describes the heartbeat request: it is sent by POST with an empty string as its special URL
 * path, and nothing else is overridden here.
 */
package core_lib.domainbean_model.Heartbeat;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public final class HeartbeatDomainBeanHelper extends IDomainBeanHelper<HeartbeatNetRequestBean, HeartbeatNetRespondBean> {

    @Override
    public String httpMethod(HeartbeatNetRequestBean requestBean) {
        return "POST";
    }

    @Override
    public String specialUrlPath(HeartbeatNetRequestBean requestBean) {
        return "";
    }
}
