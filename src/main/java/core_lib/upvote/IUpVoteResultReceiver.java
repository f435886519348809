/*
 * Callback that receives the up-voted object; read its state after each change.
 */
package core_lib.upvote;

/**
 * 点赞结果的接收者: 本地先改时通知一次, 服务器返回(成功或回滚)后再通知一次.
 */
public interface IUpVoteResultReceiver {
    void onReceiveUpVoteResult(IUpVoteObject upVoteObject);
}
