/*
 * Fills a photo-album row holder's seven view fields from the row view and clears them on unbind.
 * Each lookup is a required one, so a row layout missing one of these ids, or holding a view of a
 * different type, fails at bind time instead of leaving a null field. Unlike the activity binding,
 * there is no single-argument constructor, so the caller always supplies the row view.
 */
package com.renvodex.class_app.drawerapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class PhotoAlbumListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoAlbumListAdapter.ViewHolder target;

  @UiThread
  public PhotoAlbumListAdapter$ViewHolder_ViewBinding(PhotoAlbumListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Plain findRequiredView is used here because the field is typed as View, so no cast is
    // needed.
    target.currentSelectedMark = Utils.findRequiredView(source, R.id.current_selected_mark, "field 'currentSelectedMark'");
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon_imageView, "field 'iconImageView'", ImageView.class);
    target.hasUserSelectedMark = Utils.findRequiredViewAsType(source, R.id.has_user_selected_mark, "field 'hasUserSelectedMark'", ImageView.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", RelativeLayout.class);
    target.nameTextVeiw = Utils.findRequiredViewAsType(source, R.id.name_textVeiw, "field 'nameTextVeiw'", TextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.total_textView, "field 'totalTextView'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAlbumListAdapter.ViewHolder target = this.target;
    // Guards against a double unbind; target becomes null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a new field must be added in both
    // places.
    target.currentSelectedMark = null;
    target.iconImageView = null;
    target.hasUserSelectedMark = null;
    target.iconLayout = null;
    target.nameTextVeiw = null;
    target.totalTextView = null;
    target.rootLayout = null;
  }
}
