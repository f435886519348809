/*
 * Copies the picture viewer's pager, page counter, size label and download button into its fields
 * from the inflated layout, and nulls them again on unbind. The fragment calls the bind in
 * onCreateView and the unbind in onDestroyView.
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

public class BigPictureShowForNormalComment_ViewBinding implements Unbinder {
    private BigPictureShowForNormalComment target;

    @UiThread
    public BigPictureShowForNormalComment_ViewBinding(BigPictureShowForNormalComment target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a layout without the id, or with a different view
        // class, fails as soon as binding runs.
        target.bigPictureViewPager = Utils.findRequiredViewAsType(source, R.id.big_picture_viewPager, "field 'bigPictureViewPager'", HackyViewPager.class);
        target.pageTextView = Utils.findRequiredViewAsType(source, R.id.page_textView, "field 'pageTextView'", TextView.class);
        target.largeImageDownloadButton = Utils.findRequiredViewAsType(source, R.id.large_image_download_button, "field 'largeImageDownloadButton'", Button.class);
        target.largeImageSizeTextView = Utils.findRequiredViewAsType(source, R.id.large_image_size_textView, "field 'largeImageSizeTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BigPictureShowForNormalComment target = this.target;
        // Calling unbind a second time throws, because target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The viewer tests bigPictureViewPager for null to tell whether these fields have been
        // cleared.
        target.bigPictureViewPager = null;
        target.pageTextView = null;
        target.largeImageDownloadButton = null;
        target.largeImageSizeTextView = null;
    }
}
