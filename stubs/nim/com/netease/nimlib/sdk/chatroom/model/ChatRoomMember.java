// Stand-in for the NetEase NIM SDK (not served): one member of a chat room.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;

public class ChatRoomMember {
    private final String account;
    private final String nick;
    private final String avatar;
    private final MemberType memberType;

    public ChatRoomMember(String account, String nick, String avatar, MemberType memberType) {
        this.account = account;
        this.nick = nick;
        this.avatar = avatar;
        this.memberType = memberType;
    }

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public MemberType getMemberType() {
        return memberType;
    }
}
