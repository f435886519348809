/*
 * Binds the banner field of a FindTribeHeaderView, and the one-argument constructor searches the
 * header itself as the source view. The banner must exist with the right type, or the lookup fails
 * naming the field. unbind nulls the field once and throws IllegalStateException on repeat calls.
 */
package com.renvodex.class_app.find_tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;
import com.renvodex.class_app.controls.BannerView;

public class FindTribeHeaderView_ViewBinding implements Unbinder {
  private FindTribeHeaderView target;

  @UiThread
  public FindTribeHeaderView_ViewBinding(FindTribeHeaderView target) {
    this(target, target);
  }

  @UiThread
  public FindTribeHeaderView_ViewBinding(FindTribeHeaderView target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindTribeHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
  }
}
