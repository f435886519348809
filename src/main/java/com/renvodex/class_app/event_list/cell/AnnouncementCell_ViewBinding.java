/*
 * Looks up the six views of an AnnouncementCell by id and assigns them to its fields; unbind sets
 * the same fields back to null. With the one-argument constructor, the search starts from the cell
 * itself. Each lookup throws if the id is absent or the view has a different class, and the
 * message names the field. A binding can be cleared once; a second unbind throws
 * IllegalStateException.
 */
package com.renvodex.class_app.event_list.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnnouncementCell_ViewBinding implements Unbinder {
  private AnnouncementCell target;

  @UiThread
  public AnnouncementCell_ViewBinding(AnnouncementCell target) {
    // Uses the cell as both target and search root, which fits a cell that inflates its layout
    // into itself.
    this(target, target);
  }

  @UiThread
  public AnnouncementCell_ViewBinding(AnnouncementCell target, View source) {
    this.target = target;

    // The layout's user_icon must be a CircleImageView, or construction fails here with the field
    // name in the error.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name_textView, "field 'userNameTextView'", TextView.class);
    target.sourceTextView = Utils.findRequiredViewAsType(source, R.id.source_textView, "field 'sourceTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_textView, "field 'contentTextView'", TextView.class);
    target.createTimeTextView = Utils.findRequiredViewAsType(source, R.id.create_time_textView, "field 'createTimeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call stops at the check above.
    this.target = null;

    // Nulling each field drops the cell's references to its child views after unbinding.
    target.userIcon = null;
    target.userNameTextView = null;
    target.sourceTextView = null;
    target.titleTextView = null;
    target.contentTextView = null;
    target.createTimeTextView = null;
  }
}
