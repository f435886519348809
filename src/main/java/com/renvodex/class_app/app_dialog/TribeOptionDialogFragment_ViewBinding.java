/*
 * Connects TribeOptionDialogFragment's view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each ID under the source view and casts it to the
 * field's type, failing with an exception that names the field if the view is missing or of
 * another type. unbind nulls the same fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.renvodex.class_app.app_dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TribeOptionDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private TribeOptionDialogFragment target;

  @UiThread
  public TribeOptionDialogFragment_ViewBinding(TribeOptionDialogFragment target, View source) {
    this.target = target;

    // Each lookup matches one @BindView in the fragment, and the ID and type here must agree with
    // that annotation and with the layout, or binding fails as soon as the dialog's view is
    // created.
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", TextView.class);
    target.tribeDescLayout = Utils.findRequiredViewAsType(source, R.id.tribe_desc_layout, "field 'tribeDescLayout'", RelativeLayout.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
    target.tribeUserCountTextView = Utils.findRequiredViewAsType(source, R.id.tribe_user_count_textView, "field 'tribeUserCountTextView'", TextView.class);
    target.tribeUserListLayout = Utils.findRequiredViewAsType(source, R.id.tribe_user_list_layout, "field 'tribeUserListLayout'", RelativeLayout.class);
    target.editTribeUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.edit_tribe_user_info_layout, "field 'editTribeUserInfoLayout'", RelativeLayout.class);
    target.tribeUserInfoEditNicknameTextView = Utils.findRequiredViewAsType(source, R.id.tribe_user_info_edit_nickname_textView, "field 'tribeUserInfoEditNicknameTextView'", TextView.class);
    target.outTribbeLayout = Utils.findRequiredViewAsType(source, R.id.out_tribbe_layout, "field 'outTribbeLayout'", RelativeLayout.class);
    target.tribeUserInfoEditUserIconImageView = Utils.findRequiredViewAsType(source, R.id.tribe_user_info_edit_user_icon_imageView, "field 'tribeUserInfoEditUserIconImageView'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TribeOptionDialogFragment target = this.target;
    // Stops a second unbind for the same bind, for example onDestroyView running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding itself no longer refers to the fragment.
    this.target = null;

    // Drops the fragment's references to the views of the hierarchy being destroyed.
    target.cancelButton = null;
    target.tribeDescLayout = null;
    target.menuLayout = null;
    target.tribeUserCountTextView = null;
    target.tribeUserListLayout = null;
    target.editTribeUserInfoLayout = null;
    target.tribeUserInfoEditNicknameTextView = null;
    target.outTribbeLayout = null;
    target.tribeUserInfoEditUserIconImageView = null;
  }
}
