// Stand-in for the NetEase NIM SDK (not served): the result of entering a chat room (nothing the app reads).
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomResultData {
}
