/*
 * Fills the six view fields of one album row's holder by looking up ids under the row's root view,
 * and sets them back to null on unbind. currentSelectedMark and divider are bound as plain Views;
 * the other four are checked against their classes. The stored target is cleared first in unbind,
 * so a second call throws IllegalStateException.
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

public class NewPhotoAlbumListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewPhotoAlbumListAdapter.ViewHolder target;

  @UiThread
  public NewPhotoAlbumListAdapter$ViewHolder_ViewBinding(NewPhotoAlbumListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws, naming its field, when the id is missing from source.
    target.currentSelectedMark = Utils.findRequiredView(source, R.id.current_selected_mark, "field 'currentSelectedMark'");
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon_imageView, "field 'iconImageView'", ImageView.class);
    target.nameTextVeiw = Utils.findRequiredViewAsType(source, R.id.name_textVeiw, "field 'nameTextVeiw'", TextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.total_textView, "field 'totalTextView'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPhotoAlbumListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated call fail at the check above.
    this.target = null;

    target.currentSelectedMark = null;
    target.iconImageView = null;
    target.nameTextVeiw = null;
    target.totalTextView = null;
    target.divider = null;
    target.rootLayout = null;
  }
}
