/*
 * Static lookups for app-wide values that read the application through ApplicationSingleton, so
 * they work only after it has been set. Also maps an activity level to an icon.
 */
package com.renvodex.class_app;

import cn.belriria.core.utils.ApplicationSingleton;

import com.renvodex.R;

import core_lib.global_data_cache.GlobalConstant;

/**
 * App 层的常量.
 */
public final class AppLayerConstant {

    private AppLayerConstant() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * 服务器的主 URL (末尾没有 "/"), 取自资源 app_main_url.
     */
    public static String getAppMainUrl() {
        return ApplicationSingleton.getInstance.getApplication().getString(R.string.app_main_url);
    }

    /**
     * FileProvider 的 authority: 包名 + ".fileprovider".
     */
    public static String getProviderAuthority() {
        // A FileProvider authority must match the one declared for that provider, or the URI
        // request fails.
        return ApplicationSingleton.getInstance.getApplication().getPackageName() + ".fileprovider";
    }

    /**
     * 部落活跃度的小矩形图标, 活跃度未知时返回 0 (不显示图标).
     */
    public static int getActivityLevelRectSmallIcon(GlobalConstant.ActivityLevelEnum activityLevel) {
        // null maps to 0, which callers treat as showing no icon.
        if (activityLevel == null) {
            return 0;
        }
        switch (activityLevel) {
            case Low:
                return R.drawable.activity_level_rect_small_1;
            case Middle:
                return R.drawable.activity_level_rect_small_2;
            // Any level other than Low and Middle gets the third icon, including values added to
            // the enum later.
            default:
                return R.drawable.activity_level_rect_small_3;
        }
    }
}
