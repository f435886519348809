/*
 * Validates a login request and builds the map that is sent: the phone plus an MD5 hash of the
 * password, so the plain password is never put in the map.
 */
package core_lib.domainbean_model.Login;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import cn.belriria.core.utils.SimpleMD5Tools;

import java.util.HashMap;
import java.util.Map;

public final class LoginParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<LoginNetRequestBean>{

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(LoginNetRequestBean netRequestBean) throws Exception {
        // Phone is checked first, so if both are empty the phone error is thrown.
        if (TextUtils.isEmpty(netRequestBean.getPhone()))
            throw new Exception("phone 不能为空!");
        else if (TextUtils.isEmpty(netRequestBean.getPassword()))
            throw new Exception("password 不能为空!");

        Map<String,String> sendDic = new HashMap<String,String>();
        sendDic.put("phone",netRequestBean.getPhone());
        // The password is stored only as the hash from SimpleMD5Tools.getMd5.
        sendDic.put("password", SimpleMD5Tools.getMd5(netRequestBean.getPassword()));

        return sendDic;
    }



}
