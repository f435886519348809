/*
 * Tells the network engine to send a resource list request as a GET to the path segment
 * "starresourcelist", whatever the request bean holds.
 */
package core_lib.domainbean_model.ResourceCenter;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

/**
 * 星球资源(图片)列表, 分页. 与 ResourceCenter("starresourcecenter") 同一组接口, 用 GET.
 */
public class ResourceListDomainBeanHelper extends IDomainBeanHelper<ResourceListNetRequestBean, ResourceListNetRespondBean> {
    @Override
    public String specialUrlPath(ResourceListNetRequestBean requestBean) {
        return "starresourcelist";
    }

    @Override
    public String httpMethod(ResourceListNetRequestBean requestBean) {
        return "GET";
    }
}
