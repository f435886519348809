/*
 * Backs the settings screen: onCreate binds the views, sets the ring, vibrate and earphone
 * checkboxes from stored state, and attaches a handler to each control. The ring and vibrate
 * toggles update a standalone flag and the stored status-bar notification config, then pass that
 * config to NIMClient so the saved and live settings match. The version row shows the local
 * version and a badge from AppNewVersionTestSingleton, and a tap asks for the latest version
 * behind a progress dialog. The cache row reads the total size of five SDK cache types on open and
 * resets after clearing. onCreate registers the multiport push-config observer and onDestroy
 * unregisters it, so the two calls must stay paired.
 */
package com.renvodex.class_app.drawerapp;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.utils.AppConfig;
import cn.belriria.core.utils.FastDoubleClickTestTools;
import cn.belriria.core_module.AppNewVersionTestSingleton;
import cn.belriria.core_module.domainbean_model.AppLatestVersionInfo.AppLatestVersionInfoNetRespondBean;

import com.renvodex.R;
import com.renvodex.class_app.AppLayerConstant;
import com.renvodex.class_app.app_router.AppRouter;
import com.renvodex.class_app.controls.TitleBar;
import com.renvodex.class_app.tools.SimpleProgressDialogTools;
import com.renvodex.config.preference.UserPreferences;
import com.renvodex.main.adapter.SettingsAdapter;
import com.renvodex.main.model.SettingTemplate;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.settings.SettingsServiceObserver;

import core_lib.app_config.MyAppConfigManage;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;
import core_lib.toolutils.ToolsForThisProject;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SettingsAdapter.SwitchChangeListener, but all the switches on this screen are handled
 * by the checkbox listeners set in onCreate.
 */
public class SettingActivity extends UI implements SettingsAdapter.SwitchChangeListener {

