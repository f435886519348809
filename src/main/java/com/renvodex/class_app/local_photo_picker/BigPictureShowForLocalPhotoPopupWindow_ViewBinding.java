/*
 * ButterKnife's binding for BigPictureShowForLocalPhotoPopupWindow. It finds the back and choose
 * buttons, the root layout, the PhotoView and the GIF ImageView in the popup's content view and
 * stores them in the popup's fields. unbind sets them back to null.
 */
package com.renvodex.class_app.local_photo_picker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

import uk.co.senab.photoview.PhotoView;

public class BigPictureShowForLocalPhotoPopupWindow_ViewBinding implements Unbinder {
  private BigPictureShowForLocalPhotoPopupWindow target;

  /**
   * Only the two-argument form exists because a PopupWindow is not a View, so the inflated content
   * view must be passed in as the source.
   */
  @UiThread
  public BigPictureShowForLocalPhotoPopupWindow_ViewBinding(BigPictureShowForLocalPhotoPopupWindow target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the content view or the view found has another
    // type.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", TextView.class);
    target.chooseButton = Utils.findRequiredViewAsType(source, R.id.choose_button, "field 'chooseButton'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gifView, "field 'gifView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigPictureShowForLocalPhotoPopupWindow target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.chooseButton = null;
    target.rootLayout = null;
    target.photoView = null;
    target.gifView = null;
  }
}
