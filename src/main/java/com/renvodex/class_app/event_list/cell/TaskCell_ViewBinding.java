/*
 * Assigns TaskCell's eleven view fields from views found by id under a source view, and later sets
 * them all back to null. The one-argument constructor uses the cell as both target and source,
 * which fits a cell that inflates its layout into itself. Any missing id, or a view of the wrong
 * class, stops construction with an exception that names the field. unbind may run once per
 * binding; after that target is null and another call throws IllegalStateException.
 */
package com.renvodex.class_app.event_list.cell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;
import com.renvodex.class_app.controls.HBXProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class TaskCell_ViewBinding implements Unbinder {
  private TaskCell target;

  @UiThread
  public TaskCell_ViewBinding(TaskCell target) {
    // Searches inside the cell itself, where TaskCell inflated cell_task before binding.
    this(target, target);
  }

  @UiThread
  public TaskCell_ViewBinding(TaskCell target, View source) {
    this.target = target;

    // Each lookup names its field in the failure message, so a missing id in cell_task points
    // straight at the field that needs it.
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_imageView, "field 'backgroundImageView'", ImageView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name_textView, "field 'userNameTextView'", TextView.class);
    target.sourceTextView = Utils.findRequiredViewAsType(source, R.id.source_textView, "field 'sourceTextView'", TextView.class);
    target.isParticipatesImageView = Utils.findRequiredViewAsType(source, R.id.is_participates_imageView, "field 'isParticipatesImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
    target.targetCountTextView = Utils.findRequiredViewAsType(source, R.id.targetCount_textView, "field 'targetCountTextView'", TextView.class);
    target.participatesCountTextView = Utils.findRequiredViewAsType(source, R.id.participates_count_textView, "field 'participatesCountTextView'", TextView.class);
    // The layout's progress_view must be an HBXProgressBar (or a subclass); any other class fails
    // here.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", HBXProgressBar.class);
    target.createTimeTextView = Utils.findRequiredViewAsType(source, R.id.create_time_textView, "field 'createTimeTextView'", TextView.class);
    target.endTimeTextView = Utils.findRequiredViewAsType(source, R.id.end_time_textView, "field 'endTimeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCell target = this.target;
    // Guards against a second unbind on the same binding, which would otherwise act on a cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that later calls stop at the guard above.
    this.target = null;

    // Nulling each field drops the cell's references to its child views, so none can be used after
    // unbinding.
    target.backgroundImageView = null;
    target.userIcon = null;
    target.userNameTextView = null;
    target.sourceTextView = null;
    target.isParticipatesImageView = null;
    target.titleTextView = null;
    target.targetCountTextView = null;
    target.participatesCountTextView = null;
    target.progressView = null;
    target.createTimeTextView = null;
    target.endTimeTextView = null;
  }
}
