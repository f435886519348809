/*
 * Connects a TitleBar to its five child views by id and releases them again, holding the bar as
 * target until unbind.
 */
package com.renvodex.class_app.controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class TitleBar_ViewBinding implements Unbinder {
  private TitleBar target;

  @UiThread
  public TitleBar_ViewBinding(TitleBar target) {
    // The bar is itself a View, so it also serves as the source searched for the ids.
    this(target, target);
  }

  @UiThread
  public TitleBar_ViewBinding(TitleBar target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.titleBarBackground = Utils.findRequiredViewAsType(source, R.id.title_bar_background, "field 'titleBarBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBar target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.leftButton = null;
    target.rightButton = null;
    target.rootLayout = null;
    target.titleBarBackground = null;
  }
}
