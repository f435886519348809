/*
 * Describes the publish-post call for the network engine: the request goes with PUT to
 * app/submitnewpost. Its parameters come from PublishPostToCommunityParseNetRequestBeanToDD, and
 * the reply is typed as PublishPostToCommunityNetRespondBean.
 */
package core_lib.domainbean_model.PublishPostToCommunity;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public class PublishPostToCommunityDomainBeanHelper extends IDomainBeanHelper<PublishPostToCommunityNetRequestBean,PublishPostToCommunityNetRespondBean> {


    @Override
    public String httpMethod(PublishPostToCommunityNetRequestBean netRequestBean) {
        return "PUT";
    }

    @Override
    public String specialUrlPath(PublishPostToCommunityNetRequestBean netRequestBean) {
        return "app/submitnewpost";
    }
}
