package core_lib.domainbean_model.SubmitPosts;

/**
 * No field of the response is read. Not final: FeedbackNetRespondBean extends it.
 */
public class SubmitPostsNetRespondBean {
}
