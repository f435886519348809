/*
 * Turns a RegisterNetRequestBean into the key/value form the network engine sends, but only after
 * both fields pass a presence check.
 */
package core_lib.domainbean_model.Register;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public final class RegisterParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<RegisterNetRequestBean> {

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(RegisterNetRequestBean bean) throws Exception {

        // TextUtils.isEmpty is true for null as well as "", so either case stops the request with
        // an Exception before any map is built. Phone is checked first, so a request with both
        // fields blank reports phone.
        if (TextUtils.isEmpty(bean.getPhone()))
            throw new Exception("phone 不能为空!");

        if (TextUtils.isEmpty(bean.getVerifcode()))
            throw new Exception("verifcode 不能为空!");

        Map<String, String> post = new HashMap<>();

        post.put("phone", bean.getPhone());
        post.put("verifcode", bean.getVerifcode());

        return post;
    }
}
