/*
 * Maps a logout request to the relative path "logout", sent with HTTP POST; both values are fixed
 * whatever request bean is passed in.
 */
package core_lib.domainbean_model.Logout;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public final class LogoutDomainBeanHelper extends IDomainBeanHelper<LogoutNetRequestBean, LogoutNetRespondBean>
{

    @Override
    public String specialUrlPath(LogoutNetRequestBean netRequestBean) {
        return "logout";
    }

    @Override
    public String httpMethod(LogoutNetRequestBean netRequestBean) {
        return "POST";
    }

}
