/*
 * Looks up the four views MyProgressBar uses by id inside a source view and assigns them to its
 * fields. Each lookup requires the view to exist with the stated type, and the field description
 * is passed for the error message. unbind clears the fields again.
 */
package com.renvodex.class_app.controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class MyProgressBar_ViewBinding implements Unbinder {
  private MyProgressBar target;

  @UiThread
  public MyProgressBar_ViewBinding(MyProgressBar target) {
    // The target serves as its own source, matching a view that inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public MyProgressBar_ViewBinding(MyProgressBar target, View source) {
    this.target = target;

    target.expProgress = Utils.findRequiredViewAsType(source, R.id.exp_progress, "field 'expProgress'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
    target.expTextView = Utils.findRequiredViewAsType(source, R.id.exp_textView, "field 'expTextView'", TextView.class);
    target.textTextView = Utils.findRequiredViewAsType(source, R.id.text_textView, "field 'textTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProgressBar target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expProgress = null;
    target.progressLayout = null;
    target.expTextView = null;
    target.textTextView = null;
  }
}
