/*
 * Creates a team from a list of accounts through the NIM team service. Once the server answers, it
 * shows a toast with the outcome and, on success, opens the team chat.
 */
package com.renvodex.team;

import android.content.Context;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;

import java.util.List;

/**
 * 创建高级群.
 */
public class TeamCreateHelper {

    /**
     * 用 accounts 建一个高级群, 建好后进入群聊界面.
     */
    public static void createAdvancedTeam(final Context context, final List<String> accounts) {
        // The call is asynchronous. context and accounts are captured by the callback, which runs
        // after this method has returned.
        NIMClient.getService(TeamService.class).createTeam(accounts).setCallback(new RequestCallbackWrapper<String>() {
            @Override
            public void onResult(int code, String teamId, Throwable exception) {
                // Any code other than 200 counts as failure: only a toast is shown and no session
                // is opened.
                if (code != 200) {
                    Toast.makeText(context, "创建群聊失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The count is the size of the list as passed in, so three accounts give
                // 创建群聊成功(3人).
                Toast.makeText(context, "创建群聊成功(" + accounts.size() + "人)", Toast.LENGTH_SHORT).show();
                NimUIKit.startTeamSession(context, teamId);
            }
        });
    }
}
