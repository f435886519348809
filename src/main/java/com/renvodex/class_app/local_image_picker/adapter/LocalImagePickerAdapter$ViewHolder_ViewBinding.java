/*
 * Assigns the four ImageView fields of LocalImagePickerAdapter.ViewHolder from a grid cell's view,
 * and nulls them in unbind. A second unbind throws because target is already cleared.
 */
package com.renvodex.class_app.local_image_picker.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class LocalImagePickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocalImagePickerAdapter.ViewHolder target;

  @UiThread
  public LocalImagePickerAdapter$ViewHolder_ViewBinding(LocalImagePickerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.iconCheck = Utils.findRequiredViewAsType(source, R.id.icon_check, "field 'iconCheck'", ImageView.class);
    target.gifIcon = Utils.findRequiredViewAsType(source, R.id.gif_icon, "field 'gifIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalImagePickerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so only the first unbind reaches the field resets below.
    this.target = null;

    target.image = null;
    target.cover = null;
    target.iconCheck = null;
    target.gifIcon = null;
  }
}
