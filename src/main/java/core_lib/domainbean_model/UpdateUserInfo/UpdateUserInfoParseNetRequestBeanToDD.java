/*
 * Turns an update-user-info request bean into a string map that holds its five values under fixed
 * keys, with gender sent as its code in text form.
 */
package core_lib.domainbean_model.UpdateUserInfo;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public final class UpdateUserInfoParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<UpdateUserInfoNetRequestBean> {
    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(UpdateUserInfoNetRequestBean requestBean) throws Exception {
        Map<String, String> dataDictionary = new HashMap<>();

        // Null strings from the bean are kept as null map values rather than skipped.
        dataDictionary.put("userID", requestBean.getUserID());
        dataDictionary.put("phone", requestBean.getPhone());
        dataDictionary.put("nickName", requestBean.getNickName());
        // Throws NullPointerException if the gender was never set. Otherwise the code is made into
        // text by concatenation.
        dataDictionary.put("userGender", requestBean.getUserGender().getCode() + "");
        dataDictionary.put("userIcon", requestBean.getUserIcon());

        return dataDictionary;
    }
}
