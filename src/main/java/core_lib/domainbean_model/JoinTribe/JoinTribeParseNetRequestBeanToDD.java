/*
 * Validates a join-tribe request and copies its five fields into the string map that is sent. The
 * user id is checked before the tribe id.
 */
package core_lib.domainbean_model.JoinTribe;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public final class JoinTribeParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<JoinTribeNetRequestBean>{

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(JoinTribeNetRequestBean netRequestBean) throws Exception {
        // When both ids are empty, the user-id error is the one reported, since that check comes
        // first.
        if (TextUtils.isEmpty(netRequestBean.getUserID()))
            throw new Exception("userId 不能为空!");
        else if (TextUtils.isEmpty(netRequestBean.getTribeID()))
            throw new Exception("tribeId 不能为空!");
        Map<String,String> sendDic = new HashMap<String,String>();
        sendDic.put("tribeID",netRequestBean.getTribeID());
        sendDic.put("userID",netRequestBean.getUserID());
        // Nickname and icon are not checked and are stored as given, even if empty or null.
        sendDic.put("nickName",netRequestBean.getNickName());
        sendDic.put("userIcon",netRequestBean.getUserIcon());
        // Concatenating with "" converts the int, so gender 2 is sent as "2".
        sendDic.put("userGender",""+netRequestBean.getUserGender());

        return sendDic;
    }

}
