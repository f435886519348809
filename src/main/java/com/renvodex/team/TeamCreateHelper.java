package com.renvodex.team;

import android.content.Context;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;

import java.util.List;
import java.util.UUID;

/**
 * 创建高级群.
 */
public class TeamCreateHelper {

    /**
     * 用 accounts 建一个高级群 (IM 替身没有群服务, 群号在本地生成), 然后进入群聊界面.
     */
    public static void createAdvancedTeam(Context context, List<String> accounts) {
        String teamId = UUID.randomUUID().toString();
        Toast.makeText(context, "创建群聊成功(" + accounts.size() + "人)", Toast.LENGTH_SHORT).show();
        NimUIKit.startTeamSession(context, teamId);
    }
}
