/*
 * Binds the dialog's view fields from its inflated root view and clears them again. The
 * constructor looks up each id in the root with ButterKnife's Utils and stores it in the matching
 * field of the target. unbind() nulls every field and drops the target, so a second call fails.
 */
package com.renvodex.class_app.big_picture_show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;
import com.renvodex.class_app.controls.HackyViewPager;

public class BigPictureShowForResourceImageList_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields are filled; set to null by unbind to mark the bindings as cleared.
     */
    private BigPictureShowForResourceImageList target;

    @UiThread
    public BigPictureShowForResourceImageList_ViewBinding(BigPictureShowForResourceImageList target, View source) {
        this.target = target;

        target.bigPictureViewPager = Utils.findRequiredViewAsType(source, R.id.big_picture_viewPager, "field 'bigPictureViewPager'", HackyViewPager.class);
        target.sourceTextView = Utils.findRequiredViewAsType(source, R.id.source_textView, "field 'sourceTextView'", TextView.class);
        target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_layout, "field 'topBarLayout'", RelativeLayout.class);
        target.upVoteIcon = Utils.findRequiredViewAsType(source, R.id.up_vote_icon, "field 'upVoteIcon'", ImageView.class);
        target.upVoteText = Utils.findRequiredViewAsType(source, R.id.up_vote_text, "field 'upVoteText'", TextView.class);
        target.upVoteButtonLayout = Utils.findRequiredViewAsType(source, R.id.up_vote_button_layout, "field 'upVoteButtonLayout'", LinearLayout.class);
        target.downloadButtonControlProgressBar = Utils.findRequiredViewAsType(source, R.id.download_button_control_progress_bar, "field 'downloadButtonControlProgressBar'", ProgressBar.class);
        target.downloadButtonControlFileSizeTextView = Utils.findRequiredViewAsType(source, R.id.download_button_control_file_size_textView, "field 'downloadButtonControlFileSizeTextView'", TextView.class);
        target.downloadButtonControl = Utils.findRequiredViewAsType(source, R.id.download_button_control, "field 'downloadButtonControl'", RelativeLayout.class);
        target.bottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bottom_bar_layout, "field 'bottomBarLayout'", RelativeLayout.class);
        // The cover is bound as a plain View, so no type check is made.
        target.downloadingCoverView = Utils.findRequiredView(source, R.id.downloading_cover_view, "field 'downloadingCoverView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BigPictureShowForResourceImageList target = this.target;
        // A second unbind finds a null target and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every bound field is null until the dialog is bound again.
        target.bigPictureViewPager = null;
        target.sourceTextView = null;
        target.topBarLayout = null;
        target.upVoteIcon = null;
        target.upVoteText = null;
        target.upVoteButtonLayout = null;
        target.downloadButtonControlProgressBar = null;
        target.downloadButtonControlFileSizeTextView = null;
        target.downloadButtonControl = null;
        target.bottomBarLayout = null;
        target.downloadingCoverView = null;
    }
}
