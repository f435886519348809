// Stand-in for the NetEase NIM SDK (not served): friend service, the black list in memory.
package com.netease.nimlib.sdk.friend;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nimlib.sdk.InvocationFuture;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FriendService {
    private final Set<String> blackList = new HashSet<>();

    public synchronized boolean isInBlackList(String account) {
        return blackList.contains(account);
    }

    /**
     * In this stub the list changes and observers are told before the future is returned, with no
     * server request as in the SDK.
     */
    public synchronized InvocationFuture<Void> addToBlackList(String account) {
        if (blackList.add(account)) {
            List<String> accounts = Collections.singletonList(account);
            for (ContactChangedObserver o : NimUIKit.getContactChangedObservable().observers()) {
                o.onAddUserToBlackList(accounts);
            }
        }
        return callback -> callback.onSuccess(null);
    }

    public synchronized InvocationFuture<Void> removeFromBlackList(String account) {
        if (blackList.remove(account)) {
            List<String> accounts = Collections.singletonList(account);
            for (ContactChangedObserver o : NimUIKit.getContactChangedObservable().observers()) {
                o.onRemoveUserFromBlackList(accounts);
            }
        }
        return callback -> callback.onSuccess(null);
    }
}
