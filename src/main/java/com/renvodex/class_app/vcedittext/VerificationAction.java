/*
 * Declares how a code-entry field reports its input to a listener: once for every change, and
 * separately once enough digits have been entered.
 */
package com.renvodex.class_app.vcedittext;

/**
 * 验证码输入框的行为.
 */
public interface VerificationAction {

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    /**
     * 验证码输入监听.
     */
    interface OnVerificationCodeChangedListener {
        /**
         * 验证码每次变化时回调, 参数同 TextWatcher.onTextChanged.
         */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /**
         * 验证码输入到指定位数时回调.
         */
        void onInputCompleted(CharSequence s);
    }
}
