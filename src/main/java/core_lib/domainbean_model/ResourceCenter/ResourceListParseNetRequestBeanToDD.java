/*
 * Turns a resource list request into the key/value map the engine sends, which holds only the
 * paging values offset and limit.
 */
package core_lib.domainbean_model.ResourceCenter;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public class ResourceListParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<ResourceListNetRequestBean> {
    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(ResourceListNetRequestBean requestBean) throws Exception {
        Map<String, String> map = new HashMap<>();
        // Concatenating with "" gives each value's text form, so offset 20 and limit 10 become
        // "20" and "10".
        map.put("offset", "" + requestBean.getOffset());
        map.put("limit", "" + requestBean.getLimit());
        return map;
    }
}
