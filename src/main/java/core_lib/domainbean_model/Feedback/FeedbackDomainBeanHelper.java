/*
 * Describes the feedback request to the network engine: it is sent by POST to the relative path
 * "feedback", whatever the request bean holds.
 */
package core_lib.domainbean_model.Feedback;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public final class FeedbackDomainBeanHelper extends IDomainBeanHelper<FeedbackNetRequestBean, FeedbackNetRespondBean> {

    @Override
    public String httpMethod(FeedbackNetRequestBean requestBean) {
        return "POST";
    }

    @Override
    public String specialUrlPath(FeedbackNetRequestBean requestBean) {
        return "feedback";
    }
}
