/*
 * Describes the register call for the network engine: a RegisterNetRequestBean is sent as POST to
 * the path "tribe/user/login" and the reply is parsed as a LoginNetRespondBean, so register and
 * login return the same reply shape. Reply checking is handed to a new LoginDomainBeanHelper, so
 * both calls apply one validity rule.
 */
package core_lib.domainbean_model.Register;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;
import cn.belriria.core.simple_network_engine.error_bean.SimpleException;

import core_lib.domainbean_model.Login.LoginDomainBeanHelper;
import core_lib.domainbean_model.Login.LoginNetRespondBean;

public final class RegisterDomainBeanHelper extends IDomainBeanHelper<RegisterNetRequestBean, LoginNetRespondBean> {

    @Override
    public String specialUrlPath(RegisterNetRequestBean requestBean) {
        return "tribe/user/login";
    }

    @Override
    public String httpMethod(RegisterNetRequestBean requestBean) {
        return "POST";
    }

    @Override
    public Class<LoginNetRespondBean> netRespondBeanClass() {
        return LoginNetRespondBean.class;
    }

    @Override
    public void netRespondBeanValidityTest(LoginNetRespondBean loginNetRespondBean) throws SimpleException {
        new LoginDomainBeanHelper().netRespondBeanValidityTest(loginNetRespondBean);
    }
}
