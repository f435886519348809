/*
 * Maps a SubmitPostsNetRequestBean to a POST at "submitactivity", with SubmitPostsNetRespondBean
 * as the reply type. Other behaviour is inherited from IDomainBeanHelper.
 */
package core_lib.domainbean_model.SubmitPosts;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public final class SubmitPostsDomainBeanHelper extends IDomainBeanHelper<SubmitPostsNetRequestBean, SubmitPostsNetRespondBean> {
    @Override
    public String specialUrlPath(SubmitPostsNetRequestBean requestBean) {
        return "submitactivity";
    }

    @Override
    public String httpMethod(SubmitPostsNetRequestBean requestBean) {
        return "POST";
    }
}
