/*
 * Checks a reset-password request and turns it into POST fields. The new password is passed
 * through SimpleMD5Tools.getMd5 before it is put in the map.
 */
package core_lib.domainbean_model.ResetPassword;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import cn.belriria.core.utils.SimpleMD5Tools;

import java.util.HashMap;
import java.util.Map;

public final class ResetPasswordParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<ResetPasswordNetRequestBean> {

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(ResetPasswordNetRequestBean bean) throws Exception {

        // Each check treats null and "" alike and throws before the map exists. The order of the
        // checks decides which message a request with several blanks gets; e.g. a blank phone and
        // a blank code report phone.
        if (TextUtils.isEmpty(bean.getPhone()))
            throw new Exception("phone 不能为空!");

        if (TextUtils.isEmpty(bean.getNewpassword()))
            throw new Exception("password 不能为空!");

        if (TextUtils.isEmpty(bean.getVerifcode()))
            throw new Exception("verifcode 不能为空!");

        Map<String, String> post = new HashMap<>();
        post.put("phone", bean.getPhone());
        // Only the getMd5 result leaves this method; the plain value stays in the bean.
        post.put("newpassword", SimpleMD5Tools.getMd5(bean.getNewpassword()));
        post.put("verifcode", bean.getVerifcode());

        return post;
    }
}
