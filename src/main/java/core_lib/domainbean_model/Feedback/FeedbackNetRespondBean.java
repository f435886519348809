package core_lib.domainbean_model.Feedback;

import core_lib.domainbean_model.SubmitPosts.SubmitPostsNetRespondBean;

/**
 * 不读取任何字段. 继承 SubmitPostsNetRespondBean, 因为 SubmitPostsManageSingleton 以它的类型接收结果.
 */
public final class FeedbackNetRespondBean extends SubmitPostsNetRespondBean {
}
