/*
 * Configures the request that lists the tribes a user has joined. It is sent as POST to a fixed
 * path, and the paging values are added by the parser, not here.
 */
package core_lib.domainbean_model.UserJoinTribeList;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public class UserJoinTribeListDomainBeanHelper extends IDomainBeanHelper<UserJoinTribeListNetRequestBean, UserJoinTribeListNetRespondBean> {


    @Override
    public String httpMethod(UserJoinTribeListNetRequestBean requestBean) {
        return "POST";
    }

    @Override
    public String specialUrlPath(UserJoinTribeListNetRequestBean requestBean) {
        return "tribe/tribeInfo/userjointribelist";
    }
}
