/*
 * Thin pass-through to NimUIKit that opens a one-to-one chat by account or a team chat by team id.
 */
package com.renvodex.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * 打开 IM 会话界面.
 */
public class SessionHelper {

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String tid) {
        NimUIKit.startTeamSession(context, tid);
    }
}
