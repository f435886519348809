/*
 * Builds the form fields for the user-info request from a phone number and a token.
 */
package core_lib.domainbean_model.GetUserInfo;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public final class GetUserInfoParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<GetUserInfoNetRequestBean>{

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(GetUserInfoNetRequestBean netRequestBean) throws Exception {
        // Fails only if both phone and token are empty; if one is set, both keys are still put, so
        // the other is stored as empty or null.
        if (TextUtils.isEmpty(netRequestBean.getPhone()) && TextUtils.isEmpty(netRequestBean.getToken()))
            throw new Exception("phone || 传入网易云信token 不能为空!");

        Map<String,String> sendDic = new HashMap<String,String>();
        sendDic.put("phone",netRequestBean.getPhone());
        sendDic.put("token",netRequestBean.getToken());

        return sendDic;
    }



}
