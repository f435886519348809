/*
 * Pairs the upvote request and respond beans and sends every upvote request by POST to the fixed
 * path app/upvote.
 */
package core_lib.domainbean_model.UpVote;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public class UpVoteDomainBeanHelper extends IDomainBeanHelper<UpVoteNetRequestBean, UpVoteNetRespondBean> {

    @Override
    public String httpMethod(UpVoteNetRequestBean requestBean) {
        return "POST";
    }

    @Override
    public String specialUrlPath(UpVoteNetRequestBean requestBean) {
        return "app/upvote";
    }

}
