// Stand-in for the NetEase NIM SDK (not served): one entry of the recent-session list, made from
// the session's last message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Copies session id and type, message uuid, content, time and status from the given last message,
 * plus the unread count passed in; only the status has a setter.
 */
public class RecentContact implements Serializable {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private final String recentMessageId;
    private final String content;
    private final long time;
    private final int unreadCount;
    private final Map<String, Object> extension = new HashMap<>();
    private MsgStatusEnum msgStatus;

    public RecentContact(IMMessage last, int unreadCount) {
        contactId = last.getSessionId();
        sessionType = last.getSessionType();
        recentMessageId = last.getUuid();
        content = last.getContent();
        time = last.getTime();
        msgStatus = last.getStatus();
        this.unreadCount = unreadCount;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getRecentMessageId() {
        return recentMessageId;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** Bit 1 = pinned; the stand-in pins nothing. */
    public long getTag() {
        return 0;
    }

    public void setMsgStatus(MsgStatusEnum msgStatus) {
        this.msgStatus = msgStatus;
    }

    /** Never null; changes stay in this object. */
    public Map<String, Object> getExtension() {
        return extension;
    }
}
