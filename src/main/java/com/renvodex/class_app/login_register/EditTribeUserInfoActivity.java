/*
 * Edits the current user's nickname, gender and avatar within one tribe. The screen is prefilled
 * from optional intent extras, and it falls back to defaults and to the logged-in user's icon when
 * they are absent. Tapping the avatar hands picking and uploading to ChangeIconManage, which shows
 * the chosen bitmap and, after a successful upload, replaces the icon URL to submit. The right
 * title button sends the user ID, tribe ID, trimmed nickname, icon URL and gender. On success it
 * broadcasts a local refresh of the joined-tribe list and finishes.
 */
package com.renvodex.class_app.login_register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.renvodex.class_app.tools.ChangeIconManage;
import com.renvodex.class_app.tools.SimpleProgressDialogTools;

import core_lib.domainbean_model.UpdateTritbeUser.UpdateTribeUserNetRequestBean;
import core_lib.domainbean_model.UpdateTritbeUser.UpdateTribeUserNetRespondBean;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;
import core_lib.toolutils.ToolsForThisProject;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditTribeUserInfoActivity extends Activity {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.nickname_lable)
    TextView nicknameLable;
    @BindView(R.id.nickname_editText)
    EditText nicknameEditText;
    @BindView(R.id.male_radioButton)
    RadioButton maleRadioButton;
    @BindView(R.id.female_radioButton)
    RadioButton femaleRadioButton;
    @BindView(R.id.neutral_radioButton)
    RadioButton neutralRadioButton;
    @BindView(R.id.user_gender_radioGroup)
    RadioGroup userGenderRadioGroup;
    @BindView(R.id.nick_layout)
    RelativeLayout nickLayout;
    @BindView(R.id.gender_layout)
    RelativeLayout genderLayout;


    private String tribeID;
    /**
     * Defaults to Neutral, so a gender is always sent even when the intent carries no gender
     * extra.
     */
    private GlobalConstant.GenderEnum genderEnum = GlobalConstant.GenderEnum.Neutral;
    /**
     * Evaluated at construction, so a login response must already exist in LoginManageSingleton.
     * This is the icon URL that gets submitted: the tribe avatar from the intent replaces it in
     * onCreate, and a successful upload replaces it.
     */
    private String userIcon = LoginManageSingleton.getInstance.getLatestLoginNetRespondBean().getUserIcon();
    private String tribeUserNickName = "";
    /**
     * Displays the current avatar and, when given, is also the first userIcon submitted.
     */
    private String tribeUserIcon = "";

    /**
     * Starts as a nil handle so the idle check passes on the first submit, and each request
     * replaces it.
     */
    private INetRequestHandle netRequestHandleForEditTribeUserInfo = new NetRequestHandleNilObject();

    public static
    @NonNull
    Intent newIntentWithTribeUserNickNameAndTribeUserIcon(@NonNull Context context,
                                                          @NonNull String tribeID,
                                                          @Nullable String tribeUserNickName,
                                                          @Nullable String tribeUserIcon,
                                                          @Nullable GlobalConstant.GenderEnum genderEnum) throws SimpleIllegalArgumentException {
        // Only context is checked here. Nullable arguments that are empty or null are left out of
        // the intent, so onCreate's hasExtra checks keep the field defaults.
        if (context == null) {
            throw new SimpleIllegalArgumentException("入参 context 为空");
        } // if
        Intent intent = new Intent(context, EditTribeUserInfoActivity.class);
        intent.putExtra(IntentExtraKeyEnum.TribeID.name(), tribeID);
        if (!TextUtils.isEmpty(tribeUserNickName)) {
            intent.putExtra(IntentExtraKeyEnum.TribeUserNickName.name(), tribeUserNickName);
        }
        if (!TextUtils.isEmpty(tribeUserIcon)) {
            intent.putExtra(IntentExtraKeyEnum.TribeUserIcon.name(), tribeUserIcon);
        }
        if (genderEnum != null) {
            // The enum is stored as a Serializable, and onCreate reads it back with
            // getSerializableExtra and a cast.
            intent.putExtra(IntentExtraKeyEnum.TribeUserGender.name(), genderEnum);
        }
        return intent;
    } // newIntentWithTribeUserNickNameAndTribeUserIcon()

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tribe_user_info);
        ButterKnife.bind(this);
        // tribeID is null if the intent was not built with a tribe ID.
        tribeID = getIntent().getStringExtra(IntentExtraKeyEnum.TribeID.name());
        if (getIntent().hasExtra(IntentExtraKeyEnum.TribeUserNickName.name())) {
            tribeUserNickName = getIntent().getStringExtra(IntentExtraKeyEnum.TribeUserNickName.name());
        }
        if (getIntent().hasExtra(IntentExtraKeyEnum.TribeUserIcon.name())) {
            tribeUserIcon = getIntent().getStringExtra(IntentExtraKeyEnum.TribeUserIcon.name());
            // A tribe icon from the intent becomes the icon to submit unless an upload replaces it
            // later.
            userIcon = tribeUserIcon;
        }
        if (getIntent().hasExtra(IntentExtraKeyEnum.TribeUserGender.name())) {
            genderEnum = (GlobalConstant.GenderEnum) getIntent().getSerializableExtra(IntentExtraKeyEnum.TribeUserGender.name());
        }
        titlebar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titlebar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped here, and requestEditTribeUserInfo also ignores
                // taps while a request is pending.
                if (FastDoubleClickTestTools.isFastDoubleClick() == true) {
                    return;
                } // if
                // 提交用户信息
                requestEditTribeUserInfo();
            }
        });
        //换头像统一管理
        userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen bitmap is shown right away, but userIcon changes only in
                // onUploadSuccess. A submit made before the upload finishes therefore sends the
                // previous URL.
                ChangeIconManage.getInstance.changeIcon(EditTribeUserInfoActivity.this,
                        new ChangeIconManage.IChangeIconAsyncHttpResponseListener() {
                            @Override
                            public void onUploadBegin() {
                            }

                            @Override
                            public void onUploadProgress(float progress) {
                                Log.e("aaaaa", "aaaaa------progress" + progress);
                            }

                            @Override
                            public void onUploadSuccess(UploadFileInfoFromServer uploadFileInfoFromServer) {
                                userIcon = uploadFileInfoFromServer.getFileUrl();
                                Log.e("aaaaa", "aaaaa------成功");
                            }

                            @Override
                            public void onUploadFailure(ErrorBean errorBean) {
                            }

                            @Override
                            public void onUploadEnd() {
                            }

                            @Override
                            public void onChoosedComplete(Bitmap bitmap) {
                                userHead.setImageBitmap(bitmap);
                            }
                        });
            }
        });
        //选择性别
        userGenderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                closeAllSoftKeyboard();
                // Unlike the complete-info screen, a change here does not affect whether
                // submitting is possible.
                switch (checkedId) {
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

            } // onCheckedChanged()
        });
        // This runs after the gender listener is registered. The setChecked call in
        // displayUserInfo therefore fires that listener, which writes the same gender back and
        // hides the keyboard.
        displayUserInfo(tribeUserNickName, tribeUserIcon, genderEnum);
    }

    @Override
    protected void onDestroy() {
        // The dialog and the shared ChangeIconManage state are released before super.onDestroy().
        SimpleProgressDialogTools.destroy(this);
        ChangeIconManage.getInstance.reset();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every activity result is forwarded to ChangeIconManage so its pick-and-upload flow can
        // continue after returning to this screen.
        ChangeIconManage.getInstance.onActivityResult(requestCode, resultCode, intent);
    }

    private void displayUserInfo(String name, String headIcon, GlobalConstant.GenderEnum genderEnum) {
        Glide.with(this).load(headIcon)
                .into(userHead);
        nicknameEditText.setText(name);
        // Male and Female select their buttons, and any other value, Neutral included, selects the
        // neutral button.
        if (genderEnum == GlobalConstant.GenderEnum.Male) {
            maleRadioButton.setChecked(true);
        } else if (genderEnum == GlobalConstant.GenderEnum.Female) {
            femaleRadioButton.setChecked(true);
        } else {
            neutralRadioButton.setChecked(true);
        }
    }

    @SuppressLint("ServiceCast")
    public void closeAllSoftKeyboard() {
        SimpleSoftKeyboardTools.closeSoftKeyboard(nicknameEditText);
    } // closeAllSoftKeyboard()

    private void requestEditTribeUserInfo() {
        // While the previous update is still pending, this returns without sending another
        // request.
        if (netRequestHandleForEditTribeUserInfo.isIdle() == false) {
            return;
        } // if
        // The nickname is trimmed but not validated here, so whatever remains is sent.
        UpdateTribeUserNetRequestBean updateTribeUserNetRequestBean =
                new UpdateTribeUserNetRequestBean(LoginManageSingleton.getInstance.getUserId(),
                        tribeID,nicknameEditText.getText().toString().trim(), userIcon,genderEnum);
        netRequestHandleForEditTribeUserInfo =
                AppNetworkEngineSingleton.getInstance.requestDomainBean(updateTribeUserNetRequestBean, new IRespondBeanAsyncResponseListener<UpdateTribeUserNetRespondBean>() {
                    @Override
                    public void onSuccess(UpdateTribeUserNetRespondBean respondBean) {

                    } // onSuccess()

                    @Override
                    public void onBegin() {
                        SimpleProgressDialogTools.show(EditTribeUserInfoActivity.this);
                    } // onBegin()

                    @Override
                    public void onFailure(ErrorBean errorBean) {
                        // The dialog is not closed here, because onEnd dismisses it for every
                        // outcome.
                        Toast.makeText(EditTribeUserInfoActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } // onFailure()

                    @Override
                    public void onEnd(NetRequestResultEnum resultEnum,
                                      UpdateTribeUserNetRespondBean respondBean,
                                      ErrorBean errorBean) {
                        // The dialog is dismissed before the result is checked, so it closes on
                        // both success and failure.
                        SimpleProgressDialogTools.dismiss(EditTribeUserInfoActivity.this);
                        if (resultEnum == NetRequestResultEnum.SUCCESS) {
                            Toast.makeText(EditTribeUserInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            // The local broadcast lets screens that listen for this action reload
                            // the joined-tribe list, and then this screen closes.
                            ToolsForThisProject.sendLocalBroadcast(GlobalConstant.LocalBroadcastAction.UpdataUserjoinTribeListDataSource);
                            EditTribeUserInfoActivity.this.finish();
                        } // if
                    } // onEnd()
                });
    } // requestEditTribeUserInfo()

    /**
     * The constant names serve as intent extra keys for both
     * newIntentWithTribeUserNickNameAndTribeUserIcon and onCreate.
     */
    public enum IntentExtraKeyEnum {
        TribeID,
        TribeUserNickName,
        TribeUserIcon,
        TribeUserGender;
    } // IntentExtraKeyEnum
}
