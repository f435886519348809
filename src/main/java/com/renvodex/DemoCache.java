/*
 * Static holder shared across the app. Nothing here is synchronized, and the values last only as
 * long as the process.
 */
package com.renvodex;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * IM 相关的全局缓存: 应用 context, 当前登录的 IM 账号, 默认的状态栏提醒配置.
 */
public class DemoCache {

    private static Context context;

    private static String account;

    private static StatusBarNotificationConfig notificationConfig;

    /**
     * 退出登录时清除账号.
     */
    public static void clear() {
        account = null;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // Keeps the application context, so a static reference does not hold an Activity. A null
        // argument throws here.
        DemoCache.context = context.getApplicationContext();
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    /**
     * 默认的状态栏提醒配置(用户还没有保存过配置时使用).
     */
    public static StatusBarNotificationConfig getNotificationConfig() {
        // Created on the first call, and the same instance is returned afterwards. Its settings
        // are the class defaults.
        if (notificationConfig == null) {
            notificationConfig = new StatusBarNotificationConfig();
        }
        return notificationConfig;
    }
}
