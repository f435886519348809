/*
 * Configures the push-settings update request: POST to "userpushsettings", a path that, unlike the
 * other helpers here, has no tribe/ prefix.
 */
package core_lib.domainbean_model.UserPushSettings;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public final class UserPushSettingsDomainBeanHelper extends IDomainBeanHelper<UserPushSettingsNetRequestBean, UserPushSettingsNetRespondBean> {
    @Override
    public String httpMethod(UserPushSettingsNetRequestBean requestBean) {
        return "POST";
    }

    @Override
    public String specialUrlPath(UserPushSettingsNetRequestBean requestBean) {
        return "userpushsettings";
    }
}
