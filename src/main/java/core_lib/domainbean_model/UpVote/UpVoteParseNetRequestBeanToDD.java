/*
 * Checks an upvote request and turns it into the string map sent to the server, holding the target
 * id and the codes of the two enums.
 */
package core_lib.domainbean_model.UpVote;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public class UpVoteParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<UpVoteNetRequestBean> {
    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(UpVoteNetRequestBean netRequestBean) throws Exception {
        // Checks run in the order id, target type, operation type, and the first failure throws a
        // plain Exception, so a request with all three missing reports only the id.
        if (TextUtils.isEmpty(netRequestBean.getObjectId())) {
            throw new Exception("objectId 为空");
        }
        if (netRequestBean.getObjectType() == null) {
            throw new Exception("objectType 为空");
        }
        if (netRequestBean.getOperationType() == null) {
            throw new Exception("operationType 为空");
        }

        Map<String, String> DD = new HashMap<>();
        DD.put("objectId", netRequestBean.getObjectId());
        DD.put("objectType", ""+netRequestBean.getObjectType().getCode());
        DD.put("operationType", ""+netRequestBean.getOperationType().getCode());

        return DD;
    }
}
