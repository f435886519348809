// Stand-in for the NetEase NIM UIKit (not served): "@me" messages of team sessions.
package com.netease.nim.uikit.business.recent;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TeamMemberAitHelper {
    private static final String KEY_AIT = "aitMessages";

    /** A team message whose text names the logged-in account as "@account". */
    public static boolean isAitMessage(IMMessage message) {
        String account = NimUIKit.getAccount();
        return message != null && message.getSessionType() == SessionTypeEnum.Team && account != null
                && message.getContent() != null && message.getContent().contains("@" + account);
    }

    /** Keeps the uuids of the "@me" messages in the recent entry's extension. */
    public static void setRecentContactAited(RecentContact recent, Set<IMMessage> messages) {
        List<String> uuids = new ArrayList<>();
        for (IMMessage m : messages) {
            uuids.add(m.getUuid());
        }
        recent.getExtension().put(KEY_AIT, uuids);
    }
}
