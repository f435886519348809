/*
 * Connects a FindTribeFragment to its inflated layout: the constructor looks up the list and
 * preloading views by id and assigns them to the fragment's fields, failing with the field name if
 * a view is missing or has another type. unbind clears those fields and can run only once; a
 * second call throws IllegalStateException.
 */
package com.renvodex.class_app.find_tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;
import com.renvodex.class_app.controls.PreloadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FindTribeFragment_ViewBinding implements Unbinder {
  private FindTribeFragment target;

  @UiThread
  public FindTribeFragment_ViewBinding(FindTribeFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.preloadingView = Utils.findRequiredViewAsType(source, R.id.preloadingView, "field 'preloadingView'", PreloadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindTribeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.preloadingView = null;
  }
}
