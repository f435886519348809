/*
 * Describes the user-info request: a POST to "tribe/user/autologin" whose reply is read into the
 * same response type the login request uses.
 */
package core_lib.domainbean_model.GetUserInfo;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

import core_lib.domainbean_model.Login.LoginNetRespondBean;

public final class GetUserInfoDomainBeanHelper extends IDomainBeanHelper<GetUserInfoNetRequestBean, LoginNetRespondBean> {

    /**
     * Supplies the class the reply is read into; here it is the login response type, not a
     * dedicated one.
     */
    @Override
    public Class<LoginNetRespondBean> netRespondBeanClass() {
        return LoginNetRespondBean.class;
    }

    @Override
    public String httpMethod(GetUserInfoNetRequestBean userTokenNetRequestBean) {
        return "POST";
    }

    @Override
    public String specialUrlPath(GetUserInfoNetRequestBean userTokenNetRequestBean) {
        return "tribe/user/autologin";
    }



}
