/*
 * Connects the dialog's four TextView fields to views in its inflated layout and clears them
 * again; ButterKnife.bind creates it and returns it as the Unbinder the fragment keeps. Each
 * lookup is required, so a missing id or a view of another type fails at bind time with the field
 * name in the message.
 */
package com.renvodex.class_app.new_app_download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class NewAppVersionAlertDialogFragment_ViewBinding implements Unbinder {
    private NewAppVersionAlertDialogFragment target;

    @UiThread
    public NewAppVersionAlertDialogFragment_ViewBinding(NewAppVersionAlertDialogFragment target, View source) {
        this.target = target;

        target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
        target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_textView, "field 'contentTextView'", TextView.class);
        target.upgradeButton = Utils.findRequiredViewAsType(source, R.id.upgrade_button, "field 'upgradeButton'", TextView.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewAppVersionAlertDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind throw instead of passing
        // silently.
        this.target = null;

        target.versionName = null;
        target.contentTextView = null;
        target.upgradeButton = null;
        target.cancelButton = null;
    }
}
