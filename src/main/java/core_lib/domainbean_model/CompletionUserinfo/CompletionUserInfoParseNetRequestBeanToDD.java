/*
 * Builds the parameter map for the complete-user-info request as a diff against the latest login
 * response held by LoginManageSingleton. All four inputs must be present, or
 * SimpleIllegalArgumentException is thrown. Even so, only the values that differ from the stored
 * ones go into the map, so the map comes back empty when nothing changed.
 */
package core_lib.domainbean_model.CompletionUserinfo;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;

import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.project_module.LoginManageSingleton;

import java.util.HashMap;
import java.util.Map;

/**
 * 完成用户信息的解析
 */

public final class CompletionUserInfoParseNetRequestBeanToDD
        implements IParseNetRequestDomainBeanToDataDictionary<CompletionUserInfoNetRequestBean> {


    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(CompletionUserInfoNetRequestBean netRequestBean) throws Exception {

        // Read before validation; the comparisons below dereference this response and its
        // nickname, so a stored login must exist.
        LoginNetRespondBean lastLoginNetRespondBean = LoginManageSingleton.getInstance.getLatestLoginNetRespondBean();
        // 1 效验参数
        Map<String, String> paramsMap = new HashMap<>();
        if (TextUtils.isEmpty(netRequestBean.getPhone()) ||
                TextUtils.isEmpty(netRequestBean.getVerifcode()) ||
                TextUtils.isEmpty(netRequestBean.getNickName()) ||
                netRequestBean.getUserGender() == null) {
            throw new SimpleIllegalArgumentException(
                    "参数缺失: phone | verifcode | nickName | userGender");
        }

        // 2 [必选参数]
        if (!TextUtils.equals(lastLoginNetRespondBean.getPhoneNum(), netRequestBean.getPhone())) {
            paramsMap.put("phone", netRequestBean.getPhone());
        }
        // The verification code goes with the phone: it is sent only when the phone number differs
        // from the stored one.
        if (!TextUtils.equals(lastLoginNetRespondBean.getPhoneNum(), netRequestBean.getPhone())) {
            paramsMap.put("verifcode", netRequestBean.getVerifcode());
        }
        if (!lastLoginNetRespondBean.getNickName().equals(netRequestBean.getNickName())) {
            paramsMap.put("nickName", netRequestBean.getNickName());
        }

        if ((!(lastLoginNetRespondBean.getUserGender() == netRequestBean.getUserGender()))) {
            // Gender is compared by enum identity and sent as its code turned into a string; e.g.
            // a code of 1 becomes "1".
            paramsMap.put("userGender", "" + netRequestBean.getUserGender().getCode());
        }

        return paramsMap;
    }
}
