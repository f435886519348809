package com.renvodex.login;

import com.renvodex.DemoCache;

/**
 * 注销时清理 IM 相关的缓存.
 */
public class LogoutHelper {

    public static void logout() {
        // 清理缓存 (当前 IM 账号)
        DemoCache.clear();
    }
}
