/*
 * Links TribeImageListCell's imageView, countTextView and sourceTextView fields to the children
 * with the matching ids, and clears them again in unbind. The one-argument constructor uses the
 * cell itself as the root to search.
 */
package com.renvodex.class_app.file_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class TribeImageListCell_ViewBinding implements Unbinder {
  private TribeImageListCell target;

  @UiThread
  public TribeImageListCell_ViewBinding(TribeImageListCell target) {
    this(target, target);
  }

  @UiThread
  public TribeImageListCell_ViewBinding(TribeImageListCell target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, so a layout
    // change shows up at once.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.count_textView, "field 'countTextView'", TextView.class);
    target.sourceTextView = Utils.findRequiredViewAsType(source, R.id.source_textView, "field 'sourceTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TribeImageListCell target = this.target;
    // target is set to null below, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.countTextView = null;
    target.sourceTextView = null;
  }
}
