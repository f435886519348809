/*
 * Starts the app's global singletons in onCreate, in an order where each step uses what earlier
 * steps set. The application reference comes first, then config, cache paths, the network engine,
 * and the services that take that engine. Login, heartbeat, IM and push follow. getLoginInfo
 * supplies saved IM credentials to the IM client's init.
 */
package com.renvodex;

import android.app.Application;
import android.text.TextUtils;

import cn.belriria.core.utils.AppConfig;
import cn.belriria.core.utils.ApplicationSingleton;
import cn.belriria.core_module.AppNewVersionTestSingleton;
import cn.belriria.core_module.SendLogManageSingleton;

import com.igexin.sdk.PushManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.renvodex.class_app.AppLayerConstant;
import com.renvodex.config.preference.Preferences;

import core_lib.app_config.MyAppConfigManage;
import core_lib.engine_helper.project.CacheManageSingletonForHZT;
import core_lib.global_data_cache.LocalCacheDataPathConstantTools;
import core_lib.project_module.HeartbeatManageSingleton;
import core_lib.project_module.LoginManageSingleton;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

/**
 * 应用启动时初始化各个全局单例, 顺序有依赖: 网络引擎要在版本检测, 日志发送和登录管理之前.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run first, because AppLayerConstant.getAppMainUrl and SpannableStringHelperBuilder
        // read the application from this singleton.
        ApplicationSingleton.getInstance.setApplication(this);

        // 渠道和线路: 连接本机的服务器 (测试线路, 本地)
        MyAppConfigManage.getInstance.init(this, "official", true, AppConfig.TestLineType.Local);

        // The cache path base is named after the app_name string. init comes before
        // createLocalCacheDirectories.
        LocalCacheDataPathConstantTools.init(getString(R.string.app_name));
        LocalCacheDataPathConstantTools.createLocalCacheDirectories();

        // The main URL is read through ApplicationSingleton, so this line depends on
        // setApplication above.
        AppNetworkEngineSingleton.getInstance.init(this, AppLayerConstant.getAppMainUrl(), CacheManageSingletonForHZT.getInstance);

        // getNetworkEngine is called after the engine's init, so the update checker and the log
        // sender receive the engine set up there.
        AppNewVersionTestSingleton.getInstance.init(this, MyAppConfigManage.getInstance.getAppConfig(),
                AppNetworkEngineSingleton.getInstance.getNetworkEngine(), "tribe/user/checkUpdate");

        // SendLogManageSingleton only stores the engine here. Queued logs go through it later.
        SendLogManageSingleton.getInstance.init(this, AppNetworkEngineSingleton.getInstance.getNetworkEngine());

        LoginManageSingleton.getInstance.init(this, null, null);
        // 有登录用户时立即刷新用户信息, 之后定时刷新
        HeartbeatManageSingleton.getInstance.startHeartbeat();

        // IM (云信) 和推送 (个推)
        DemoCache.setContext(this);
        // getLoginInfo returns null when no login is saved. It also caches the account in
        // DemoCache, alongside the context set just above.
        NIMClient.init(this, getLoginInfo(), null);
        NimUIKit.init(this);

        PushManager.getInstance().initialize(this);
    }

    /**
     * 上次保存的 IM 账号和 token (退出登录时 token 被清空), 没有时返回 null.
     */
    private LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        // If either value is empty, there is no usable saved login, so nothing is cached and null
        // is returned.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        // The account is cached only when both values are present.
        DemoCache.setAccount(account);
        return new LoginInfo(account, token);
    }
}
