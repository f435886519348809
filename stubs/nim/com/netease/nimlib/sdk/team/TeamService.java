// Stand-in for the NetEase NIM SDK (not served): teams (group chats), in memory; each new team holds
// the members it was given and the logged-in account.
package com.netease.nimlib.sdk.team;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.InvocationFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamService {
    private final Map<String, List<String>> teams = new HashMap<>();

    /** The callback gets the new team's id. */
    public synchronized InvocationFuture<String> createTeam(List<String> members) {
        List<String> accounts = new ArrayList<>(members);
        accounts.add(NimUIKit.getAccount());
        String teamId = String.valueOf(2000000000L + teams.size());
        teams.put(teamId, accounts);
        return callback -> callback.onSuccess(teamId);
    }
}
