/*
 * ButterKnife binding for SimpleProgressDialog. The constructor fills the progressWheel and
 * rootLayout fields from the dialog's view tree, and unbind clears them once.
 */
package com.renvodex.class_app.controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class SimpleProgressDialog_ViewBinding implements Unbinder {
  private SimpleProgressDialog target;

  @UiThread
  public SimpleProgressDialog_ViewBinding(SimpleProgressDialog target) {
    // Looks up views from the dialog window's decor view, so the dialog's content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleProgressDialog_ViewBinding(SimpleProgressDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and names the field
    // in the message.
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progressWheel, "field 'progressWheel'", ProgressWheel.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleProgressDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWheel = null;
    target.rootLayout = null;
  }
}
