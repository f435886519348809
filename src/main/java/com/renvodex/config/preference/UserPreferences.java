/*
 * Keeps the message alert settings in the private shared-preferences file "UserPreferences". The
 * three on/off switches are stored as booleans, and the status-bar notification config as a JSON
 * string. The getters read straight from the file on each call, with true as the default for every
 * switch, and the config round-trips through Gson.
 */
package com.renvodex.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.renvodex.DemoCache;

/**
 * 用户的消息提醒设置: 通知/响铃/震动开关 (默认开) 和状态栏提醒配置, 各存一个 key.
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_RING_TOGGLE = "ring_toggle";
    private static final String KEY_VIBRATE_TOGGLE = "vibrate_toggle";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "status_bar_notification_config";

    public static boolean getNotificationToggle() {
        // Reads true until something stores false under this key.
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static boolean getRingToggle() {
        return getSharedPreferences().getBoolean(KEY_RING_TOGGLE, true);
    }

    public static void setRingToggle(boolean on) {
        getSharedPreferences().edit().putBoolean(KEY_RING_TOGGLE, on).apply();
    }

    public static boolean getVibrateToggle() {
        return getSharedPreferences().getBoolean(KEY_VIBRATE_TOGGLE, true);
    }

    public static void setVibrateToggle(boolean on) {
        getSharedPreferences().edit().putBoolean(KEY_VIBRATE_TOGGLE, on).apply();
    }

    /**
     * 没有保存过时返回 null.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        // A new Gson parses the stored JSON. When nothing is stored, the method returns null
        // without parsing.
        return json == null ? null : new Gson().fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // Stores the config as JSON. Passing null stores the text "null", which getStatusConfig
        // parses back to null.
        getSharedPreferences().edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, new Gson().toJson(config)).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        // A separate file from Preferences, so these keys never share storage with the account and
        // token.
        return DemoCache.getContext().getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);
    }
}
