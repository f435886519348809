/*
 * Connects RichMediaControlOfImage's three ImageView fields to views found by id under a source
 * view, and clears them again on unbind. The one-argument constructor uses the control itself as
 * the source.
 */
package com.renvodex.class_app.submit_rich_media.rich_media_controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class RichMediaControlOfImage_ViewBinding implements Unbinder {
  private RichMediaControlOfImage target;

  @UiThread
  public RichMediaControlOfImage_ViewBinding(RichMediaControlOfImage target) {
    this(target, target);
  }

  @UiThread
  public RichMediaControlOfImage_ViewBinding(RichMediaControlOfImage target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view found is not an ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'deleteButton'", ImageView.class);
    target.isGifIcon = Utils.findRequiredViewAsType(source, R.id.is_gif_icon, "field 'isGifIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RichMediaControlOfImage target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.deleteButton = null;
    target.isGifIcon = null;
  }
}
