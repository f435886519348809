/*
 * Fills the activity's annotated view fields by looking up each id under a root view, and unbind
 * clears them again. The constructor must run before the fields are used, and unbind may run only
 * once.
 */
package com.renvodex.class_app.local_image_picker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class LocalImagePickerActivity_ViewBinding implements Unbinder {
    
    private LocalImagePickerActivity target;
    
    @UiThread
    public LocalImagePickerActivity_ViewBinding(LocalImagePickerActivity target) {
        // With no root given, lookups search the activity window's decor view, which holds the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public LocalImagePickerActivity_ViewBinding(LocalImagePickerActivity target, View source) {
        this.target = target;
        
        // A missing id or a view of another class makes the lookup throw. The quoted field name
        // labels that error.
        target.atlasNameCheckBox = Utils.findRequiredViewAsType(source,
                R.id.atlas_name_checkBox, "field 'atlasNameCheckBox'", CheckBox.class);
        target.cancelButton = Utils.findRequiredViewAsType(source,
                R.id.cancel_button, "field 'cancelButton'", TextView.class);
        target.completeButton = Utils.findRequiredViewAsType(source,
                R.id.complete_button, "field 'completeButton'", TextView.class);
        target.photoGridView = Utils.findRequiredViewAsType(source,
                R.id.photo_gridView, "field 'photoGridView'", GridView.class);
        target.photoAlbumListView = Utils.findRequiredViewAsType(source,
                R.id.photo_album_listView, "field 'photoAlbumListView'", ListView.class);
        target.photoAlbumListLayout =
                Utils.findRequiredViewAsType(source, R.id.photo_album_list_layout, "field 'photoAlbumListLayout'", RelativeLayout.class);
        target.previewButton = Utils.findRequiredViewAsType(source,
                R.id.preview_button, "field 'previewButton'", TextView.class);
        target.selectedImageCountTextView = Utils.findRequiredViewAsType(source,
                R.id.selected_image_count_textView, "field 'selectedImageCountTextView'", TextView.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        LocalImagePickerActivity target = this.target;
        // A second unbind throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so no reference to the activity is
        // kept.
        this.target = null;
        
        target.atlasNameCheckBox = null;
        target.cancelButton = null;
        target.completeButton = null;
        target.photoGridView = null;
        target.photoAlbumListView = null;
        target.photoAlbumListLayout = null;
        target.previewButton = null;
        target.selectedImageCountTextView = null;
    }
}
