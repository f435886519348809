/*
 * Validates a member list request and turns it into the string map sent to the server: offset,
 * limit and tribe id.
 */
package core_lib.domainbean_model.Tribememberlist;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;

import java.util.HashMap;
import java.util.Map;

public class TribeMemberListParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<TribeMemberListNetRequestBean> {
    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(TribeMemberListNetRequestBean netRequestBean) throws Exception {
        // TextUtils.isEmpty is true for null or a zero-length string, so both throw before any map
        // is built; a tribe id of a single space still passes.
        if (TextUtils.isEmpty(netRequestBean.getTribeID())) {
            throw new SimpleIllegalArgumentException("TribeID 参数缺失");
        }
        Map<String,String> DD = new HashMap<>();
        DD.put("offset", ""+netRequestBean.getOffset());
        DD.put("limit",""+netRequestBean.getLimit());
        DD.put("tribeID",netRequestBean.getTribeID());

        return DD;
    }
}
