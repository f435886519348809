/*
 * Turns a tribe list request into the string map sent to the server: offset and limit from the
 * request, plus a user id.
 */
package core_lib.domainbean_model.TribeList;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import core_lib.project_module.LoginManageSingleton;

import java.util.HashMap;
import java.util.Map;

public class TribeListParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<TribeListNetRequestBean> {
    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(TribeListNetRequestBean netRequestBean) throws Exception {

        Map<String,String> DD = new HashMap<>();
        DD.put("offset", ""+netRequestBean.getOffset());
        DD.put("limit",""+netRequestBean.getLimit());
        // The user id is read from the login singleton at the moment the map is built; the request
        // bean itself carries none.
        DD.put("userID",LoginManageSingleton.getInstance.getUserId());



        return DD;
    }
}
