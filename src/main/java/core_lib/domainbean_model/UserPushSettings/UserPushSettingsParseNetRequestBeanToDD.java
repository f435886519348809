/*
 * Converts the push-settings request into seven form fields, one per switch in the bean's settings
 * object. The settings object is required: if it is null, an exception is thrown before any map is
 * built, and no request fields are produced.
 */
package core_lib.domainbean_model.UserPushSettings;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public final class UserPushSettingsParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<UserPushSettingsNetRequestBean> {
    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(UserPushSettingsNetRequestBean requestBean) throws Exception {
        // Checked first because every put below dereferences getPushSettings() and would otherwise
        // fail with a NullPointerException.
        if (requestBean.getPushSettings() == null) {
            throw new Exception("pushSettings 不能为空!");
        }
        Map<String, String> dataDictionary = new HashMap<>();

        // Each flag is sent in text form, e.g. true becomes "true". Key names do not always match
        // the getters: isFootprintOpen goes out as isFootprintPushNoticeOpen, isUpvoteOpen as
        // isPushUpvote, and isNewFansOpen as isPushNewFans.
        dataDictionary.put("isPushNoticeOpen", requestBean.getPushSettings().isNoticeOpen() + "");
        dataDictionary.put("isPushCommentOpen", requestBean.getPushSettings().isCommentOpen() + "");
        dataDictionary.put("isPushReplyOpen", requestBean.getPushSettings().isReplyOpen() + "");
        dataDictionary.put("isPushTipOpen", requestBean.getPushSettings().isTipOpen() + "");
        dataDictionary.put("isFootprintPushNoticeOpen", requestBean.getPushSettings().isFootprintOpen() + "");
        dataDictionary.put("isPushUpvote", requestBean.getPushSettings().isUpvoteOpen() + "");
        dataDictionary.put("isPushNewFans", requestBean.getPushSettings().isNewFansOpen() + "");

        return dataDictionary;
    }
}
