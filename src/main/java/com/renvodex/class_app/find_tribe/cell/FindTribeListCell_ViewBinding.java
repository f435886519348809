/*
 * Connects FindTribeListCell's view fields to child views looked up by resource ID, and
 * disconnects them again. Construction assigns all five fields, and unbind clears them along with
 * the held target.
 */
package com.renvodex.class_app.find_tribe.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class FindTribeListCell_ViewBinding implements Unbinder {
  private FindTribeListCell target;

  @UiThread
  public FindTribeListCell_ViewBinding(FindTribeListCell target) {
    // The cell itself is the view tree that is searched for its children.
    this(target, target);
  }

  @UiThread
  public FindTribeListCell_ViewBinding(FindTribeListCell target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view is of another type, and the quoted field
    // name appears in that error.
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_imageView, "field 'backgroundImageView'", ImageView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon_imageView, "field 'iconImageView'", ImageView.class);
    target.acitvityImageView = Utils.findRequiredViewAsType(source, R.id.acitvity_imageView, "field 'acitvityImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_textView, "field 'nameTextView'", TextView.class);
    target.userCountTextView = Utils.findRequiredViewAsType(source, R.id.user_count_textView, "field 'userCountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindTribeListCell target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.iconImageView = null;
    target.acitvityImageView = null;
    target.nameTextView = null;
    target.userCountTextView = null;
  }
}
