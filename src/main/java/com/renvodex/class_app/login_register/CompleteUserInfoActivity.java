/*
 * Collects a nickname and gender for a phone number that was already verified, then submits them
 * together with the phone number and verification code. When the server answers with success, it
 * logs into the NimUIKit client using the returned user ID and token. After that login succeeds,
 * it caches and persists the credentials, updates LoginManageSingleton, applies notification
 * settings, opens MainActivity and closes itself. The complete button is enabled only while the
 * trimmed nickname passes SimpleRegexTools.isNickname and a gender is selected. A single request
 * handle blocks a second submission while one is in flight, and a progress dialog covers both the
 * request and the login that follows it.
 */
package com.renvodex.class_app.login_register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.input_filter.TrimAllEnterAndSpaceFilters;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.NetRequestResultEnum;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.FastDoubleClickTestTools;
import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.SimpleRegexTools;
import cn.belriria.core.utils.SimpleSoftKeyboardTools;

import com.renvodex.DemoCache;
import com.renvodex.R;
import com.renvodex.class_app.drawerapp.MainActivity;
import com.renvodex.class_app.tools.SimpleProgressDialogTools;
import com.renvodex.config.preference.Preferences;
import com.renvodex.config.preference.UserPreferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;

import core_lib.domainbean_model.CompletionUserinfo.CompletionUserInfoNetRequestBean;
import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

public class CompleteUserInfoActivity extends Activity
{
    private static final String TAG = CompleteUserInfoActivity.class.getSimpleName();

    @BindView(R.id.back_button)
    TextView                    backButton;
    @BindView(R.id.nickname_editText)
    EditText                    nicknameEditText;
    @BindView(R.id.male_radioButton)
    RadioButton                 maleRadioButton;
    @BindView(R.id.female_radioButton)
    RadioButton                 femaleRadioButton;
    @BindView(R.id.neutral_radioButton)
    RadioButton                 neutralRadioButton;
    @BindView(R.id.user_gender_radioGroup)
    RadioGroup                  userGenderRadioGroup;
    @BindView(R.id.complete_user_info_button)
    TextView                    completeUserInfoButton;

    /**
     * Holds the future returned by NimUIKit.login; it is set only once the profile request has
     * ended in success.
     */
    private AbortableFuture<LoginInfo>      loginRequest;

    /**
     * Stays null until one of the three radio buttons is checked, and a null value keeps the
     * complete button disabled.
     */
    private GlobalConstant.GenderEnum       genderEnum;
    /**
     * Starts as a nil handle so the isIdle check in requestCompleteUserInfo works before the first
     * request. Each new request's handle replaces it.
     */
    private INetRequestHandle               netRequestHandleForCompleteUserInfo = new NetRequestHandleNilObject();

    private String phone;
    private String verifcode;

