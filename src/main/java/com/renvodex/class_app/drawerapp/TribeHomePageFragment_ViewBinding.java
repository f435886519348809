/*
 * Fills TribeHomePageFragment's eight annotated view fields from the view given to the constructor
 * and clears them again. The fragment passes its newly inflated view here through ButterKnife.bind
 * in onCreateView, since a fragment has no window of its own to search. Each lookup throws, naming
 * the field, when an id is missing or has the wrong type. unbind nulls the target first and then
 * every field, so a second call throws IllegalStateException.
 */
package com.renvodex.class_app.drawerapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class TribeHomePageFragment_ViewBinding implements Unbinder {
  private TribeHomePageFragment target;

  @UiThread
  public TribeHomePageFragment_ViewBinding(TribeHomePageFragment target, View source) {
    this.target = target;

    target.topImageView = Utils.findRequiredViewAsType(source, R.id.top_imageView, "field 'topImageView'", ImageView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.mToolBar, "field 'mToolBar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The tab fields use ids with other names, image_view_textView, event_view_textView and
    // video_textView, so renaming either side means keeping this mapping in step.
    target.roomListTabTextView = Utils.findRequiredViewAsType(source, R.id.image_view_textView, "field 'roomListTabTextView'", TextView.class);
    target.eventTabTextView = Utils.findRequiredViewAsType(source, R.id.event_view_textView, "field 'eventTabTextView'", TextView.class);
    target.fileTabTextView = Utils.findRequiredViewAsType(source, R.id.video_textView, "field 'fileTabTextView'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TribeHomePageFragment target = this.target;
    // The fragment calls unbind once in onDestroyView; a repeated call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topImageView = null;
    target.mToolBar = null;
    target.collapsingToolbarLayout = null;
    target.roomListTabTextView = null;
    target.eventTabTextView = null;
    target.fileTabTextView = null;
    target.appbar = null;
    target.viewPager = null;
  }
}
