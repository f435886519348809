/*
 * Binds the back button, the phone input field and the completion button of an InputPhoneActivity,
 * using the window's decor view as the default root. Each lookup is required and fails right away
 * when the id is missing or the type differs. unbind clears all three fields and refuses a second
 * call.
 */
package com.renvodex.class_app.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class InputPhoneActivity_ViewBinding implements Unbinder {
  private InputPhoneActivity target;

  @UiThread
  public InputPhoneActivity_ViewBinding(InputPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPhoneActivity_ViewBinding(InputPhoneActivity target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phone_textView, "field 'phoneTextView'", EditText.class);
    target.completePhoneButton = Utils.findRequiredViewAsType(source, R.id.complete_phone_button, "field 'completePhoneButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPhoneActivity target = this.target;
    // Stops a repeated unbind here instead of letting it pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.phoneTextView = null;
    target.completePhoneButton = null;
  }
}
