/*
 * A numeric input field capped at six characters that passes its text changes to one listener. The
 * constructor sets the input type and the length filter, then installs a watcher. The watcher
 * reports each change and, whenever the text is exactly six characters long, also reports
 * completion. The listener is read on every change, so it can be set or swapped at any time.
 */
package com.renvodex.class_app.vcedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 【短信验证码输入框】
 * <p>
 * 只能输入 6 位数字, 每次变化回调 onVerCodeChanged, 输满 6 位时回调 onInputCompleted.
 */
public class VerificationCodeEditText extends EditText implements VerificationAction {

    /**
     * Serves as both the filter's cap and the completion length, so the text can never grow past
     * the length that triggers onInputCompleted.
     */
    private static final int CODE_LENGTH = 6;

    private OnVerificationCodeChangedListener onVerificationCodeChangedListener;

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Limits input to the number keyboard. The length filter on the next line cuts longer
        // input, so pasting "1234567" leaves "123456".
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With no listener set, changes go unreported.
                if (onVerificationCodeChangedListener == null) {
                    return;
                }
                onVerificationCodeChangedListener.onVerCodeChanged(s, start, before, count);
                // Checked on every change, so editing a digit while all six are filled reports
                // completion again.
                if (s.length() == CODE_LENGTH) {
                    onVerificationCodeChangedListener.onInputCompleted(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.onVerificationCodeChangedListener = listener;
    }
}
