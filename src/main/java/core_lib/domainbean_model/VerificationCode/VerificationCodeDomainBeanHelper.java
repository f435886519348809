/*
 * Configures the verification-code request: POST to a fixed path. The request bean is not
 * consulted for either value.
 */
package core_lib.domainbean_model.VerificationCode;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public final class VerificationCodeDomainBeanHelper extends IDomainBeanHelper<VerificationCodeNetRequestBean, VerificationCodeNetRespondBean> {

    @Override
    public String httpMethod(VerificationCodeNetRequestBean requestBean) {
        return "POST";
    }

    @Override
    public String specialUrlPath(VerificationCodeNetRequestBean requestBean) {
        return "tribe/user/verificationcode";
    }
}