    public static
    @NonNull
    Intent newIntentWithPhoneNumber(@NonNull Context context, @NonNull String phoneNumber, @NonNull String verifcode)
            throws SimpleIllegalArgumentException
    {
        // Both strings must be non-empty, because the activity submits them unchanged as part of
        // the profile request. An empty value throws here instead of building an intent.
        if (phoneNumber.isEmpty() || verifcode.isEmpty())
        {
            throw new SimpleIllegalArgumentException("入参 context 为空");
        } // if
        
        Intent intent = new Intent(context, CompleteUserInfoActivity.class);
        // The keys are the enum constant names, and onCreate reads the values back under these
        // same names.
        intent.putExtra(IntentExtraKeyEnum.PhoneNumber.name(), phoneNumber);
        intent.putExtra(IntentExtraKeyEnum.Verifcode.name(), verifcode);

        return intent;
    } // newIntentWithPhoneNumber()

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_user_info);
        // The bind must run before any listener setup below, because the view fields stay null
        // until it does.
        ButterKnife.bind(this);

        // Read under the same enum-name keys that newIntentWithPhoneNumber writes. The value is
        // null if the activity was started without them.
        phone = getIntent().getStringExtra(IntentExtraKeyEnum.PhoneNumber.name());
        verifcode = getIntent().getStringExtra(IntentExtraKeyEnum.Verifcode.name());

        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            } // onClick()
        }); // backButton

        // The watcher, the filters and the focus listener all act on the same field that
        // changeCompleteButtonEnableState reads.
        nicknameEditText.addTextChangedListener(getNicknameEditTextTextChangedListener());
        nicknameEditText.setFilters(getNicknameEditTextFilters());
        nicknameEditText.setOnFocusChangeListener(getNicknameEditTextOnFocusChangeListener());

        userGenderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
            {
                // Picking a gender hides the keyboard, so the nickname field no longer holds the
                // user's attention.
                closeAllSoftKeyboard();

                // A checked id other than these three leaves genderEnum unchanged.
                switch (checkedId)
                {
                    case R.id.male_radioButton:
                        genderEnum = GlobalConstant.GenderEnum.Male;
                        break;

                    case R.id.female_radioButton:
                        genderEnum = GlobalConstant.GenderEnum.Female;
                        break;

                    case R.id.neutral_radioButton:
                        genderEnum = GlobalConstant.GenderEnum.Neutral;
                        break;
                } // switch

                // Re-evaluated on every change because a gender selection is one of the two
                // conditions for enabling the button.
                changeCompleteButtonEnableState();
            } // onCheckedChanged()
        }); // userGenderRadioGroup

        completeUserInfoButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // This guard drops rapid repeat taps, and requestCompleteUserInfo separately
                // ignores taps while a request is still pending.
                if (FastDoubleClickTestTools.isFastDoubleClick() == true)
                {
                    return;
                } // if

                requestCompleteUserInfo();
            } // onClick()
        }); // completeUserInfoButton.setOnClickListener()
    } // onCreate()

    @SuppressLint("ServiceCast")
    public void closeAllSoftKeyboard()
    {
        SimpleSoftKeyboardTools.closeSoftKeyboard(nicknameEditText);
    } // closeAllSoftKeyboard()

    public TextWatcher getNicknameEditTextTextChangedListener()
    {
        return
            new TextWatcher()
            {
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
                {

                } // beforeTextChanged()

                public void onTextChanged(CharSequence charSequence, int start, int before, int count)
                {

                } // onTextChanged()

                @Override
                public void afterTextChanged(Editable editable)
                {
                    // The editable and the limit 12 go to OtherTools.trimOutOfValidString before
                    // the check. The button state is therefore computed from whatever text that
                    // call leaves.
                    OtherTools.trimOutOfValidString(editable, 12);
                    changeCompleteButtonEnableState();
                } // afterTextChanged()
            }; // TextWatcher()
    } // getNicknameEditTextTextChangedListener()

    private void changeCompleteButtonEnableState()
    {
        // The button is enabled only when both conditions hold. For example, "  ab " is trimmed to
        // "ab" for the regex, yet the button stays disabled while genderEnum is still null.
        boolean enable = SimpleRegexTools.isNickname(nicknameEditText.getText().toString().trim()) &&
                         genderEnum != null;

        completeUserInfoButton.setEnabled(enable);
    } // changeCompleteButtonEnableState()

    public InputFilter[] getNicknameEditTextFilters()
    {
        // This is the only filter installed, so setFilters also replaces any filters the layout
        // may have set.
        TrimAllEnterAndSpaceFilters trimAllEnterAndSpaceFilters = new TrimAllEnterAndSpaceFilters();

        return new InputFilter[] {trimAllEnterAndSpaceFilters};
    } // getNicknameEditTextFilters()

    public View.OnFocusChangeListener getNicknameEditTextOnFocusChangeListener()
    {
        return
            new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean hasFocus)
                {
                    // Losing focus hides the keyboard, and gaining focus does nothing here.
                    if (hasFocus == false)
                    {
                        closeAllSoftKeyboard();
                    } // if
                } // onFocusChange()
            }; // OnFocusChangeListener()
    } // getNicknameEditTextOnFocusChangeListener()

    private void requestCompleteUserInfo()
    {
        // A request still in flight makes this return at once; the handle is replaced by the new
        // request's handle below.
        if (netRequestHandleForCompleteUserInfo.isIdle() == false)
        {
            return;
        } // if

        // The phone number and code come from the intent extras, while the nickname is trimmed the
        // same way changeCompleteButtonEnableState trims it.
        CompletionUserInfoNetRequestBean completionUserInfoNetRequestBean = new CompletionUserInfoNetRequestBean(phone, verifcode, nicknameEditText.getText().toString().trim(), genderEnum);
        netRequestHandleForCompleteUserInfo =
        AppNetworkEngineSingleton.getInstance.requestDomainBean(completionUserInfoNetRequestBean, new IRespondBeanAsyncResponseListener<LoginNetRespondBean>()
        {
            // Left empty; the success work happens in onEnd, where resultEnum is SUCCESS.
            @Override
            public void onSuccess(LoginNetRespondBean respondBean)
            {

            } // onSuccess()

            @Override
            public void onBegin()
            {
                // The dialog shown here is closed in onFailure or when the login ends.
                SimpleProgressDialogTools.show(CompleteUserInfoActivity.this);
            } // onBegin()

            @Override
            public void onFailure(ErrorBean errorBean)
            {
                // On request failure the dialog is closed here, because onEnd only continues work
                // on success.
                SimpleProgressDialogTools.dismiss(CompleteUserInfoActivity.this);
                Toast.makeText(CompleteUserInfoActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
            } // onFailure()

            @Override
            public void onEnd(NetRequestResultEnum resultEnum,
                              final LoginNetRespondBean respondBean,
                              ErrorBean errorBean)
            {
                // Only a successful profile request starts the IM login. respondBean is final so
                // the nested callback can read the user ID and token.
                if (resultEnum == NetRequestResultEnum.SUCCESS)
                {
                    // The login is asynchronous, so the progress dialog stays up until one of the
                    // three callbacks below dismisses it.
                    loginRequest = NimUIKit.login(
                            new LoginInfo(respondBean.getUserID(), respondBean.getToken()),
                            new RequestCallback<LoginInfo>()
                            {
                                @Override
                                public void onSuccess(LoginInfo param)
                                {
                                    LogUtil.i(TAG, "login success");

                                    // The account is cached first, then the account and token are
                                    // persisted, and then the singleton receives the full login
                                    // response.
                                    DemoCache.setAccount(respondBean.getUserID());
                                    saveLoginInfo(respondBean.getUserID(), respondBean.getToken());
                                    LoginManageSingleton.getInstance.updateLoginUserInfo(respondBean);

                                    // 初始化消息提醒
                                    initNotificationConfig();

                                    SimpleProgressDialogTools.dismiss(CompleteUserInfoActivity.this);
                                    // finish() follows the launch, which removes this screen from
                                    // the back stack.
                                    MainActivity.start(CompleteUserInfoActivity.this, null);
                                    finish();
                                } // onSuccess()

                                @Override
                                public void onFailed(int code)
                                {
                                    SimpleProgressDialogTools.dismiss(CompleteUserInfoActivity.this);
                                    // Codes 302 and 404 show the R.string.login_failed message,
                                    // while any other code is shown as a number after a fixed
                                    // prefix.
                                    if (code == 302 || code == 404)
                                    {
                                        Toast.makeText(CompleteUserInfoActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                                    }
                                    else
                                    {
                                        Toast.makeText(CompleteUserInfoActivity.this, "登录失败: " + code, Toast.LENGTH_SHORT).show();
                                    } // if ... else ...
                                } // onFailed()

                                @Override
                                public void onException(Throwable exception)
                                {
                                    SimpleProgressDialogTools.dismiss(CompleteUserInfoActivity.this);
                                    // An exception during login gets its own string resource and a
                                    // longer toast than the failure cases.
                                    Toast.makeText(CompleteUserInfoActivity.this, R.string.login_exception, Toast.LENGTH_LONG).show();
                                } // onException()
                            });
                } // if
            } // onEnd()
        });
    } // requestCompleteUserInfo()

    @Override
    protected void onStop()
    {
        super.onStop();
        // The dialog is destroyed whenever the activity stops, not only on finish.
        SimpleProgressDialogTools.destroy(this);
    } // onStop()

    /**
     * The notification toggle comes from UserPreferences. When no status-bar config has been saved
     * yet, DemoCache's config is used and saved, so later logins read the stored copy.
     */
    private void initNotificationConfig()
    {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null)
        {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    } // initNotificationConfig()

    /**
     * The account and token are stored through Preferences, separately from the DemoCache account
     * set just before this call.
     */
    private void saveLoginInfo(final String account, final String token)
    {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    } // saveLoginInfo()
    
    /**
     * The constant names serve as intent extra keys, so renaming a constant changes the key on
     * both the writing and the reading side.
     */
    public enum IntentExtraKeyEnum
    {
        PhoneNumber,
        Verifcode
    } // IntentExtraKeyEnum
} // class CompleteUserInfoActivity
