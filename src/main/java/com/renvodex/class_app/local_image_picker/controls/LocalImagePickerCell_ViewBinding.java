/*
 * ButterKnife's binding for LocalImagePickerCell. The constructors look up the image, delete
 * button and GIF badge by id and assign them to the cell's fields; unbind clears those fields
 * again.
 */
package com.renvodex.class_app.local_image_picker.controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class LocalImagePickerCell_ViewBinding implements Unbinder {
  private LocalImagePickerCell target;

  @UiThread
  public LocalImagePickerCell_ViewBinding(LocalImagePickerCell target) {
    // The cell is both target and source, since the cell layout is inflated into the cell itself.
    this(target, target);
  }

  @UiThread
  public LocalImagePickerCell_ViewBinding(LocalImagePickerCell target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'deleteButton'", TextView.class);
    target.gifIcon = Utils.findRequiredViewAsType(source, R.id.gif_icon, "field 'gifIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalImagePickerCell target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.deleteButton = null;
    target.gifIcon = null;
  }
}
