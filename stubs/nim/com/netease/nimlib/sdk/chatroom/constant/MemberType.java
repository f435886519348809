// Stand-in for the NetEase NIM SDK (not served): chat-room member roles.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberType {
    CREATOR, ADMIN, NORMAL
}
