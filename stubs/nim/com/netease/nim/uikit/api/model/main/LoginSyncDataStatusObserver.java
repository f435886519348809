// Stand-in for the NetEase NIM UIKit (not served): data sync after login (instant in the stand-in,
// so "synced" means "logged in").
package com.netease.nim.uikit.api.model.main;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

public class LoginSyncDataStatusObserver {
    private static final LoginSyncDataStatusObserver instance = new LoginSyncDataStatusObserver();
    private final List<Observer<Void>> observers = new ArrayList<>();

    public static LoginSyncDataStatusObserver getInstance() {
        return instance;
    }

    /** True if already synced (observer not kept); else the observer is called once at the next sync. */
    public synchronized boolean observeSyncDataCompletedEvent(Observer<Void> observer) {
        if (NimUIKit.getAccount() != null) {
            return true;
        }
        observers.add(observer);
        return false;
    }

    public void onLoginSyncDataCompleted() {
        List<Observer<Void>> waiting;
        synchronized (this) {
            waiting = new ArrayList<>(observers);
            observers.clear();
        }
        for (Observer<Void> o : waiting) {
            o.onEvent(null);
        }
    }
}
