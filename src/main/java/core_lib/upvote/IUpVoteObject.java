/*
 * Gives the up-vote manager an object's like count, liked flag, id and target type, and setters to
 * change the count and flag.
 */
package core_lib.upvote;

import core_lib.global_data_cache.GlobalConstant;

/**
 * 可以被点赞的对象 (帖子, 资源). SimpleUpVoteManageSingleton 先改本地状态, 再请求服务器.
 */
public interface IUpVoteObject {
    int getUpVoteNum();

    void setUpVoteNum(int upVoteNum);

    boolean isUpVote();

    void setUpVote(boolean isUpVote);

    String getUpVoteObjectId();

    GlobalConstant.UpVoteTargetTypeEnum getUpVoteObjectType();
}
