/*
 * Builds the request fields for the joined-tribe list: the user ID plus the offset and limit read
 * from the base paging bean, both sent as text.
 */
package core_lib.domainbean_model.UserJoinTribeList;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public class UserJoinTribeListParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<UserJoinTribeListNetRequestBean> {

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(UserJoinTribeListNetRequestBean requestBean) throws Exception {

        Map<String, String> dataDictionary = new HashMap<>();

        dataDictionary.put("userID", requestBean.getUserID());
        // Numbers become strings by concatenation, e.g. an offset of 40 is sent as "40".
        dataDictionary.put("offset", requestBean.getOffset() + "");
        dataDictionary.put("limit", requestBean.getLimit() + "");

        return dataDictionary;
    }
}
