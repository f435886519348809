/*
 * Describes the third-party login call for the network engine: it sends the request with POST to
 * the oauthlogin path and expects the same LoginNetRespondBean as the ordinary login. Response
 * checking is handed to LoginDomainBeanHelper, so both logins accept and reject responses by one
 * set of rules.
 */
package core_lib.domainbean_model.OauthLogin;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;
import cn.belriria.core.simple_network_engine.error_bean.SimpleException;

import core_lib.domainbean_model.Login.LoginDomainBeanHelper;
import core_lib.domainbean_model.Login.LoginNetRespondBean;

/**
 * 使用第三方平台登录领域模型协助类
 */
public final class OauthLoginDomainBeanHelper extends IDomainBeanHelper<OauthLoginNetRequestBean,LoginNetRespondBean> {
    
   
    @Override
    public Class<LoginNetRespondBean> netRespondBeanClass() {
        return LoginNetRespondBean.class;
    }

    
    @Override
    public void netRespondBeanValidityTest(LoginNetRespondBean netRespondBean) throws SimpleException{
        // A fresh LoginDomainBeanHelper is created on each call, and any SimpleException it throws
        // passes straight to the caller.
        new LoginDomainBeanHelper().netRespondBeanValidityTest(netRespondBean);
    }
    
    
    @Override
    public String httpMethod(OauthLoginNetRequestBean netRequestBean) {
        return "POST";
    }
    
    
    @Override
    public String specialUrlPath(OauthLoginNetRequestBean netRequestBean) {
        return "oauthlogin";
    }
    
}
