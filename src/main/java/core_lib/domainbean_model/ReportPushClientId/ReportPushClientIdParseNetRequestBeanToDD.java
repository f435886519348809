/*
 * Builds the parameters for the push-client-id report straight from the bean, with no emptiness
 * checks. A null id or device type therefore goes into the HashMap as a null value.
 */
package core_lib.domainbean_model.ReportPushClientId;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public class ReportPushClientIdParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<ReportPushClientIdNetRequestBean> {
    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(ReportPushClientIdNetRequestBean bean) throws Exception {

        Map<String, String> post = new HashMap<>();

        // Concatenating with "" turns the int into text, e.g. 42 becomes "42", and 0 is sent as
        // "0".
        post.put("userID", "" + bean.getUserID());
        post.put("pushClientID", bean.getPushClientID());
        post.put("deviceType", bean.getDeviceType());

        return post;
    }
}
