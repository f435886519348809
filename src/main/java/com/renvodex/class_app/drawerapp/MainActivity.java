/*
 * Hosts the main screen: a DrawerLayout whose START drawer holds the drawer fragment in
 * R.id.container, while R.id.container_main switches between the find-tribe and tribe-homepage
 * fragments by showing and hiding them. onCreate binds the views and parses the launch intent,
 * which may carry a notification message, a quit request or a banner jump. It then shows a
 * progress dialog until login data sync completes, starts a version check, registers a home-key
 * listener and a local broadcast receiver, and reports the push client id. The public tribe
 * switchers end by calling onBackPressed to close the drawer. onDestroy undoes the receiver and
 * home-key registrations made in onCreate, so the two must stay paired.
 */
package com.renvodex.class_app.drawerapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.utils.DebugLog;
import cn.belriria.core_module.AppNewVersionTestSingleton;

import com.renvodex.R;
import com.renvodex.class_app.drawer.DrawerFragment;
import com.renvodex.class_app.find_tribe.FindTribeFragment;
import com.renvodex.class_app.login_register.LaunchActivity;
import com.renvodex.class_app.new_app_download.NewAppVersionAlertActivity;
import com.renvodex.class_app.tools.AppLayerTools;
import com.renvodex.class_app.tools.SimpleProgressDialogTools;
import com.renvodex.config.preference.Preferences;
import com.renvodex.login.LogoutHelper;
import com.renvodex.session.SessionHelper;
import com.igexin.sdk.PushManager;
import com.netease.nim.uikit.api.model.main.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import core_lib.domainbean_model.BannerList.HZTBanner;
import core_lib.domainbean_model.ReportPushClientId.ReportPushClientIdNetRequestBean;
import core_lib.engine_helper.project.CacheManageSingletonForHZT;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;
import core_lib.toolutils.SimpleHomeKeyListener;

public class MainActivity extends AppCompatActivity {
    private final static String TAG = "MainActivity";
    /**
     * Fragment tags: the same string must be used when adding a fragment and when finding it with
     * findFragmentByTag, or the switchers below will add duplicates.
     */
    private final String FIND_TRIBE_TAG = "发现部落";
    private final String TRIBE_HOMEPAGE_TAG = "部落首页";

    /**
     * Only the presence of this extra is checked in onParseIntent; any value triggers a logout.
     */
    private static final String EXTRA_APP_QUIT = "APP_QUIT";
    private static final int REQUEST_CODE_NORMAL = 1;
    private static final int REQUEST_CODE_ADVANCED = 2;
    private static final int BASIC_PERMISSION_REQUEST_CODE = 100;

    /**
     * containerMain holds the content fragments, while container holds the drawer fragment.
     */
    @BindView(R.id.container_main)
    FrameLayout containerMain;

    @BindView(R.id.open_or_close_button)
    ImageView openOrCloseButton;

    @BindView(R.id.search_button)
    ImageView searchButton;

    @BindView(R.id.titlebbar_textView)
    TextView titlebbarTextView;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    public static void start(Context context) {
        start(context, null);
    }


