/*
 * Configures the update-user-info request. It is sent as POST to a fixed path, and the reply is
 * typed as the login respond bean rather than a bean of its own.
 */
package core_lib.domainbean_model.UpdateUserInfo;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

import core_lib.domainbean_model.Login.LoginNetRespondBean;

public class UpdateUserInfoDomainBeanHelper extends IDomainBeanHelper<UpdateUserInfoNetRequestBean, LoginNetRespondBean> {
    /**
     * Returns the class the reply is built as. Here the login model is reused.
     */
    @Override
    public Class<LoginNetRespondBean> netRespondBeanClass() {
        return LoginNetRespondBean.class;
    }

    @Override
    public String httpMethod(UpdateUserInfoNetRequestBean requestBean) {
        return "POST";
    }

    @Override
    public String specialUrlPath(UpdateUserInfoNetRequestBean requestBean) {
        return "tribe/user/updateuserinfo";
    }
}
