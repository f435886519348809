/*
 * Assigns the four child views PreloadingView uses by looking each one up by id in a source view,
 * requiring it to exist with the stated type, and clears those fields on unbind. PreloadingView
 * reads these fields right after binding, so binding has to complete before any show or hide call.
 */
package com.renvodex.class_app.controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class PreloadingView_ViewBinding implements Unbinder {
  private PreloadingView target;

  @UiThread
  public PreloadingView_ViewBinding(PreloadingView target) {
    // The view is its own source because it inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public PreloadingView_ViewBinding(PreloadingView target, View source) {
    this.target = target;

    target.preloadingViewRefreshImageView = Utils.findRequiredViewAsType(source, R.id.preloadingView_refresh_imageView, "field 'preloadingViewRefreshImageView'", ImageView.class);
    // Looked up as ProgressWheel from this package, so a layout element of any other type fails
    // the lookup.
    target.preloadingViewProgressWheel = Utils.findRequiredViewAsType(source, R.id.preloadingView_progressWheel, "field 'preloadingViewProgressWheel'", ProgressWheel.class);
    target.preloadingViewProgressBar = Utils.findRequiredViewAsType(source, R.id.preloadingView_progressBar, "field 'preloadingViewProgressBar'", RelativeLayout.class);
    target.preloadingViewRootView = Utils.findRequiredViewAsType(source, R.id.preloadingView_rootView, "field 'preloadingViewRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreloadingView target = this.target;
    // A second unbind throws. After unbind, the view's state methods would reach null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preloadingViewRefreshImageView = null;
    target.preloadingViewProgressWheel = null;
    target.preloadingViewProgressBar = null;
    target.preloadingViewRootView = null;
  }
}
