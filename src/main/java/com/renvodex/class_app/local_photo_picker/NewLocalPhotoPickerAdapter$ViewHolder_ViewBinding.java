/*
 * Fills the three view fields of one photo grid cell's holder by looking up ids under the cell's
 * root view, and sets them back to null on unbind. A second unbind throws because the stored
 * target is already null.
 */
package com.renvodex.class_app.local_photo_picker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class NewLocalPhotoPickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewLocalPhotoPickerAdapter.ViewHolder target;

  @UiThread
  public NewLocalPhotoPickerAdapter$ViewHolder_ViewBinding(NewLocalPhotoPickerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field name in the
    // message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.iconIsGif = Utils.findRequiredViewAsType(source, R.id.icon_is_gif, "field 'iconIsGif'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLocalPhotoPickerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.iconIsGif = null;
    target.rootLayout = null;
  }
}
