// Stand-in for the NetEase NIM SDK (not served): session kinds.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team
}
