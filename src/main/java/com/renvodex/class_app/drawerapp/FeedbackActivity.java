/*
 * Collects feedback text and picked images and submits them through the shared
 * SubmitPostsManageSingleton. The title bar's right button submits and is enabled only while there
 * is enough to send, rechecked on every text or picker change. The left button and back both go
 * through finishActivity, which asks before discarding unsent input. A submission shows a progress
 * dialog from onBegin to onEnd, offers a retry dialog on failure, and finishes the screen on
 * success.
 */
package com.renvodex.class_app.drawerapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.NetRequestResultEnum;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.error_bean.ErrorCodeEnum;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.FastDoubleClickTestTools;
import cn.belriria.core.utils.SimpleSoftKeyboardTools;

import com.renvodex.R;
import com.renvodex.class_app.controls.LocalPhotoPicker;
import com.renvodex.class_app.controls.TitleBar;
import com.renvodex.class_app.tools.SimpleProgressDialogTools;

import core_lib.domainbean_model.Feedback.FeedbackNetRequestBean;
import core_lib.domainbean_model.Feedback.FeedbackNetRespondBean;
import core_lib.project_module.SubmitPostsManageSingleton;

/**
 *      意见反馈界面
 *
 *      1、支持用户文字+图片。
 *      2、提交时向服务器发送反馈信息。
 */
public class FeedbackActivity extends AppCompatActivity {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.titlebar) TitleBar titlebar;
    @BindView(R.id.feedback_editText) EditText feedbackEditText;                    /** 反馈意见 */
    @BindView(R.id.imagePicker) LocalPhotoPicker imagePicker;                       /** 选择图片 */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        // Leaving through the left button takes the same path as back, and fast repeated taps are
        // ignored.
        titlebar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }

                finishActivity();
            }
        });
        // Submitting hides the soft keyboard, then sends the current text and images.
        titlebar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }

                SimpleSoftKeyboardTools.closeSoftKeyboard(feedbackEditText);

                requestFeedback();
            }
        });

        feedbackEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit rechecks the submit rule, so the button flips as the trimmed text
                // crosses 10 characters.
                updateSubmitButtonEnabledState();
            }
        });
        imagePicker.setOnImagePickerChangeListener(new LocalPhotoPicker.OnImagePickerChangeListener() {
            @Override
            public void onImagePickerChanged() {

                // Adding or removing images rechecks it too, since a single image is enough to
                // enable submit.
                updateSubmitButtonEnabledState();
            }
        });
    }



    /**
     * 提交意见
     */
    private void requestFeedback() {

        // The text is trimmed before sending, matching the trimmed length used to enable the
        // button.
        FeedbackNetRequestBean bean = new FeedbackNetRequestBean();
        bean.setText(feedbackEditText.getText().toString().trim());
        bean.setImageList(imagePicker.getSelectedImageList());

        // The progress dialog shown in onBegin is dismissed in onEnd, and only onEnd closes the
        // screen; onSuccess just shows a toast.
        SubmitPostsManageSingleton.getInstance.submitPosts(bean, new SubmitPostsManageSingleton.
                SubmitPostsAsyncResponseListener<FeedbackNetRespondBean>() {
            @Override
            public void onBegin() {
                SimpleProgressDialogTools.show(FeedbackActivity.this);
            }

            @Override
            public void onSuccess(FeedbackNetRespondBean response) {
                Toast.makeText(
                        FeedbackActivity.this,
                        "提交成功, 您的建议将帮助我们更快的提高",
                        Toast.LENGTH_SHORT
                ).show();
            }

            @Override
            public void onFailure(ErrorBean errorBean) {

                // Timeout and no-network errors also show the error's own message; all other codes
                // go straight to the retry dialog.
                if (errorBean.getCode() == ErrorCodeEnum.Client_TimeOut.getCode() ||
                        errorBean.getCode() == ErrorCodeEnum.Client_isNoAvailableNetwork.getCode()) {
                    Toast.makeText(
                            FeedbackActivity.this,
                            errorBean.getMsg(),
                            Toast.LENGTH_SHORT
                    ).show();
                }


                // 显示提示并请求重试
                new AlertDialog.Builder(FeedbackActivity.this).setTitle("提示").setMessage(
                        "发送失败,是否重试?").setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {

                            // The button labelled 确定 resubmits by calling requestFeedback again,
                            // which reads the current text and images afresh; 取消 only closes the
                            // dialog.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                requestFeedback();
                            }
                        }).setPositiveButton("取消", null).create().show();
            }
            @Override
            public void onEnd(NetRequestResultEnum netRequestResultEnum, ErrorBean errorBean) {
                SimpleProgressDialogTools.dismiss(FeedbackActivity.this);
                // Finishing only on SUCCESS keeps the screen and its input open after a failure,
                // so a retry can resend them.
                if (netRequestResultEnum == NetRequestResultEnum.SUCCESS) {

                    finish();
                }
            }
        });


    }

    @Override
    public void onStart() {
        super.onStart();
        // Lifecycle steps are logged at error level through DebugLog.
        DebugLog.e(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLog.e(TAG, "onStop");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Hands every result to the picker unchanged; nothing else on this screen starts an
        // activity for a result.
        imagePicker.onActivityResult_2(requestCode, resultCode, data);
    }


    /** 更新提交按钮是否可点击: 已选图片, 或文字至少10个字符 */
    private void updateSubmitButtonEnabledState() {
        // Enabled when at least one image is picked or the trimmed text has 10 or more characters.
        // For example, "  great app  " trims to 9 characters and stays disabled without an image.
        titlebar.setRightButtonEnabled(imagePicker.getSelectedImageList().size() > 0 ||
                feedbackEditText.getText().toString().trim().length() >= 10);

    }

    /**
     * 关闭界面, 有未提交的内容时先弹框确认.
     */
    public void finishActivity() {
        // The keyboard is closed in both branches, before any dialog appears.
        SimpleSoftKeyboardTools.closeSoftKeyboard(feedbackEditText);

        // With empty trimmed text and no images, the submit manager is reset and the screen closes
        // at once. Otherwise a dialog asks first: only its 确定 button resets and finishes, while 取消
        // keeps the input.
        if (TextUtils.isEmpty(feedbackEditText.getText().toString().trim()) &&
                imagePicker.getSelectedImageList().size() <= 0) {

            SubmitPostsManageSingleton.getInstance.reset();
            finish();

        } else {
            new AlertDialog.Builder(FeedbackActivity.this)
                    .setTitle("提示")
                    .setMessage("意见反馈尚未提交, 确定要退出吗?")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            SubmitPostsManageSingleton.getInstance.reset();
                            finish();

                        }
                    }).setPositiveButton("取消", null)
                    .create().show();

        }


    }



    @Override
    public void onBackPressed() {

        // Back is routed through the same confirm step instead of closing directly.
        finishActivity();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Lets the progress dialog helper drop what it holds for this activity as the screen is
        // destroyed.
        SimpleProgressDialogTools.destroy(this);
    }
}
