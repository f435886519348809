/*
 * Links the download dialog's progress bar, percent text and link text fields to views found by id
 * in the view the fragment inflated, and clears them on unbind.
 */
package com.renvodex.class_app.new_app_download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class AppDownloadDialogFragment_ViewBinding  implements Unbinder {
    private AppDownloadDialogFragment target;

    @UiThread
    public AppDownloadDialogFragment_ViewBinding(AppDownloadDialogFragment target, View source) {
        this.target = target;
        // Each lookup fails with the field's name if the id is missing or the view has another
        // type.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.sizeTextView = Utils.findRequiredViewAsType(source, R.id.size_textView, "field 'sizeTextView'", TextView.class);
        target.guanwangTextView = Utils.findRequiredViewAsType(source, R.id.guanwang_textView, "field 'guanwangTextView'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        AppDownloadDialogFragment target = this.target;
        // Clearing target before the fields makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.progressBar = null;
        target.sizeTextView = null;
        target.guanwangTextView = null;

    }


}
