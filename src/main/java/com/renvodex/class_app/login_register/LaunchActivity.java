/*
 * Shows the start screen: a button opens InputPhoneActivity, and a text opens the user agreement
 * page in an in-app browser. An Intent carrying the ExitApp extra makes the Activity call quitApp,
 * whether that Intent starts it or arrives later through onNewIntent.
 */
package com.renvodex.class_app.login_register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.utils.DebugLog;

import com.renvodex.R;
import com.renvodex.class_app.AppLayerConstant;
import com.renvodex.class_app.app_router.AppRouter;

import core_lib.global_data_cache.GlobalConstant;
import core_lib.toolutils.ToolsForThisProject;

/**
 * 【启动界面】
 */

public class LaunchActivity extends Activity {
    /*
    属性
     */
    @BindView(R.id.enter_app_button)
    TextView enterAppButton;
    @BindView(R.id.app_protocol_info_textView)
    TextView appProtocolInfoTextView;

    /**
     * Tag is the runtime class name, used for the onNewIntent log.
     */
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);

        enterAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LaunchActivity.this, InputPhoneActivity.class);
                startActivity(intent);
            }
        });

        appProtocolInfoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the URL by appending /userProtocol.html to getAppMainUrl and passes a
                // fixed title.
                AppRouter.gotoBrowserActivity()
                        .withUrl(AppLayerConstant.getAppMainUrl() + "/userProtocol.html")
                        .withTitle("用户协议")
                        .navigation(LaunchActivity.this);
            }
        });

        // 带有退出应用标记时
        if (getIntent().hasExtra(GlobalConstant.LocalBroadcastAction.ExitApp.name())) {
            // 退出应用
            ToolsForThisProject.quitApp(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DebugLog.e(TAG, "onNewIntent");

        // Runs when an Intent reaches an existing instance; only the presence of the extra key is
        // checked, never its value.
        if (intent.hasExtra(GlobalConstant.LocalBroadcastAction.ExitApp.name())) {
            // 退出应用
            ToolsForThisProject.quitApp(this);
        }
    }
}
