/*
 * Assigns the seven view fields of LocalImageAlbumListAdapter.ViewHolder from the row view passed
 * in, which is the view the holder's constructor hands to ButterKnife.bind. unbind nulls every
 * field and clears target, so a second unbind throws IllegalStateException.
 */
package com.renvodex.class_app.local_image_picker.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class LocalImageAlbumListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocalImageAlbumListAdapter.ViewHolder target;

  @UiThread
  public LocalImageAlbumListAdapter$ViewHolder_ViewBinding(LocalImageAlbumListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon_imageView, "field 'iconImageView'", ImageView.class);
    target.hasUserSelectedMark = Utils.findRequiredViewAsType(source, R.id.has_user_selected_mark, "field 'hasUserSelectedMark'", ImageView.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", RelativeLayout.class);
    target.nameTextVeiw = Utils.findRequiredViewAsType(source, R.id.name_textVeiw, "field 'nameTextVeiw'", TextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.total_textView, "field 'totalTextView'", TextView.class);
    // dividerLine is a plain View field, so it uses findRequiredView without a type check.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalImageAlbumListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, which is what makes a repeated call hit the throw
    // above.
    this.target = null;

    target.iconImageView = null;
    target.hasUserSelectedMark = null;
    target.iconLayout = null;
    target.nameTextVeiw = null;
    target.totalTextView = null;
    target.dividerLine = null;
    target.rootLayout = null;
  }
}
