/*
 * Finds LaunchActivity's button and agreement text by id under the decor view or a given root and
 * assigns them to its fields; unbind nulls them.
 */
package com.renvodex.class_app.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name if either id is missing or is not a TextView.
    target.enterAppButton = Utils.findRequiredViewAsType(source, R.id.enter_app_button, "field 'enterAppButton'", TextView.class);
    target.appProtocolInfoTextView = Utils.findRequiredViewAsType(source, R.id.app_protocol_info_textView, "field 'appProtocolInfoTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterAppButton = null;
    target.appProtocolInfoTextView = null;
  }
}
