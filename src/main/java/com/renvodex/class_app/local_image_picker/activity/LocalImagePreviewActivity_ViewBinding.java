/*
 * Assigns the six @BindView fields of LocalImagePreviewActivity from views found by id, and clears
 * them again in unbind. Each lookup uses findRequiredViewAsType, which fails if an id is missing
 * or the view is of another type, and names the field in the message.
 */
package com.renvodex.class_app.local_image_picker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;
import com.renvodex.class_app.controls.HackyViewPager;
import com.renvodex.class_app.controls.ProgressWheel;
import com.renvodex.class_app.controls.TitleBar;

public class LocalImagePreviewActivity_ViewBinding implements Unbinder {
  private LocalImagePreviewActivity target;

  @UiThread
  public LocalImagePreviewActivity_ViewBinding(LocalImagePreviewActivity target) {
    // Searches the window's decor view, so setContentView must already have run, as onCreate does
    // before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalImagePreviewActivity_ViewBinding(LocalImagePreviewActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.photoPager = Utils.findRequiredViewAsType(source, R.id.photoPager, "field 'photoPager'", HackyViewPager.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progressWheel, "field 'progressWheel'", ProgressWheel.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.iconCheck = Utils.findRequiredViewAsType(source, R.id.icon_check, "field 'iconCheck'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalImagePreviewActivity target = this.target;
    // unbind works only once: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleBar = null;
    target.photoPager = null;
    target.progressWheel = null;
    target.progressLayout = null;
    target.iconCheck = null;
    target.rootLayout = null;
  }
}
