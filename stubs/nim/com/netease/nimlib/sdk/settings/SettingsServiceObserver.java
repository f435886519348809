// Stand-in for the NetEase NIM SDK (not served): settings observers (the stand-in has no other
// device, so no multiport push config ever arrives).
package com.netease.nimlib.sdk.settings;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;

public class SettingsServiceObserver {
    private final ObserverList<Observer<Boolean>> multiportPushConfig = new ObserverList<>();

    public void observeMultiportPushConfigNotify(Observer<Boolean> observer, boolean register) {
        multiportPushConfig.registerObserver(observer, register);
    }
}
