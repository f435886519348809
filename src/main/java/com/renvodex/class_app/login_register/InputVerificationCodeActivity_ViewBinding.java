/*
 * Looks up each view by id under a root view and assigns it to the matching field of
 * InputVerificationCodeActivity; unbind clears those fields again. The one-argument constructor
 * uses the window's decor view as the root, so setContentView must already have run.
 */
package com.renvodex.class_app.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;
import com.renvodex.class_app.vcedittext.VerificationCodeEditText;

public class InputVerificationCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null so a second unbind throws.
   */
  private InputVerificationCodeActivity target;

  @UiThread
  public InputVerificationCodeActivity_ViewBinding(InputVerificationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputVerificationCodeActivity_ViewBinding(InputVerificationCodeActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is absent or the view has
    // another type.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", TextView.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phone_number_textView, "field 'phoneNumberTextView'", TextView.class);
    target.verificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.verification_code_editText, "field 'verificationCodeEditText'", VerificationCodeEditText.class);
    target.promptTextView = Utils.findRequiredViewAsType(source, R.id.prompt_textView, "field 'promptTextView'", TextView.class);
    target.sendVerificationCodeButton = Utils.findRequiredViewAsType(source, R.id.send_verification_code_button, "field 'sendVerificationCodeButton'", TextView.class);
    target.phoneNumberText = Utils.findRequiredViewAsType(source, R.id.phone_number_text, "field 'phoneNumberText'", TextView.class);
    target.sendVerificationCodeButtonText = Utils.findRequiredViewAsType(source, R.id.send_verification_code_button_text, "field 'sendVerificationCodeButtonText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputVerificationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the Activity's references to its views.
    target.backButton = null;
    target.phoneNumberTextView = null;
    target.verificationCodeEditText = null;
    target.promptTextView = null;
    target.sendVerificationCodeButton = null;
    target.phoneNumberText = null;
    target.sendVerificationCodeButtonText = null;
  }
}