    public static void start(Context context, Intent extras) {
        final Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it cleared and receives onNewIntent instead of being recreated, which is why
        // onNewIntent parses the intent again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Puts the banner in as a Serializable under the Jump key. A null banner gives a plain intent,
     * so no jump runs. Unlike start, no flags are set here.
     */
    public static Intent newActivityIntentWithJump(Context context, HZTBanner hztBanner) {
        Intent intent = new Intent(context, MainActivity.class);
        if (hztBanner != null) {
            intent.putExtra(IntentExtraKeyEnum.Jump.name(), hztBanner);
        }
        return intent;
    }


    /**
     * The constant's name() is the extra key, so renaming Jump changes the key that every reader
     * and writer uses.
     */
    public enum IntentExtraKeyEnum {Jump}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because binding looks the ids up in the inflated layout, and
        // must precede any use of the bound fields.
        ButterKnife.bind(this);
        // May open a chat session, or log out and finish, before the rest of onCreate runs.
        onParseIntent();
        // 等待同步数据完成
        boolean syncCompleted = LoginSyncDataStatusObserver.getInstance().observeSyncDataCompletedEvent(new Observer<Void>() {
            @Override
            public void onEvent(Void v) {
                DialogMaker.dismissProgressDialog();
            }
        });

        LogUtil.i(TAG, "sync completed = " + syncCompleted);
        if (!syncCompleted) {
            DialogMaker.showProgressDialog(MainActivity.this, getString(R.string.prepare_data))
                    .setCanceledOnTouchOutside(false);
        }

        // 添加抽屉页面和发现部落页面 (重建时 FragmentManager 已恢复了它们, 不再添加)
        if (savedInstanceState == null) {
            // Two separate transactions are used. Both are skipped on recreation because
            // FragmentManager restores the fragments, and adding them again would stack
            // duplicates.
            getSupportFragmentManager().beginTransaction().add(R.id.container, DrawerFragment.newInstance("hello world"), "抽屉页面").commit();
            getSupportFragmentManager().beginTransaction().add(R.id.container_main, FindTribeFragment.newInstance(), FIND_TRIBE_TAG).commit();
        }

        openOrCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast shows only when no find-tribe fragment is registered; otherwise the
                // click does nothing.
                if (getSupportFragmentManager().findFragmentByTag(FIND_TRIBE_TAG) == null) {
                    Toast.makeText(MainActivity.this, "你点击更多按钮干啥", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //检查最新版本
        if (!AppNewVersionTestSingleton.getInstance.isHasNewVersion()) {
            AppNewVersionTestSingleton.getInstance.requestAppLatestVersionInfo(null);
        }

        // Same banner jump as in onNewIntent, which covers the case where this instance is reused.
        if (this.getIntent().hasExtra(IntentExtraKeyEnum.Jump.name())) {
            AppLayerTools.bannerJump(this, (HZTBanner) this.getIntent().getSerializableExtra(IntentExtraKeyEnum.Jump.name()));
        }

        //监听home 键
        homeKeyListener = new SimpleHomeKeyListener(this, new SimpleHomeKeyListener.IHomeKeyListener() {
            @Override
            public void onHomeKey() {
                CacheManageSingletonForHZT.getInstance.storeAllCacheToDevice();
            }

            @Override
            public void onRecentApps() {
                CacheManageSingletonForHZT.getInstance.storeAllCacheToDevice();
            }
        });
        homeKeyListener.registerListener();

        //注册广播
        registerReceiver();


        //当前app处于运行状态, 上报push client id 给服务器
        if (!TextUtils.isEmpty(PushManager.getInstance().getClientid(this))) {
            DebugLog.e(TAG, "当前app处于运行状态, 上报 push client id 给服务器." + PushManager.getInstance().getClientid(this));
            // The user id must be a numeric string, or Integer.parseInt throws
            // NumberFormatException. The null listener means the report's result is ignored.
            ReportPushClientIdNetRequestBean requestBean = new ReportPushClientIdNetRequestBean(PushManager.getInstance().getClientid(this)
                    , "Android"
                    , Integer.parseInt(LoginManageSingleton.getInstance.getUserId()));
            AppNetworkEngineSingleton.getInstance.requestDomainBean(requestBean, null);
        }
    }

    /**
     * Time of the last back press that showed the hint. Starting at 0 makes the first press always
     * show it, because now minus 0 exceeds 2000.
     */
    private long currentBackPressedTime = 0;
    private static final int BACK_PRESSED_INTERVAL = 2000;

    @Override
    public void onBackPressed() {
        // An open drawer is closed first. Otherwise, with presses at t=10000, 11500 and 14000: the
        // first stores 10000 and shows the toast; the second sees 1500 ≤ 2000 and exits; a lone
        // press at 14000 after the one at 10000 sees 4000 > 2000 and only shows the hint again.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            //如果抽屉没有打开, 再次点击返回键 判断 是不是两秒内双击
            if (System.currentTimeMillis() - currentBackPressedTime > BACK_PRESSED_INTERVAL) {
                this.currentBackPressedTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
                return;
            }
            exitApp(); // 双击 系统退出
        }

    }


    /**
     * Shows the find-tribe fragment, adding it if absent. The trailing onBackPressed closes the
     * drawer; if the drawer is already closed, that call runs the double-press exit logic instead.
     */
    public void onSelectedAddTribeClick() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment findTribeFragment = getSupportFragmentManager().findFragmentByTag(FIND_TRIBE_TAG);
        Fragment tribeHomePageFragment = getSupportFragmentManager().findFragmentByTag(TRIBE_HOMEPAGE_TAG);
        if (findTribeFragment == null) {
            fragmentTransaction.add(R.id.container_main, FindTribeFragment.newInstance(), FIND_TRIBE_TAG).commit();
        } else {
            fragmentTransaction.show(findTribeFragment).commit();
            if (tribeHomePageFragment!=null&&tribeHomePageFragment.isVisible()){
                fragmentTransaction.hide(tribeHomePageFragment);
            }
        }

        this.onBackPressed();
    }

    /**
     * Mirror of onSelectedAddTribeClick for the tribe homepage, and it also ends with
     * onBackPressed.
     */
    public void onSelectedTribeClick() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        Fragment findTribeFragment = getSupportFragmentManager().findFragmentByTag(FIND_TRIBE_TAG);
        Fragment tribeHomePageFragment = getSupportFragmentManager().findFragmentByTag(TRIBE_HOMEPAGE_TAG);


