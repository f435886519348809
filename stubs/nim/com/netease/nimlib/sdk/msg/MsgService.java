// Stand-in for the NetEase NIM SDK (not served): messages and recent sessions, in memory (empty until
// saveMessageToLocal puts a message in).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgService {
    private final List<IMMessage> messages = new ArrayList<>();
    private final List<RecentContact> recents = new ArrayList<>();

    /** Stores an arrived message: its session's recent entry gets it as last message and one more unread. */
    public synchronized InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        messages.add(message);
        int unread = 1;
        for (RecentContact r : recents) {
            if (r.getContactId().equals(message.getSessionId()) && r.getSessionType() == message.getSessionType()) {
                unread += r.getUnreadCount();
                recents.remove(r);
                break;
            }
        }
        RecentContact recent = new RecentContact(message, unread);
        recents.add(recent);
        if (notify) {
            NIMClient.getService(MsgServiceObserve.class).onReceive(message, recent);
        }
        return callback -> callback.onSuccess(null);
    }

    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        final List<RecentContact> result = new ArrayList<>(recents);
        return callback -> callback.onSuccess(result);
    }

    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        for (IMMessage m : messages) {
            if (uuids.contains(m.getUuid())) {
                result.add(m);
            }
        }
        return result;
    }

    /** Up to limit messages of anchor's session stored before it, newest first (oldest first if asc). */
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        final List<IMMessage> result = new ArrayList<>();
        for (int i = messages.indexOf(anchor) - 1; i >= 0 && result.size() < limit; i--) {
            IMMessage m = messages.get(i);
            if (m.getSessionId().equals(anchor.getSessionId()) && m.getSessionType() == anchor.getSessionType()) {
                result.add(m);
            }
        }
        if (asc) {
            Collections.reverse(result);
        }
        return callback -> callback.onSuccess(result);
    }
}
