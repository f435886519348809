/*
 * Flattens an update-tribe-user request bean into a string map with one entry per bean value,
 * sending the gender enum as its code in text form.
 */
package core_lib.domainbean_model.UpdateTritbeUser;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public class UpdateTribeUserParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<UpdateTribeUserNetRequestBean> {

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(UpdateTribeUserNetRequestBean requestBean) throws Exception {
        Map<String, String> dataDictionary = new HashMap<>();

        // Values are copied as they are. If a getter returns null, the map stores a null value,
        // which HashMap allows.
        dataDictionary.put("userID", requestBean.getUserID());
        dataDictionary.put("tribeID", requestBean.getTribeID());
        dataDictionary.put("nickName", requestBean.getNickName());
        // Throws NullPointerException if the gender is unset. Otherwise the code becomes text by
        // concatenation, e.g. a code of 1 is stored as "1".
        dataDictionary.put("userGender", requestBean.getUserGender().getCode() + "");
        dataDictionary.put("userIcon", requestBean.getUserIcon());

        return dataDictionary;
    }
}
