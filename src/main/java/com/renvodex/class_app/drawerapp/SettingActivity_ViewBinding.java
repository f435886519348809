/*
 * Fills SettingActivity's annotated view fields from a root view and clears them again. The
 * one-argument constructor uses the activity window's decor view as that root, and the
 * two-argument one does the lookups. Each lookup throws, naming the field, when the id is missing
 * or the view has another type. unbind nulls every field once, and a second call throws
 * IllegalStateException.
 */
package com.renvodex.class_app.drawerapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;
import com.renvodex.class_app.controls.TitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view holds the content only after setContentView, which is why SettingActivity
    // binds right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the view is absent or
    // cannot be cast to the given class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.soundSettingCheckBox = Utils.findRequiredViewAsType(source, R.id.sound_setting_checkBox, "field 'soundSettingCheckBox'", CheckBox.class);
    target.shockSettingCheckBox = Utils.findRequiredViewAsType(source, R.id.shock_setting_checkBox, "field 'shockSettingCheckBox'", CheckBox.class);
    target.feedbackButton = Utils.findRequiredViewAsType(source, R.id.feedback_button, "field 'feedbackButton'", RelativeLayout.class);
    target.appCodeButton = Utils.findRequiredViewAsType(source, R.id.app_code_button, "field 'appCodeButton'", ImageView.class);
    target.localVersionTextView = Utils.findRequiredViewAsType(source, R.id.local_version_textView, "field 'localVersionTextView'", TextView.class);
    target.versionStautsTextView = Utils.findRequiredViewAsType(source, R.id.version_stauts_textView, "field 'versionStautsTextView'", TextView.class);
    target.versionStautsLayout = Utils.findRequiredViewAsType(source, R.id.version_stauts_layout, "field 'versionStautsLayout'", RelativeLayout.class);
    target.termsServiceButton = Utils.findRequiredViewAsType(source, R.id.terms_service_button, "field 'termsServiceButton'", RelativeLayout.class);
    target.shengmingTwoButton = Utils.findRequiredViewAsType(source, R.id.shengming_two_button, "field 'shengmingTwoButton'", RelativeLayout.class);
    target.logoutButton = Utils.findRequiredViewAsType(source, R.id.logout_button, "field 'logoutButton'", TextView.class);
    target.sdkDirCacheCountTextView = Utils.findRequiredViewAsType(source, R.id.sdk_DirCache_count_textView, "field 'sdkDirCacheCountTextView'", TextView.class);
    target.clearSDKDirCacheButton = Utils.findRequiredViewAsType(source, R.id.clearSDKDirCache_button, "field 'clearSDKDirCacheButton'", RelativeLayout.class);
    target.earphoneSettingCheckBox = Utils.findRequiredViewAsType(source, R.id.earphone_setting_checkBox, "field 'earphoneSettingCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind already ran; the exception reports the repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a second unbind hit the check above.
    this.target = null;

    target.titleBar = null;
    target.soundSettingCheckBox = null;
    target.shockSettingCheckBox = null;
    target.feedbackButton = null;
    target.appCodeButton = null;
    target.localVersionTextView = null;
    target.versionStautsTextView = null;
    target.versionStautsLayout = null;
    target.termsServiceButton = null;
    target.shengmingTwoButton = null;
    target.logoutButton = null;
    target.sdkDirCacheCountTextView = null;
    target.clearSDKDirCacheButton = null;
    target.earphoneSettingCheckBox = null;
  }
}
