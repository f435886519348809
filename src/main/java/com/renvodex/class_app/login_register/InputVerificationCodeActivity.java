/*
 * Runs phone sign-in or registration by SMS code. On creation it reads the phone number from the
 * Intent, requests a code and opens the keyboard. Each code request starts a 60-second countdown
 * that keeps the resend button disabled, and a failed request ends it early. Six entered digits
 * post phone and code for registration: a user whose state is not Normal goes on to
 * CompleteUserInfoActivity, while a Normal user is logged in to the IM SDK, has credentials and
 * notification settings stored, and is sent to MainActivity. A UserLogin local broadcast closes
 * this screen.
 */
package com.renvodex.class_app.login_register;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.NetRequestResultEnum;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.FastDoubleClickTestTools;
import cn.belriria.core.utils.SimpleSoftKeyboardTools;

import com.renvodex.DemoCache;
import com.renvodex.R;
import com.renvodex.class_app.drawerapp.MainActivity;
import com.renvodex.class_app.tools.SimpleProgressDialogTools;
import com.renvodex.class_app.vcedittext.VerificationAction;
import com.renvodex.class_app.vcedittext.VerificationCodeEditText;
import com.renvodex.config.preference.Preferences;
import com.renvodex.config.preference.UserPreferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;

import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.domainbean_model.Register.RegisterNetRequestBean;
import core_lib.domainbean_model.VerificationCode.VerificationCodeNetRequestBean;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;
import core_lib.simple_network_engine.AppErrorCodeEnum;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;
import core_lib.toolutils.ToolsForThisProject;

/**
 * 【输入短信验证码界面】
 * <p>
 * 1.[IntentExtra]
 * [in] 手机号字符串
 * <br>
 */

public class InputVerificationCodeActivity extends Activity {
    /**
     * Keys for Intent extras; the stored key is the constant's name(), so the number travels under
     * "PhoneNumber".
     */
    public enum IntentExtraKeyEnum {
        PhoneNumber,
    }

    private static final String TAG = "InputVerificationCodeActivity";

    @BindView(R.id.back_button)
    TextView backButton;
    @BindView(R.id.phone_number_textView)
    TextView phoneNumberTextView;
    @BindView(R.id.verification_code_editText)
    VerificationCodeEditText verificationCodeEditText;
    @BindView(R.id.prompt_textView)
    TextView promptTextView;
    @BindView(R.id.send_verification_code_button)
    TextView sendVerificationCodeButton;
    @BindView(R.id.phone_number_text)
    TextView phoneNumberText;
    @BindView(R.id.send_verification_code_button_text)
    TextView sendVerificationCodeButtonText;

    /**
     * Set once in onCreate and reused by the code request, the register request and the hand-off
     * to CompleteUserInfoActivity.
     */
    private String phoneNumber; // 手机号

