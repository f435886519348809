/*
 * Builds the single phone field for the verification-code request and refuses to build anything
 * when no phone is given.
 */
package core_lib.domainbean_model.VerificationCode;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public final class VerificationCodeParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<VerificationCodeNetRequestBean> {
    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(VerificationCodeNetRequestBean requestBean) throws Exception {
        // TextUtils.isEmpty is true for both null and zero-length text, so either case throws
        // before the map is created.
        if (TextUtils.isEmpty(requestBean.getPhone())) {
            throw new Exception("phone 不能为空!");
        }

        Map<String, String> dataDictionary = new HashMap<>();

        dataDictionary.put("phone", requestBean.getPhone());

        return dataDictionary;
    }
}
