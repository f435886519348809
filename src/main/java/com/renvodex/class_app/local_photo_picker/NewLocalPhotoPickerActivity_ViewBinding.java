/*
 * Connects the activity's seven view fields to views found by id under a root view, and sets those
 * fields back to null on unbind. The one-argument constructor uses the window's decor view as the
 * root, so the activity's content view must already be set when it runs. The two-argument
 * constructor does the lookups. unbind works once per binding: a second call finds the stored
 * target null and throws.
 */
package com.renvodex.class_app.local_photo_picker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class NewLocalPhotoPickerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; null afterwards means the binding has been cleared.
   */
  private NewLocalPhotoPickerActivity target;

  @UiThread
  public NewLocalPhotoPickerActivity_ViewBinding(NewLocalPhotoPickerActivity target) {
    // The decor view is the top of the window's view tree, so ids from the layout given to
    // setContentView can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLocalPhotoPickerActivity_ViewBinding(NewLocalPhotoPickerActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from source; the AsType variants
    // also check the view's class. popupwindowShowMark needs no cast and stays a plain View.
    target.popupwindowShowMark = Utils.findRequiredView(source, R.id.popupwindow_show_mark, "field 'popupwindowShowMark'");
    target.titlebarBackground = Utils.findRequiredViewAsType(source, R.id.titlebar_background, "field 'titlebarBackground'", ImageView.class);
    target.titleCheckBox = Utils.findRequiredViewAsType(source, R.id.title_checkBox, "field 'titleCheckBox'", CheckBox.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", TextView.class);
    target.photoGridView = Utils.findRequiredViewAsType(source, R.id.photo_gridView, "field 'photoGridView'", GridView.class);
    target.photoAlbumListView = Utils.findRequiredViewAsType(source, R.id.photo_album_listView, "field 'photoAlbumListView'", ListView.class);
    target.photoAlbumListLayout = Utils.findRequiredViewAsType(source, R.id.photo_album_list_layout, "field 'photoAlbumListLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLocalPhotoPickerActivity target = this.target;
    // Clearing target before the fields means a repeated call fails here rather than nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to these views.
    target.popupwindowShowMark = null;
    target.titlebarBackground = null;
    target.titleCheckBox = null;
    target.leftButton = null;
    target.photoGridView = null;
    target.photoAlbumListView = null;
    target.photoAlbumListLayout = null;
  }
}
