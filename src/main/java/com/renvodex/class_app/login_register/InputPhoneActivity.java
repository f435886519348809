/*
 * Takes a phone number and passes it on to the verification-code screen. The complete button trims
 * the input and asks InputVerificationCodeActivity.newIntentWithPhoneNumber for the next Intent,
 * turning its validation exception into a toast. A local broadcast receiver registered in onCreate
 * finishes this screen on the UserLogin action, and onDestroy unregisters it.
 */
package com.renvodex.class_app.login_register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;

import com.renvodex.R;

import core_lib.global_data_cache.GlobalConstant;

/**
 * 【输入手机号界面】
 * <p>
 * 输入手机号后跳转到【输入短信验证码界面】, 登录成功后(UserLogin 广播)退出本界面.
 */
public class InputPhoneActivity extends AppCompatActivity {

    @BindView(R.id.back_button)
    TextView backButton;
    @BindView(R.id.phone_textView)
    EditText phoneTextView;
    @BindView(R.id.complete_phone_button)
    TextView completePhoneButton;

    /**
     * Kept as a field so onDestroy can unregister the same instance onCreate registered.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone);
        // Must come after setContentView, because ButterKnife looks up the annotated views in the
        // inflated layout.
        ButterKnife.bind(this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        completePhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 手机号为空时 newIntentWithPhoneNumber 抛出异常, 提示后停留在本界面
                try {
                    // The text is trimmed first: " 12345 " is passed as "12345", and
                    // whitespace-only input becomes empty.
                    startActivity(InputVerificationCodeActivity.newIntentWithPhoneNumber(InputPhoneActivity.this, phoneTextView.getText().toString().trim()));
                } catch (SimpleIllegalArgumentException e) {
                    Toast.makeText(InputPhoneActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 登录成功后退出本 Activity
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        // The action is the enum constant's name, so a sender must use UserLogin.name() through
        // LocalBroadcastManager for this receiver to fire.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(GlobalConstant.LocalBroadcastAction.UserLogin.name()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it, the manager would keep referencing
        // this destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }
}
