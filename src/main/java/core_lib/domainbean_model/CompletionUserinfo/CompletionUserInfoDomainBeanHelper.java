/*
 * Describes the complete-user-info request: it is POSTed to SpecialPath_completionuserinfo, and
 * the server's answer is parsed into LoginNetRespondBean rather than into a respond bean of its
 * own.
 */
package core_lib.domainbean_model.CompletionUserinfo;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.domainbean_model.UrlConstantForThisProject;

/**
 *完成用户信息
 */

public final class CompletionUserInfoDomainBeanHelper
        extends IDomainBeanHelper<CompletionUserInfoNetRequestBean, LoginNetRespondBean> {


    @Override
    public Class<LoginNetRespondBean> netRespondBeanClass() {
        return LoginNetRespondBean.class;
    }


    @Override
    public String httpMethod(CompletionUserInfoNetRequestBean requestBean) {
        return "POST";
    }


    @Override
    public String specialUrlPath(CompletionUserInfoNetRequestBean requestBean) {
        return UrlConstantForThisProject.SpecialPath_completionuserinfo;
    }
}
