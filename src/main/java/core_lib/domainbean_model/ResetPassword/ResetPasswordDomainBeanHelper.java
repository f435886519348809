/*
 * Maps a ResetPasswordNetRequestBean to a POST at "resetpassword", with
 * ResetPasswordNetRespondBean as the reply type. All other behaviour is inherited from
 * IDomainBeanHelper.
 */
package core_lib.domainbean_model.ResetPassword;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public final class ResetPasswordDomainBeanHelper extends IDomainBeanHelper<ResetPasswordNetRequestBean, ResetPasswordNetRespondBean> {

    @Override
    public String specialUrlPath(ResetPasswordNetRequestBean requestBean) {
        return "resetpassword";
    }

    @Override
    public String httpMethod(ResetPasswordNetRequestBean requestBean) {
        return "POST";
    }
}
