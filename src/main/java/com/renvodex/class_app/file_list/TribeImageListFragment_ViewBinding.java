/*
 * Looks up TribeImageListFragment's xRecyclerView in the fragment's inflated view and sets it back
 * to null in unbind. There is only a two-argument constructor because the root to search is the
 * fragment's view, not the fragment.
 */
package com.renvodex.class_app.file_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TribeImageListFragment_ViewBinding implements Unbinder {
  private TribeImageListFragment target;

  @UiThread
  public TribeImageListFragment_ViewBinding(TribeImageListFragment target, View source) {
    this.target = target;

    // Throws if R.id.xRecyclerView is missing from the layout or is not an XRecyclerView.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TribeImageListFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
