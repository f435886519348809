/*
 * Turns a message-list request into the string map of request parameters, holding only offset and
 * limit.
 */
package core_lib.domainbean_model.message;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public class MessageListParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<MessageListNetRequestBean> {

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(MessageListNetRequestBean requestBean) throws Exception {
        Map<String, String> map = new HashMap<>();
        // Numbers become strings by concatenation, so the first page gives offset "0" and limit
        // "20".
        map.put("offset", "" + requestBean.getOffset());
        map.put("limit", "" + requestBean.getLimit());
        return map;
    }
}
