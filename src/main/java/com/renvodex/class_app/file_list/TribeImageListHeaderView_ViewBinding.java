/*
 * Links TribeImageListHeaderView's searchLayout and cameraButton fields to the children with the
 * search_layout and camera_button ids, and clears both in unbind. The one-argument constructor
 * searches the header itself, so its layout must be inflated into it before binding.
 */
package com.renvodex.class_app.file_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class TribeImageListHeaderView_ViewBinding implements Unbinder {
  private TribeImageListHeaderView target;

  @UiThread
  public TribeImageListHeaderView_ViewBinding(TribeImageListHeaderView target) {
    this(target, target);
  }

  @UiThread
  public TribeImageListHeaderView_ViewBinding(TribeImageListHeaderView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the expected type.
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.cameraButton = Utils.findRequiredViewAsType(source, R.id.camera_button, "field 'cameraButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TribeImageListHeaderView target = this.target;
    // Clearing target makes unbind work only once, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLayout = null;
    target.cameraButton = null;
  }
}
