// Stand-in for the NetEase NIM SDK (not served): message status (the stand-in only holds complete messages).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    success
}
