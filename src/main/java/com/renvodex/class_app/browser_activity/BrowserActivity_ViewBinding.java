/*
 * Binds BrowserActivity's @BindView fields to views found by id, and clears them again on unbind.
 * The one-argument constructor looks the views up in the activity's decor view.
 * findRequiredViewAsType throws, naming the field, if a view is missing or has the wrong type.
 * unbind nulls every bound field and may run only once per binding, throwing on a second call.
 */
package com.renvodex.class_app.browser_activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;
import com.renvodex.class_app.controls.PreloadingView;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message for a missing or
    // mismatched view.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", TextView.class);
    target.titlebarLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titlebarLayout'", RelativeLayout.class);
    target.webViewContainer = Utils.findRequiredViewAsType(source, R.id.web_view_container, "field 'webViewContainer'", FrameLayout.class);
    target.preloadingView = Utils.findRequiredViewAsType(source, R.id.preloadingView, "field 'preloadingView'", PreloadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call throw the exception
    // above.
    this.target = null;

    target.titleTextView = null;
    target.leftButton = null;
    target.closeButton = null;
    target.rightButton = null;
    target.titlebarLayout = null;
    target.webViewContainer = null;
    target.preloadingView = null;
  }
}
