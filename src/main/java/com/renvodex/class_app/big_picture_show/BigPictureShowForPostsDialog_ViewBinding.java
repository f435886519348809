/*
 * Connects the dialog's four view fields to views in its inflated layout and later releases them.
 * The constructor fills each field from the layout by id, and each lookup fails if the view is
 * missing or of the wrong type. unbind clears the fields, and it can run only once.
 */
package com.renvodex.class_app.big_picture_show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;
import com.renvodex.class_app.controls.HackyViewPager;

public class BigPictureShowForPostsDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already released.
     */
    private BigPictureShowForPostsDialog target;

    @UiThread
    public BigPictureShowForPostsDialog_ViewBinding(BigPictureShowForPostsDialog target, View source) {
        this.target = target;

        target.bigPictureViewPager = Utils.findRequiredViewAsType(source, R.id.big_picture_viewPager, "field 'bigPictureViewPager'", HackyViewPager.class);
        target.pageTextView = Utils.findRequiredViewAsType(source, R.id.page_textView, "field 'pageTextView'", TextView.class);
        target.largeImageDownloadButton = Utils.findRequiredViewAsType(source, R.id.large_image_download_button, "field 'largeImageDownloadButton'", Button.class);
        target.largeImageSizeTextView = Utils.findRequiredViewAsType(source, R.id.large_image_size_textView, "field 'largeImageSizeTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BigPictureShowForPostsDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the dialog's view fields are null, so any code that reads them after
        // onDestroyView must check for null, as the save menu does.
        target.bigPictureViewPager = null;
        target.pageTextView = null;
        target.largeImageDownloadButton = null;
        target.largeImageSizeTextView = null;
    }
}
