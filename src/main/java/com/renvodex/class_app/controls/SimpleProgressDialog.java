/*
 * A non-cancelable dialog with a transparent window that shows a spinning wheel between onStart
 * and onStop. show creates, configures and displays it in one call. Key events are swallowed, so
 * the back key never closes it.
 */
package com.renvodex.class_app.controls;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvodex.R;

public class SimpleProgressDialog extends Dialog {
    
    @BindView(R.id.progressWheel)
    ProgressWheel progressWheel;
    
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    
    public SimpleProgressDialog(Context context) {
        // A full-screen theme with no title bar; the transparent background set next lets the
        // screen behind show through.
        super(context, android.R.style.Theme_Light_NoTitleBar);
        
        // A ColorDrawable with alpha 0 makes the window background fully transparent.
        Drawable backgroundDrawable = new ColorDrawable();
        backgroundDrawable.setAlpha(0);
        getWindow().setBackgroundDrawable(backgroundDrawable);
    }
    
    public static SimpleProgressDialog show(Context context) {
        SimpleProgressDialog progressDialog = new SimpleProgressDialog(context);
        // Turns off the Dialog's own dismissal on back and outside touches.
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.control_progress_dialog);
        
        // Binding must follow setContentView. onStart uses the bound views, which works because
        // onCreate runs first.
        ButterKnife.bind(this);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        
        rootLayout.setVisibility(View.VISIBLE);
        progressWheel.startSpinning();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        
        rootLayout.setVisibility(View.GONE);
        progressWheel.stopSpinning();
    }
    
    /**
     * No key event is passed to super, so none reach the dialog's views or its back handling. Back
     * returns false and every other key returns true.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 屏蔽KEYCODE_BACK按键
        return event.getKeyCode() != KeyEvent.KEYCODE_BACK;
    }
    
}