    /* ---------- 请求验证码 ---------- */
    private INetRequestHandle netRequestHandleForGetVerificationCode = new NetRequestHandleNilObject();
    // 重发验证码倒计时
    private CountDownTimer getVerificationCodeAgainCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division, e.g. 45500 ms remaining shows "45";
            // ticks arrive every 1000 ms over the 60000 ms span.
            sendVerificationCodeButton.setText(millisUntilFinished / 1000 + "");
            sendVerificationCodeButtonText.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
            // The flag is cleared before the enabled state is recomputed, so the resend button
            // comes back enabled; stopCountDownTimer also calls this method directly to reset the
            // UI at once.
            isCountDownTimerRunning = false;
            changeGetVerifcodeButtonEnableState();
            sendVerificationCodeButton.setText("重发短信验证码");
            sendVerificationCodeButtonText.setVisibility(View.GONE);
            // Restores the clickable color that the click handler greyed out.
            sendVerificationCodeButton.setTextColor(ContextCompat.getColor(InputVerificationCodeActivity.this, R.color.send_verification_code_button_color));

        }
    };
    /**
     * True from startCountDownTimer until onFinish; it blocks restarting a running countdown and
     * decides whether the resend button is enabled.
     */
    private boolean isCountDownTimerRunning;

    /* ---------- 验证码注册/登录 ---------- */
    private INetRequestHandle netRequestHandleForPhoneRegister = new NetRequestHandleNilObject();
    /**
     * Pending IM login call, assigned only for users whose state is Normal.
     */
    private AbortableFuture<LoginInfo> loginRequest;
    /**
     * Non-null only while registered, so a second registerReceiver or unregisterReceiver call does
     * nothing.
     */
    private BroadcastReceiver broadcastReceiver;


    /**
     * 根据入参 phoneNumber 生成跳转到本 Activity 的 Intent.
     */
    public static Intent newIntentWithPhoneNumber(Context context, String phoneNumber) throws SimpleIllegalArgumentException {
        if (phoneNumber.isEmpty()) {
            throw new SimpleIllegalArgumentException("入参 context 为空");
        }

        Intent intent = new Intent(context, InputVerificationCodeActivity.class);
        // Stored under the enum name so onCreate reads it back with the same key.
        intent.putExtra(IntentExtraKeyEnum.PhoneNumber.name(), phoneNumber);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_verification_code);
        ButterKnife.bind(this);

        // Read with the same key that newIntentWithPhoneNumber writes. It is null when the extra
        // is absent.
        phoneNumber = getIntent().getStringExtra(IntentExtraKeyEnum.PhoneNumber.name());
        // Displays the number after a fixed +86 country prefix.
        phoneNumberTextView.setText(" +86 " + phoneNumber);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /*
        设置验证码监听
         */
        verificationCodeEditText.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the invalid-code prompt that the register request's onFailure
                // shows.
                promptTextView.setVisibility(View.GONE);
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                // Submits only when exactly six characters are entered, closing the keyboard
                // before the request starts.
                if (s.length() == 6) {
                    closeAllSoftKeyboard();
                    requestPhoneRegister();
                }
            }
        });

        sendVerificationCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that FastDoubleClickTestTools reports as too close together are dropped
                // before the color changes.
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }

                // 设置颜色为不可点击颜色
                sendVerificationCodeButton.setTextColor(ContextCompat.getColor(InputVerificationCodeActivity.this, R.color.phone_number_textView_color));

                // 发送验证码
                requestGetVerificationCode(phoneNumber);
            }
        });

        /* 主动发送验证码 */
        requestGetVerificationCode(phoneNumber);

        // Posting with a 50 ms delay lets onCreate finish before the keyboard is requested for the
        // code field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SimpleSoftKeyboardTools.openSoftKeyboard(verificationCodeEditText);
            }
        }, 50);

        // Listens for UserLogin so this screen finishes once the login flow reports success.
        registerReceiver();
    }

    /**
     * 获取验证码.
     */
    private void requestGetVerificationCode(String phoneNumber) {
        // 避免冗余请求
        if (!netRequestHandleForGetVerificationCode.isIdle()) {
            // Returns while the previous code request is still running, so a tap cannot overlap
            // the automatic send made in onCreate.
            return;
        }

        // 请求
        VerificationCodeNetRequestBean verificationCodeNetRequestBean = new VerificationCodeNetRequestBean(phoneNumber);
        // The countdown starts when the request begins, not when it succeeds; onFailure cancels it
        // so the user can ask for a new code immediately.
        netRequestHandleForGetVerificationCode = AppNetworkEngineSingleton.getInstance.requestDomainBean(verificationCodeNetRequestBean, new IRespondBeanAsyncResponseListener<LoginNetRespondBean>() {
            @Override
            public void onBegin() {
                startCountDownTimer();
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                stopCountDownTimer();
                Toast.makeText(InputVerificationCodeActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 开始短信验证码请求倒计时
     */
    private void startCountDownTimer() {
        // A repeated start returns here, so a running countdown is not reset to 60.
        if (isCountDownTimerRunning) {
            return;
        }
        isCountDownTimerRunning = true;
        sendVerificationCodeButton.setEnabled(false);
        getVerificationCodeAgainCountDownTimer.start();
    }

    /**
     * 停止短信验证码请求倒计时
     */
    private void stopCountDownTimer() {
        if (!isCountDownTimerRunning) {
            return;
        }
        // Cancel stops further ticks; calling onFinish by hand then clears the flag, re-enables
        // the button and restores its text and color just as a natural finish would.
        getVerificationCodeAgainCountDownTimer.cancel();
        getVerificationCodeAgainCountDownTimer.onFinish();
        isCountDownTimerRunning = false;
    }

    /**
     * 切换短信验证码请求按钮的使能状态.
     */
    private void changeGetVerifcodeButtonEnableState() {
        // Enabled exactly when no countdown is running.
        sendVerificationCodeButton.setEnabled(!isCountDownTimerRunning);
    }

    /**
     * 用手机号和验证码请求注册/登录.
     */
    private void requestPhoneRegister() {
        // 避免冗余请求
        if (!netRequestHandleForPhoneRegister.isIdle()) {
            // Returns while a register request is running, so repeated completion events from the
            // code field send only one request.
            return;
        }

        // 请求
        RegisterNetRequestBean registerNetRequestBean = new RegisterNetRequestBean(phoneNumber, verificationCodeEditText.getText().toString());
        // onFailure handles error messages, and onEnd decides from getUserState whether the
        // response is a new registration or a login.
        netRequestHandleForPhoneRegister = AppNetworkEngineSingleton.getInstance.requestDomainBean(registerNetRequestBean, new IRespondBeanAsyncResponseListener<LoginNetRespondBean>() {
            @Override
            public void onBegin() {
                // The dialog is dismissed in onEnd when the result is not SUCCESS, in
                // registerSuccessed, or when the IM login ends.
                SimpleProgressDialogTools.show(InputVerificationCodeActivity.this);
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                // 验证码错误
                if (errorBean.getCode() == AppErrorCodeEnum.Server_Custom_Error_VerifCodeInvalid.getCode()) {
                    // Shows the invalid-code prompt; the next edit in the code field hides it
                    // again.
                    promptTextView.setVisibility(View.VISIBLE);

                } else if (errorBean.getCode() == AppErrorCodeEnum.Server_Custom_Error_PhoneIsRegistered.getCode()) {
                    // 手机号已注册，不提示
                } else {
                    // Every other error code shows the server message.
                    Toast.makeText(InputVerificationCodeActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onEnd(NetRequestResultEnum result, final LoginNetRespondBean respondBean, ErrorBean errorBean) {
                // A non-success result only dismisses the progress dialog, leaving messages to
                // onFailure.
                if (result == NetRequestResultEnum.SUCCESS) {
                    // 注册
                    if (respondBean.getUserState() != GlobalConstant.UserTypeEnum.Normal) {
                        // Any state other than Normal is treated as a fresh registration and goes
                        // to the profile-completion screen without IM login.
                        registerSuccessed(respondBean);

                    } else {
                        // 登录网易IM账号
                        loginRequest = NimUIKit.login(new LoginInfo(respondBean.getUserID(), respondBean.getToken()), new RequestCallback<LoginInfo>() {
                            @Override
                            public void onSuccess(LoginInfo param) {
                                // Account, saved credentials and login user are all set before
                                // MainActivity starts and before the UserLogin broadcast goes out.
                                LogUtil.i(TAG, "login success");

                                DemoCache.setAccount(respondBean.getUserID());
                                // 保存登录信息
                                saveLoginInfo(respondBean.getUserID(), respondBean.getToken());

                                // 更新 loginUser 数据
                                LoginManageSingleton.getInstance.updateLoginUserInfo(respondBean);

                                // 初始化消息提醒
                                initNotificationConfig();

                                SimpleProgressDialogTools.dismiss(InputVerificationCodeActivity.this);

                                // 进入主界面
                                MainActivity.start(InputVerificationCodeActivity.this, null);
                                // The broadcast also reaches this Activity's own receiver, which
                                // calls finish, so this screen closes after MainActivity is
                                // launched.
                                ToolsForThisProject.sendLocalBroadcast(GlobalConstant.LocalBroadcastAction.UserLogin);
                            }

                            @Override
                            public void onFailed(int code) {
                                SimpleProgressDialogTools.dismiss(InputVerificationCodeActivity.this);
                                // Codes 302 and 404 show the login_failed string; any other code
                                // is shown as a number after the prefix.
                                if (code == 302 || code == 404) {
                                    Toast.makeText(InputVerificationCodeActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(InputVerificationCodeActivity.this, "登录失败: " + code, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onException(Throwable exception) {
                                SimpleProgressDialogTools.dismiss(InputVerificationCodeActivity.this);
                                // An exception during IM login also dismisses the dialog and shows
                                // a longer toast.
                                Toast.makeText(InputVerificationCodeActivity.this, R.string.login_exception, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } else {
                    SimpleProgressDialogTools.dismiss(InputVerificationCodeActivity.this);
                }
            }
        });
    }

    /**
     * 注册成功.
     */
    private void registerSuccessed(LoginNetRespondBean loginNetRespondBean) {
        // 更新 loginUser 数据
        LoginManageSingleton.getInstance.updateLoginUserInfo(loginNetRespondBean);

        // 关闭进度指示器
        SimpleProgressDialogTools.dismiss(this);

        // 跳转
        registerSuccessedForUI(loginNetRespondBean);
    }

    /**
     * 注册成功为刷新页面的操作.
     */
    public void registerSuccessedForUI(LoginNetRespondBean loginNetRespondBean) {
        // Passes the phone and the trimmed code on to CompleteUserInfoActivity; this Activity does
        // not finish here.
        Toast.makeText(InputVerificationCodeActivity.this, "注册成功", Toast.LENGTH_SHORT).show();

        // If the Intent builder rejects its arguments, the stack trace is printed and no
        // navigation happens, so the user stays on this screen.
        try {
            // 跳转到【完善用户信息界面】
            startActivity(CompleteUserInfoActivity.newIntentWithPhoneNumber(
                    this,
                    phoneNumber,
                    verificationCodeEditText.getText().toString().trim()
                    )
            );
        } catch (SimpleIllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies stored notification preferences to the IM client.
     */
    private void initNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // With no saved status-bar config, the DemoCache default is saved first, so later logins
        // read it from preferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * Persists the IM account and token; called only after IM login succeeds.
     */
    private void saveLoginInfo(String account, String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * 关闭所有键盘.
     */
    private void closeAllSoftKeyboard() {
        SimpleSoftKeyboardTools.closeSoftKeyboard(verificationCodeEditText);
    }

    private void registerReceiver() {
        // The null check keeps a second call from registering another receiver.
        if (broadcastReceiver == null) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Null Intents and empty actions return before any comparison.
                    if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                        return;
                    }

                    String action = intent.getAction();
                    DebugLog.e(TAG, "onReceive --> action = " + action);
                    // Matches the action against the enum name; the filter admits only UserLogin,
                    // and that action finishes the screen.
                    if (action.equals(GlobalConstant.LocalBroadcastAction.UserLogin.name())) {
                        // 退出本 Activity
                        finish();
                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(GlobalConstant.LocalBroadcastAction.UserLogin.name());
            LocalBroadcastManager.getInstance(this).registerReceiver(
                    broadcastReceiver,    // 广播接收者
                    intentFilter          // 能够响应的 Action
            );
        }
    }

    private void unregisterReceiver() {
        if (broadcastReceiver != null) {
            // Clearing the field lets registerReceiver register again later.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters first, so a late UserLogin broadcast cannot call finish on a destroyed
        // Activity; the dialog is then torn down.
        unregisterReceiver();
        // 关闭提示框
        SimpleProgressDialogTools.destroy(this);
        // 倒计时和未完成的请求不再回调到已销毁的界面
        getVerificationCodeAgainCountDownTimer.cancel();
        netRequestHandleForGetVerificationCode.cancel();
        netRequestHandleForPhoneRegister.cancel();
    }
}
