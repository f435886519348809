/*
 * Connects HBXProgressBar's four @BindView fields to their views by id, and clears them again. The
 * constructor looks each id up under source and checks its type. unbind sets every field to null
 * and drops the target, so a second unbind throws.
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

public class HBXProgressBar_ViewBinding implements Unbinder {
  private HBXProgressBar target;

  @UiThread
  public HBXProgressBar_ViewBinding(HBXProgressBar target) {
    // With one argument, the progress bar is both the target and the view that is searched.
    this(target, target);
  }

  @UiThread
  public HBXProgressBar_ViewBinding(HBXProgressBar target, View source) {
    this.target = target;

    // Each quoted field name appears only in the exception thrown when an id is missing or has the
    // wrong type.
    target.expProgress = Utils.findRequiredViewAsType(source, R.id.exp_progress, "field 'expProgress'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
    target.expTextView = Utils.findRequiredViewAsType(source, R.id.exp_textView, "field 'expTextView'", TextView.class);
    target.textTextView = Utils.findRequiredViewAsType(source, R.id.text_textView, "field 'textTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HBXProgressBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expProgress = null;
    target.progressLayout = null;
    target.expTextView = null;
    target.textTextView = null;
  }
}
