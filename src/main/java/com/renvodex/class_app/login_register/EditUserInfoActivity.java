/*
 * Lets the logged-in user change their avatar, nickname and gender, and then saves them to the
 * server. onCreate binds the views and wires the listeners, then fills the form from the latest
 * login response held by LoginManageSingleton. Picking an avatar goes through ChangeIconManage,
 * which uploads the image and hands back a URL kept in userIcon. The right title-bar button builds
 * an update request from the nickname text, genderEnum and userIcon. On success the singleton's
 * cached login data is replaced and the screen closes.
 */
package com.renvodex.class_app.login_register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.NetRequestResultEnum;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.UploadFileInfoFromServer;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.FastDoubleClickTestTools;
import cn.belriria.core.utils.SimpleSoftKeyboardTools;

import com.bumptech.glide.Glide;
import com.renvodex.R;
import com.renvodex.class_app.controls.TitleBar;
import com.renvodex.class_app.tools.AppLayerTools;
import com.renvodex.class_app.tools.ChangeIconManage;
import com.renvodex.class_app.tools.SimpleProgressDialogTools;

import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.domainbean_model.UpdateUserInfo.UpdateUserInfoNetRequestBean;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditUserInfoActivity extends Activity
{
    private final String TAG = getClass().getSimpleName();


    /**
     * Builds the explicit intent that starts this screen; the caller starts it.
     */
    public static Intent newIntent(Context context, String userId) throws SimpleIllegalArgumentException
    {
        return new Intent(context, EditUserInfoActivity.class);
    }


    //MARK:控件引用
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.nickname_lable)
    TextView nicknameLable;
    @BindView(R.id.nickname_editText)
    EditText nicknameEditText;
    @BindView(R.id.nick_layout)
    RelativeLayout nickLayout;
    @BindView(R.id.male_radioButton)
    RadioButton maleRadioButton;
    @BindView(R.id.female_radioButton)
    RadioButton femaleRadioButton;
    @BindView(R.id.neutral_radioButton)
    RadioButton neutralRadioButton;
    @BindView(R.id.user_gender_radioGroup)
    RadioGroup userGenderRadioGroup;
    @BindView(R.id.gender_layout)
    RelativeLayout genderLayout;

    //MARK:数据模型层
    private GlobalConstant.GenderEnum genderEnum;

    /**
     * Read when the activity object is constructed, before onCreate, so it starts as the icon from
     * the latest login response.
     */
    private String userIcon = LoginManageSingleton.getInstance.getLatestLoginNetRespondBean().getUserIcon();

    //MARK:网络线程控制
    private INetRequestHandle netRequestHandleForUpdateUserInfo = new NetRequestHandleNilObject();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        // Must run before any listener setup, since the view fields stay null until bound.
        ButterKnife.bind(this);
        titlebar.setOnLeftButtonClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        titlebar.setOnRightButtonClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Drops rapid repeated taps so only one save attempt starts.
                if (FastDoubleClickTestTools.isFastDoubleClick())
                {
                    return;
                }
                requestUpdateUserInfo();
            }
        });

        userHead.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SimpleSoftKeyboardTools.closeSoftKeyboard(nicknameEditText);

                ChangeIconManage.getInstance.changeIcon(EditUserInfoActivity.this, new ChangeIconManage.IChangeIconAsyncHttpResponseListener()
                {
                    @Override
                    public void onChoosedComplete(Bitmap photo)
                    {
                        // The preview changes at once, but userIcon changes only on upload
                        // success, so saving before the upload finishes sends the previous icon.
                        userHead.setImageBitmap(photo);
                    }

                    @Override
                    public void onUploadBegin()
                    {

                    }

                    @Override
                    public void onUploadSuccess(UploadFileInfoFromServer uploadFileInfoFromServer)
                    {
                        userIcon = uploadFileInfoFromServer.getFileUrl();
                        Log.e("aaaaa","aaaaa------成功");
                    }

                    @Override
                    public void onUploadFailure(ErrorBean error)
                    {

                    }

                    @Override
                    public void onUploadProgress(float progress)
                    {
                        Log.e("aaaaa","aaaaa------progress"+progress);
                    }

                    @Override
                    public void onUploadEnd()
                    {

                    }
                });
            }
        });

        userGenderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {

                closeAllSoftKeyboard();

                // An id not listed here, such as -1 when the group is cleared, leaves genderEnum
                // unchanged.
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
                }
            }
        });

        // Runs after the radio group listener is set, so checking the stored gender's button below
        // fires that listener and sets genderEnum from the login data.
        displayUserInfo(LoginManageSingleton.getInstance.getLatestLoginNetRespondBean());

    }

    @Override
    protected void onDestroy()
    {
        SimpleProgressDialogTools.destroy(this);
        // Clears the shared icon manager that changeIcon used with this activity.
        ChangeIconManage.getInstance.reset();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Forwards results from the picker that ChangeIconManage started, so it can go on to crop
        // or upload the image.
        ChangeIconManage.getInstance.onActivityResult(requestCode, resultCode, data);
    }


    private void displayUserInfo(LoginNetRespondBean model)
    {
        // With no icon URL, a local drawable picked from the nickname is shown instead.
        if (TextUtils.isEmpty(model.getUserIcon()))
        {
            int resId = AppLayerTools.getUserIcon(model.getNickName());
            Glide.with(this).load(resId).into(userHead);
        }
        else
        {
            Glide.with(this).load(model.getUserIcon()).into(userHead);
        }
        nicknameEditText.setText(model.getNickName());

        // No stored gender leaves every button unchecked; any value other than Male or Female
        // checks neutral.
        if (model.getUserGender() !=null)
        {
            if (model.getUserGender() == GlobalConstant.GenderEnum.Male)
            {
                maleRadioButton.setChecked(true);
            }
            else if (model.getUserGender() == GlobalConstant.GenderEnum.Female)
            {
                femaleRadioButton.setChecked(true);
            }
            else
            {
                neutralRadioButton.setChecked(true);
            }
        }

    }


    public void closeAllSoftKeyboard()
    {
        SimpleSoftKeyboardTools.closeSoftKeyboard(nicknameEditText);

    }


    private void requestUpdateUserInfo()
    {
        // A request already in flight makes further save taps do nothing until it ends.
        if (!netRequestHandleForUpdateUserInfo.isIdle())
        {
            return;
        }
        // The nickname is sent exactly as typed, even if empty; userId and phone come from the
        // current login session.
        UpdateUserInfoNetRequestBean netRequestBean = new UpdateUserInfoNetRequestBean(
                LoginManageSingleton.getInstance.getUserId(),
                LoginManageSingleton.getInstance.getPhoneNumber(),
                nicknameEditText.getText().toString(),
                genderEnum,
                userIcon

        );
        // The returned handle is kept so the isIdle check above can see this request.
        netRequestHandleForUpdateUserInfo = AppNetworkEngineSingleton.getInstance.requestDomainBean(netRequestBean, new IRespondBeanAsyncResponseListener<LoginNetRespondBean>()
        {
            @Override
            public void onBegin()
            {
                SimpleProgressDialogTools.show(EditUserInfoActivity.this);
            }

            @Override
            public void onSuccess(LoginNetRespondBean respondBean)
            {

            }

            @Override
            public void onFailure(ErrorBean errorBean)
            {
                Toast.makeText(EditUserInfoActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEnd(NetRequestResultEnum netRequestResult, LoginNetRespondBean respondBean, ErrorBean errorBean)
            {
                // The progress dialog shown in onBegin is dismissed here on every outcome, success
                // or failure.
                SimpleProgressDialogTools.dismiss(EditUserInfoActivity.this);

                if (netRequestResult == NetRequestResultEnum.SUCCESS)
                {
                    // The server's response replaces the cached login data, so other screens
                    // reading LoginManageSingleton see the new nickname, gender and icon.
                    LoginManageSingleton.getInstance.updateLoginUserInfo(respondBean);
                    Toast.makeText(EditUserInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }
}
