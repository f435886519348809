// Stand-in for the NetEase NIM SDK (not served): a text message of a session.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.UUID;

public class IMMessage implements Serializable {
    private final String uuid = UUID.randomUUID().toString();
    private final long time = System.currentTimeMillis();
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String content;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, String content) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.content = content;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    /**
     * Always success in this stub, while the SDK reports a status that changes as a message is
     * sent or fails.
     */
    public MsgStatusEnum getStatus() {
        return MsgStatusEnum.success;
    }
}
