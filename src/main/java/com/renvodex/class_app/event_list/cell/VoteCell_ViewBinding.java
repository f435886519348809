/*
 * Fills and clears VoteCell's @BindView fields through ButterKnife's Unbinder contract. The
 * constructor looks each id up in the source view and assigns it to the matching field, and
 * unbind() nulls them all again. unbind() may succeed only once per binding object.
 */
package com.renvodex.class_app.event_list.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VoteCell_ViewBinding implements Unbinder {
  private VoteCell target;

  @UiThread
  public VoteCell_ViewBinding(VoteCell target) {
    // Uses the cell itself as the view to search, since VoteCell inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public VoteCell_ViewBinding(VoteCell target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the field if the id is absent or the
    // view has another type, so a layout change that drops an id surfaces here.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name_textView, "field 'userNameTextView'", TextView.class);
    target.sourceTextView = Utils.findRequiredViewAsType(source, R.id.source_textView, "field 'sourceTextView'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon_imageView, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
    target.chooseVoteLayout = Utils.findRequiredViewAsType(source, R.id.choose_vote_layout, "field 'chooseVoteLayout'", LinearLayout.class);
    target.createTimeTextView = Utils.findRequiredViewAsType(source, R.id.create_time_textView, "field 'createTimeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteCell target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer holds the cell even before the
    // fields are cleared.
    this.target = null;

    target.userIcon = null;
    target.userNameTextView = null;
    target.sourceTextView = null;
    target.iconImageView = null;
    target.titleTextView = null;
    target.chooseVoteLayout = null;
    target.createTimeTextView = null;
  }
}
