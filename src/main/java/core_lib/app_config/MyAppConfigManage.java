/*
 * Holds one AppConfig for the whole app. init fills it with the version from the installed package
 * plus the channel and test-line choices that the caller passes. getAppConfig hands out that same
 * object, so readers see whatever init last wrote.
 */
package core_lib.app_config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.belriria.core.utils.AppConfig;

/**
 * 本应用的配置 (版本, 渠道, 是否测试线路), 在 Application 启动时 init.
 */
public enum MyAppConfigManage {

    /**
     * A single-constant enum, so there is exactly one instance and therefore one AppConfig.
     */
    getInstance;

    private final AppConfig appConfig = new AppConfig();

    /**
     * 版本名和版本号取自应用的 PackageInfo (即 AndroidManifest).
     */
    public void init(Context context, String channel, boolean isTestLine, AppConfig.TestLineType testLineType) {
        try {
            // Looks up this app's own package with no flags. A lookup failure becomes an
            // IllegalStateException, so init stops before the channel and test-line values are
            // set.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appConfig.setAppVersionName(packageInfo.versionName);
            appConfig.setAppVersionCode(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        appConfig.setChannel(channel);
        appConfig.setUseTestLine(isTestLine);
        appConfig.setTestLineType(testLineType);
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }
}