    /**
     * Shows a short toast with the boolean from a multiport push-config notification.
     * registerObservers passes this same instance for both subscribe and unsubscribe, so replacing
     * the field after onCreate would leave the first observer registered.
     */
    Observer<Boolean> pushConfigObserver = new Observer<Boolean>() {

        @Override
        public void onEvent(Boolean success) {
            Toast.makeText(SettingActivity.this, "收到multiport push config：" + success, Toast.LENGTH_SHORT).show();
        }
    };
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.sound_setting_checkBox)
    CheckBox soundSettingCheckBox;
    @BindView(R.id.shock_setting_checkBox)
    CheckBox shockSettingCheckBox;
    @BindView(R.id.feedback_button)
    RelativeLayout feedbackButton;
    @BindView(R.id.app_code_button)
    ImageView appCodeButton;
    @BindView(R.id.local_version_textView)
    TextView localVersionTextView;
    @BindView(R.id.version_stauts_textView)
    TextView versionStautsTextView;
    @BindView(R.id.version_stauts_layout)
    RelativeLayout versionStautsLayout;
    @BindView(R.id.terms_service_button)
    RelativeLayout termsServiceButton;
    @BindView(R.id.shengming_two_button)
    RelativeLayout shengmingTwoButton;
    @BindView(R.id.logout_button)
    TextView logoutButton;
    @BindView(R.id.sdk_DirCache_count_textView)
    TextView sdkDirCacheCountTextView;
    @BindView(R.id.clearSDKDirCache_button)
    RelativeLayout clearSDKDirCacheButton;
    @BindView(R.id.earphone_setting_checkBox)
    CheckBox earphoneSettingCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run after setContentView, because the binding looks the ids up in the window's
        // decor view and fails on any id that is not there yet.
        ButterKnife.bind(this);

        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Checked states are set before any listener is attached, so seeding them does not fire
        // the handlers and rewrite preferences or SDK config.
        soundSettingCheckBox.setChecked(UserPreferences.getRingToggle());
        shockSettingCheckBox.setChecked(UserPreferences.getVibrateToggle());
        earphoneSettingCheckBox.setChecked(NimUIKit.isEarPhoneModeEnable());
        soundSettingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                UserPreferences.setRingToggle(isChecked);
                // The full stored config is read back and only the ring flag is changed, so the
                // other notification fields keep their saved values. Saving and then calling
                // updateStatusBarNotificationConfig keeps the preference copy and the SDK's live
                // copy the same.
                StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
                config.ring = isChecked;
                UserPreferences.setStatusConfig(config);
                NIMClient.updateStatusBarNotificationConfig(config);
            }
        });

        shockSettingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                UserPreferences.setVibrateToggle(isChecked);
                StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
                config.vibrate = isChecked;
                UserPreferences.setStatusConfig(config);
                NIMClient.updateStatusBarNotificationConfig(config);
            }
        });

        earphoneSettingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Earphone mode is kept only by NimUIKit, which is also where the initial checked
                // state came from; no preference is written here.
                NimUIKit.setEarPhoneModeEnable(isChecked);
            }
        });

        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The feedback page gets the current user id and tribe token as query parameters,
                // so it reads the latest login response and needs a logged-in state.
                String url = AppLayerConstant.getAppMainUrl() + "/feedBack.html?userID=" + LoginManageSingleton.getInstance.getUserId() + "&tribeToken=" + LoginManageSingleton.getInstance.getLatestLoginNetRespondBean().getTribeToken();
                AppRouter.gotoBrowserActivity().withTitle("意见反馈").withUrl(url).navigation(SettingActivity.this);
            }
        });

        termsServiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a tap that follows the previous one too quickly, so one gesture cannot
                // open the browser page twice.
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }
                String url = AppLayerConstant.getAppMainUrl() + "/userProtocol.html";
                AppRouter.gotoBrowserActivity().withTitle("用户协议").withUrl(url).navigation(SettingActivity.this);
            }
        });

        shengmingTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }
                String url = AppLayerConstant.getAppMainUrl() + "/privacyPolicy.html";
                AppRouter.gotoBrowserActivity().withTitle("隐私政策").withUrl(url).navigation(SettingActivity.this);
            }
        });


        // Label is "v" plus the version name, with "beta" appended only on a test line whose type
        // is Global. For version name 2.1.0 that gives "v2.1.0beta" there and "v2.1.0" in every
        // other case.
        localVersionTextView.setText("v" + MyAppConfigManage.getInstance.getAppConfig().getAppVersionName() + (MyAppConfigManage.getInstance.getAppConfig().isTestLine() && MyAppConfigManage.getInstance.getAppConfig().getTestLineType() == AppConfig.TestLineType.Global ? "beta" : ""));
        // Uses the flag the singleton already holds; no request is sent until the row is tapped.
        if (AppNewVersionTestSingleton.getInstance.isHasNewVersion()) {
            versionStautsTextView.setVisibility(View.VISIBLE);
            versionStautsTextView.setText("点击更新");
            versionStautsTextView.setBackgroundResource(R.drawable.shape_version_stauts_red);
        } else {
            versionStautsTextView.setVisibility(View.GONE);
        }


        versionStautsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }

                // onBegin shows the progress dialog and onEnd dismisses it. onSuccess sets the
                // text from its isHasNewVersion argument, while onFailure leaves the badge as it
                // was.
                AppNewVersionTestSingleton.getInstance.requestAppLatestVersionInfo(new AppNewVersionTestSingleton.IRequestNewAppVersionListener() {
                    @Override
                    public void onBegin() {
                        SimpleProgressDialogTools.show(SettingActivity.this);
                    }

                    @Override
                    public void onSuccess(boolean isHasNewVersion, AppLatestVersionInfoNetRespondBean appLatestVersionInfoBean) {
                        versionStautsTextView.setText(isHasNewVersion ? "点击更新" : "已是最新");
                        // The background colour is chosen from the singleton's current flag: red
                        // when a new version is known, blue otherwise.
                        versionStautsTextView.setBackgroundResource(AppNewVersionTestSingleton.getInstance.isHasNewVersion() ? R.drawable.shape_version_stauts_red : R.drawable.shape_version_stauts_blue);
                        versionStautsTextView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEnd() {
                        SimpleProgressDialogTools.dismiss(SettingActivity.this);
                    }

                    @Override
                    public void onFailure(ErrorBean errorBean) {

                    }
                });
            }
        });


        clearSDKDirCacheButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity.this.clearSDKDirCache();
            }
        });


        // Runs at creation so the cache row shows a size; the value arrives later through the
        // callback in getSDKDirCacheSize.
        this.getSDKDirCacheSize();

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });
        /**
         * 注册监听
         */
        registerObservers(true);
    }

    /**
     * Logs out of the IM SDK first, then clears the app's own login state, then sends the local
     * UserLogout broadcast so other components can react, and closes this screen last.
     */
    private void logout() {
        NIMClient.getService(AuthService.class).logout();
        LoginManageSingleton.getInstance.logout();
        ToolsForThisProject.sendLocalBroadcast(GlobalConstant.LocalBroadcastAction.UserLogout);
        finish();
    }

    /**
     * Pass true to subscribe pushConfigObserver to multiport push-config notifications and false
     * to remove it.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(SettingsServiceObserver.class).observeMultiportPushConfigNotify(pushConfigObserver, register);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the observer registered in onCreate; destroy releases any progress dialog
        // the version check may have left tied to this activity.
        registerObservers(false);
        SimpleProgressDialogTools.destroy(this);
    }

    @Override
    public void onSwitchChange(SettingTemplate item, boolean checkState) {

    }

    /**
     * Requests the combined size of the AUDIO, THUMB, IMAGE, VIDEO and OTHER caches, the same five
     * types clearSDKDirCache empties, and shows it in megabytes.
     */
    private void getSDKDirCacheSize() {
        List<DirCacheFileType> cacheTypes = new ArrayList<>();
        cacheTypes.add(DirCacheFileType.AUDIO);
        cacheTypes.add(DirCacheFileType.THUMB);
        cacheTypes.add(DirCacheFileType.IMAGE);
        cacheTypes.add(DirCacheFileType.VIDEO);
        cacheTypes.add(DirCacheFileType.OTHER);
        NIMClient.getService(MiscService.class).getSizeOfDirCache(cacheTypes, 0, 0).setCallback(new RequestCallbackWrapper<Long>() {
            @Override
            public void onResult(int code, Long result, Throwable exception) {
                // 查询失败时没有大小, 保留原来的显示
                if (result == null) {
                    return;
                }
                // Bytes are divided by 1024 twice and printed with two decimals; for example
                // 5242880 bytes becomes "5.00 M".
                SettingActivity.this.sdkDirCacheCountTextView.setText(String.format("%.2f M", (result / 1024f / 1024f)));
            }
        });
    }

    /**
     * Asks the SDK to clear the same five cache types whose size getSDKDirCacheSize reports.
     */
    private void clearSDKDirCache() {
        List<DirCacheFileType> cacheTypes = new ArrayList<>();
        cacheTypes.add(DirCacheFileType.AUDIO);
        cacheTypes.add(DirCacheFileType.THUMB);
        cacheTypes.add(DirCacheFileType.IMAGE);
        cacheTypes.add(DirCacheFileType.VIDEO);
        cacheTypes.add(DirCacheFileType.OTHER);
        NIMClient.getService(MiscService.class).clearDirCache(cacheTypes, 0, 0).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // Set whenever the callback runs, whatever code or exception it reports.
                SettingActivity.this.sdkDirCacheCountTextView.setText("0.00 M");
            }
        });
    }
}
