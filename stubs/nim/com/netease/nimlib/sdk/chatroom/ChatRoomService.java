// Stand-in for the NetEase NIM SDK (not served): chat-room service; who is in each room, in memory.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomService {
    /** room id → account → member, in the order they entered. */
    private final Map<String, Map<String, ChatRoomMember>> rooms = new HashMap<>();

    /** The logged-in account enters the room with the nick and avatar of data. */
    public synchronized AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        Map<String, ChatRoomMember> members = rooms.get(data.getRoomId());
        if (members == null) {
            members = new LinkedHashMap<>();
            rooms.put(data.getRoomId(), members);
        }
        String account = NimUIKit.getAccount();
        members.put(account, new ChatRoomMember(account, data.getNick(), data.getAvatar(), MemberType.NORMAL));
        return callback -> callback.onSuccess(new EnterChatRoomResultData());
    }

    public synchronized void exitChatRoom(String roomId) {
        Map<String, ChatRoomMember> members = rooms.get(roomId);
        if (members != null) {
            members.remove(NimUIKit.getAccount());
        }
    }

    /** The members now in the room (all of them are online here), at most limit; time is not used. */
    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType memberQueryType, long time, int limit) {
        List<ChatRoomMember> list = new ArrayList<>();
        Map<String, ChatRoomMember> members = rooms.get(roomId);
        if (members != null) {
            list.addAll(members.values());
        }
        final List<ChatRoomMember> result = list.size() > limit ? list.subList(0, limit) : list;
        return callback -> callback.onSuccess(result);
    }
}
