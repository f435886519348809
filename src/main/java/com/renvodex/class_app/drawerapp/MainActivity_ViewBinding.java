/*
 * Binds MainActivity's six view fields by looking up their ids in a source view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the source, so it
 * only works after setContentView has inflated the layout. findRequiredViewAsType fails when an id
 * is missing or the view has another type, and the quoted field description is used in that
 * failure's message.
 */
package com.renvodex.class_app.drawerapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.containerMain = Utils.findRequiredViewAsType(source, R.id.container_main, "field 'containerMain'", FrameLayout.class);
    target.openOrCloseButton = Utils.findRequiredViewAsType(source, R.id.open_or_close_button, "field 'openOrCloseButton'", ImageView.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", ImageView.class);
    target.titlebbarTextView = Utils.findRequiredViewAsType(source, R.id.titlebbar_textView, "field 'titlebbarTextView'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are
    // released.
    target.containerMain = null;
    target.openOrCloseButton = null;
    target.searchButton = null;
    target.titlebbarTextView = null;
    target.container = null;
    target.drawerLayout = null;
  }
}
