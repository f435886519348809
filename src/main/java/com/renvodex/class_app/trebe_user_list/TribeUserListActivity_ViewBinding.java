/*
 * Connects TribeUserListActivity's title bar, list and preloading view fields to views found by
 * id, and clears them on unbind. Unbinding a second time throws.
 */
package com.renvodex.class_app.trebe_user_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;
import com.renvodex.class_app.controls.PreloadingView;
import com.renvodex.class_app.controls.TitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TribeUserListActivity_ViewBinding implements Unbinder {
  private TribeUserListActivity target;

  @UiThread
  public TribeUserListActivity_ViewBinding(TribeUserListActivity target) {
    // For an activity, the views are searched under the window's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view must exist with the expected type, otherwise construction fails before onCreate
   * continues.
   */
  @UiThread
  public TribeUserListActivity_ViewBinding(TribeUserListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecycler_view, "field 'xRecyclerView'", XRecyclerView.class);
    target.preloadingView = Utils.findRequiredViewAsType(source, R.id.preloadingView, "field 'preloadingView'", PreloadingView.class);
  }

  /**
   * The target is nulled before its fields are cleared, so a repeated unbind reaches the null
   * check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    TribeUserListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.xRecyclerView = null;
    target.preloadingView = null;
  }
}
