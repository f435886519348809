/*
 * Connects a CellTribeUserList's view fields to the child views found by id and clears them again
 * on unbind. A binding instance can be unbound only once.
 */
package com.renvodex.class_app.trebe_user_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class CellTribeUserList_ViewBinding implements Unbinder {
  private CellTribeUserList target;

  /**
   * The cell is its own layout root, because it inflates into itself, so the cell is also used as
   * the view to search.
   */
  @UiThread
  public CellTribeUserList_ViewBinding(CellTribeUserList target) {
    this(target, target);
  }

  /**
   * Each lookup requires a view with that id and of that type under source; a missing or mistyped
   * view fails here rather than later in bind.
   */
  @UiThread
  public CellTribeUserList_ViewBinding(CellTribeUserList target, View source) {
    this.target = target;

    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.userHeadText = Utils.findRequiredViewAsType(source, R.id.user_head_text, "field 'userHeadText'", TextView.class);
    target.userHeadLayout = Utils.findRequiredViewAsType(source, R.id.user_head_layout, "field 'userHeadLayout'", FrameLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.identityTextView = Utils.findRequiredViewAsType(source, R.id.identity_textView, "field 'identityTextView'", TextView.class);
    target.userIsOnlineImageView = Utils.findRequiredViewAsType(source, R.id.user_is_online_imageView, "field 'userIsOnlineImageView'", ImageView.class);
  }

  /**
   * Clears the target reference first, so a second unbind call hits the null check and throws
   * instead of silently nulling the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    CellTribeUserList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead = null;
    target.userHeadText = null;
    target.userHeadLayout = null;
    target.userName = null;
    target.identityTextView = null;
    target.userIsOnlineImageView = null;
  }
}
