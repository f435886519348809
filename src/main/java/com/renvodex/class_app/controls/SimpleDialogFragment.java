package com.renvodex.class_app.controls;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

/**
 * 全屏无标题的 DialogFragment 基类. 子类在 onCreateView 中填充自己的布局, 并通过 getArguments 读取入参.
 */
public class SimpleDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 黑色背景, 铺满屏幕, 去除标题栏
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }
}
