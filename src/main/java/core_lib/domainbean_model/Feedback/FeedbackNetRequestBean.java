package core_lib.domainbean_model.Feedback;

import core_lib.domainbean_model.SubmitPosts.SubmitPostsNetRequestBean;
import core_lib.global_data_cache.GlobalConstant;

/**
 * 意见反馈: 文字和图片走 SubmitPostsNetRequestBean 的 text / imageList, 图片由 SubmitPostsManageSingleton 先上传.
 * 活动相关字段不发送.
 */
public final class FeedbackNetRequestBean extends SubmitPostsNetRequestBean {

    public FeedbackNetRequestBean() {
        super("", "", GlobalConstant.TopicTypeEnum.Normal);
    }
}
