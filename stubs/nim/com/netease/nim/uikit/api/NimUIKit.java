// Stand-in for the NetEase NIM UIKit (not served): login state, session starts (recorded, no chat
// screen), UIKit observers and the earphone setting.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class NimUIKit {
    private static final String KEY_EAR_PHONE_MODE = "ear_phone_mode";
    private static final ObserverList<ContactChangedObserver> contactChangedObservable = new ObserverList<>();
    private static final ObserverList<UserInfoObserver> userInfoObservable = new ObserverList<>();
    private static SharedPreferences preferences;
    private static boolean earPhoneMode;
    private static String account;
    private static String lastSessionId;
    private static SessionTypeEnum lastSessionType;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("nim_uikit", Context.MODE_PRIVATE);
        earPhoneMode = preferences.getBoolean(KEY_EAR_PHONE_MODE, false);
    }

    /** Succeeds with any non-empty account and token (else onFailed(302)); callback may be null. */
    public static AbortableFuture<LoginInfo> login(final LoginInfo info, RequestCallback<LoginInfo> callback) {
        // Unlike the UIKit login, which asks the NIM server, this stub decides from these two
        // checks alone, without any network call.
        final boolean ok = !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken());
        AbortableFuture<LoginInfo> future = cb -> {
            if (ok) {
                cb.onSuccess(info);
            } else {
                cb.onFailed(302);
            }
        };
        if (ok) {
            account = info.getAccount();
        }
        if (callback != null) {
            future.setCallback(callback);
        }
        if (ok) {
            LoginSyncDataStatusObserver.getInstance().onLoginSyncDataCompleted();
        }
        return future;
    }

    public static void logout() {
        account = null;
    }

    /** The logged-in account, null when logged out. */
    public static String getAccount() {
        return account;
    }

    public static void startChatting(Context context, String id, SessionTypeEnum sessionType, SessionCustomization customization, IMMessage anchor) {
        // The UIKit method opens the session's message screen; this stub opens nothing and keeps
        // only id and type for getLastSessionId and getLastSessionType.
        lastSessionId = id;
        lastSessionType = sessionType;
    }

    public static void startP2PSession(Context context, String account) {
        startChatting(context, account, SessionTypeEnum.P2P, null, null);
    }

    public static void startTeamSession(Context context, String tid) {
        startChatting(context, tid, SessionTypeEnum.Team, null, null);
    }

    public static String getLastSessionId() {
        return lastSessionId;
    }

    public static SessionTypeEnum getLastSessionType() {
        return lastSessionType;
    }

    public static ObserverList<ContactChangedObserver> getContactChangedObservable() {
        return contactChangedObservable;
    }

    public static ObserverList<UserInfoObserver> getUserInfoObservable() {
        return userInfoObservable;
    }

    public static boolean isEarPhoneModeEnable() {
        return earPhoneMode;
    }

    public static void setEarPhoneModeEnable(boolean enable) {
        earPhoneMode = enable;
        if (preferences != null) {
            preferences.edit().putBoolean(KEY_EAR_PHONE_MODE, enable).apply();
        }
    }
}
