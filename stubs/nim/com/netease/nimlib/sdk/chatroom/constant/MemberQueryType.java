// Stand-in for the NetEase NIM SDK (not served): which chat-room members a query returns.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    ONLINE_NORMAL
}
