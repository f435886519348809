/*
 * Connects BigPictureShowForLocalAlbumActivity to its layout. The constructor looks up each view
 * by id, stores it in the activity's fields and routes delete button clicks to
 * deleteButtonOnClick; unbind undoes all of this. ButterKnife.bind in the activity's onCreate
 * creates this binder after setContentView, so every id must exist in that layout.
 */
package com.renvodex.class_app.drawerapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvodex.R;
import com.renvodex.class_app.controls.HackyViewPager;
import com.renvodex.class_app.controls.ProgressWheel;

public class BigPictureShowForLocalAlbumActivity_ViewBinding implements Unbinder {
    private BigPictureShowForLocalAlbumActivity target;

    /**
     * Keeps the delete button view so unbind can remove the click listener set on it.
     */
    private View view2131296468;

    @UiThread
    public BigPictureShowForLocalAlbumActivity_ViewBinding(BigPictureShowForLocalAlbumActivity target) {
        // Uses the window's decor view as the search root, so lookups cover everything set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BigPictureShowForLocalAlbumActivity_ViewBinding(final BigPictureShowForLocalAlbumActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is missing, naming the field in the message, so a
        // layout without one of these views fails at bind time.
        target.pageTextView = Utils.findRequiredViewAsType(source, R.id.page_textView, "field 'pageTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'deleteButtonOnClick'");
        target.deleteButton = Utils.castView(view, R.id.delete_button, "field 'deleteButton'", Button.class);
        view2131296468 = view;
        // The debouncing listener lets only one of several taps in the same frame through, so a
        // burst of taps removes one photo rather than several.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.deleteButtonOnClick(clickedView);
            }
        });
        target.photoPager = Utils.findRequiredViewAsType(source, R.id.photoPager, "field 'photoPager'", HackyViewPager.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progressWheel, "field 'progressWheel'", ProgressWheel.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BigPictureShowForLocalAlbumActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the activity's view fields so they no longer hold the views after unbinding.
        target.pageTextView = null;
        target.deleteButton = null;
        target.photoPager = null;
        target.rootLayout = null;
        target.progressWheel = null;
        target.progressLayout = null;

        view2131296468.setOnClickListener(null);
        view2131296468 = null;
    }
}