        // On first use, the find-tribe fragment is hidden and the homepage is added in one
        // transaction. Both sit in container_main, so without the hide they would overlap.
        if (tribeHomePageFragment == null) {
            if (findTribeFragment != null) {
                fragmentTransaction.hide(findTribeFragment);
            }
            fragmentTransaction.add(R.id.container_main, TribeHomePageFragment.newInstance(), TRIBE_HOMEPAGE_TAG).commit();
        } else {
            fragmentTransaction.show(tribeHomePageFragment).commit();
            if (findTribeFragment!=null&&findTribeFragment.isVisible()){
                fragmentTransaction.hide(findTribeFragment);
            }
        }

        this.onBackPressed();
    }


    /**
     * Reads getIntent, so onNewIntent must call setIntent first. Only P2P and Team messages open a
     * session; other session types do nothing. The quit extra is checked only when no notification
     * extra is present.
     */
    private void onParseIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage message = (IMMessage) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            switch (message.getSessionType()) {
                case P2P:
                    SessionHelper.startP2PSession(this, message.getSessionId());
                    break;
                case Team:
                    SessionHelper.startTeamSession(this, message.getSessionId());
                    break;
            }
        } else if (intent.hasExtra(EXTRA_APP_QUIT)) {
            onLogout();
            return;
        }
    }

    /**
     * The stored token is replaced with an empty string, the session is logged out, and
     * LaunchActivity replaces this activity.
     */
    private void onLogout() {
        // 清理缓存&注销监听&清除状态
        Preferences.saveUserToken("");
        LogoutHelper.logout();
        startActivity(new Intent(this, LaunchActivity.class));
        finish();
    }

    /**
     * Public so other components can open the drawer.
     */
    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.START);
    }


    /**
     * This activity does not finish itself. The exit is handed to LaunchActivity through the
     * ExitApp extra, and CLEAR_TOP clears this activity when LaunchActivity is below it in the
     * task.
     */
    private void exitApp() {
        Intent intent = new Intent(this, LaunchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(GlobalConstant.LocalBroadcastAction.ExitApp.name(), true);
        this.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DebugLog.e(TAG, "MainActivity_onNewIntent");
        // Without setIntent, getIntent would still return the original launch intent and both
        // checks below would reread stale extras.
        this.setIntent(intent);
        onParseIntent();

        if (this.getIntent().hasExtra(IntentExtraKeyEnum.Jump.name())) {
            AppLayerTools.bannerJump(this, (HZTBanner) this.getIntent().getSerializableExtra(IntentExtraKeyEnum.Jump.name()));
        }

    }


    /**
     * The lifecycle callbacks from here to onRestart only log.
     */
    @Override
    public void onResume() {
        super.onResume();
        DebugLog.e(TAG, "MainActivity_onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.e(TAG, "MainActivity_onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugLog.e(TAG, "MainActivity_onStop");
    }

    @Override
    protected void onStart() {
        super.onStart();
        DebugLog.e(TAG, "MainActivity_onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DebugLog.e(TAG, "MainActivity_onRestart");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.e(TAG, "MainActivity_onDestroy");
        // Must stay paired with the registrations in onCreate, or the receiver and home-key
        // listener stay registered after the activity is gone.
        unregisterReceiver();
        homeKeyListener.unregisterListener();
        SimpleProgressDialogTools.destroy(this);
    }

    //home 键监听
    private SimpleHomeKeyListener homeKeyListener;

    /**
     * The receiver has branches for TokenInvalid, UserLogout and the new-version action. A
     * UserUpgrade broadcast only reaches the log line.
     */
    private void registerReceiver() {
        IntentFilter intentFilter_LocalBroadcast = new IntentFilter();
        intentFilter_LocalBroadcast.addAction(GlobalConstant.LocalBroadcastAction.TokenInvalid.name());
        intentFilter_LocalBroadcast.addAction(GlobalConstant.LocalBroadcastAction.UserLogout.name());
        intentFilter_LocalBroadcast.addAction(GlobalConstant.LocalBroadcastAction.UserUpgrade.name());
        //是否有新版本
        intentFilter_LocalBroadcast.addAction(AppNewVersionTestSingleton.LocalBroadcastAction_HasNewAppVersion);
        // LocalBroadcastManager delivers only broadcasts sent within this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.localBroadcastReceiver, intentFilter_LocalBroadcast);
    }

    private void unregisterReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.localBroadcastReceiver);
    }


    /**
     * Token invalidation and user logout share onLogout. A new-version broadcast opens the alert
     * screen using the receiver's context.
     */
    private BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DebugLog.e(TAG, "onReceive --> action = " + action);
            if (action.equals(GlobalConstant.LocalBroadcastAction.TokenInvalid.name())
                    || action.equals(GlobalConstant.LocalBroadcastAction.UserLogout.name())) {
                onLogout();
            } else if (action.equals(AppNewVersionTestSingleton.LocalBroadcastAction_HasNewAppVersion)) {
                //检查到新版本
                startActivity(new Intent(context, NewAppVersionAlertActivity.class));
            }
        }

    };


}
