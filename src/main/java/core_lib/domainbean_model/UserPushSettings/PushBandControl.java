/*
 * Serializable set of seven push switches, each true until something overwrites it. The fields
 * keep the server's key names while the getters expose shorter names; for example, isPushUpvote is
 * read through isUpvoteOpen.
 */
package core_lib.domainbean_model.UserPushSettings;

import java.io.Serializable;

/**
 * 推送开关. 字段名与服务器的 key 相同; 没有下发时全部为打开.
 */
public class PushBandControl implements Serializable {
    /**
     * Starting at true means a freshly built instance, or one whose field was never set, reports
     * that kind of push as on.
     */
    private boolean isPushNoticeOpen = true; // 通知
    private boolean isPushCommentOpen = true; // 评论
    private boolean isPushReplyOpen = true; // 回复
    private boolean isPushTipOpen = true; // 打赏
    private boolean isFootprintPushNoticeOpen = true; // 足迹
    private boolean isPushUpvote = true; // 点赞
    private boolean isPushNewFans = true; // 新粉丝

    public boolean isNoticeOpen() {
        return isPushNoticeOpen;
    }

    public boolean isCommentOpen() {
        return isPushCommentOpen;
    }

    public boolean isReplyOpen() {
        return isPushReplyOpen;
    }

    public boolean isTipOpen() {
        return isPushTipOpen;
    }

    public boolean isFootprintOpen() {
        return isFootprintPushNoticeOpen;
    }

    public boolean isUpvoteOpen() {
        return isPushUpvote;
    }

    public boolean isNewFansOpen() {
        return isPushNewFans;
    }

    /**
     * Prints the fields under their stored names, not under the getter names.
     */
    @Override
    public String toString() {
        return "PushBandControl{" +
                "isPushNoticeOpen=" + isPushNoticeOpen +
                ", isPushCommentOpen=" + isPushCommentOpen +
                ", isPushReplyOpen=" + isPushReplyOpen +
                ", isPushTipOpen=" + isPushTipOpen +
                ", isFootprintPushNoticeOpen=" + isFootprintPushNoticeOpen +
                ", isPushUpvote=" + isPushUpvote +
                ", isPushNewFans=" + isPushNewFans +
                '}';
    }
}
