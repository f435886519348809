/*
 * Supplies the network engine with the settings for the update-tribe-user request: every request
 * is sent as POST to one fixed path.
 */
package core_lib.domainbean_model.UpdateTritbeUser;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public class UpdateTribeUserDomainBeanHelper extends IDomainBeanHelper<UpdateTribeUserNetRequestBean, UpdateTribeUserNetRespondBean> {


    @Override
    public String httpMethod(UpdateTribeUserNetRequestBean requestBean) {
        return "POST";
    }

    /**
     * The request bean is not read, so the path is the same for every call.
     */
    @Override
    public String specialUrlPath(UpdateTribeUserNetRequestBean requestBean) {
        return "tribe/tribeInfo/updatetritbeuser";
    }
}
