/*
 * Links CellMessage's two text view fields to views found by id, and clears them again on unbind.
 * Each lookup fails with the field's name if its id is missing or the view has another type.
 */
package com.renvodex.class_app.message_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class CellMessage_ViewBinding implements Unbinder {
    private CellMessage target;

    @UiThread
    public CellMessage_ViewBinding(CellMessage target) {
        // The cell is itself the view holding the inflated layout, so it serves as both target and
        // source.
        this(target, target);
    }

    @UiThread
    public CellMessage_ViewBinding(CellMessage target, View source) {
        this.target = target;

        target.titleTextView=Utils.findRequiredViewAsType(source, R.id.title_textView, "field 'titleTextView'", TextView.class);
        target.createTimeTextView=Utils.findRequiredViewAsType(source, R.id.create_time_textView, "field 'createTimeTextView'", TextView.class);

    }


    @Override
    @CallSuper
    public void unbind() {
        CellMessage target = this.target;
        // A second call finds target null and throws, because the first call clears it before
        // nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

         target.titleTextView=null;
        target.createTimeTextView=null;

    }
}
