/*
 * Links MessageListActivity's title bar, list and preloading view fields to views found by id, and
 * clears them on unbind. Each lookup fails with the field's name if the id is missing or the view
 * has another type.
 */
package com.renvodex.class_app.message_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;
import com.renvodex.class_app.controls.PreloadingView;
import com.renvodex.class_app.controls.TitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    @UiThread
    public MessageListActivity_ViewBinding(MessageListActivity target) {
        // The window's decor view holds all the content, so lookups find ids anywhere in the
        // layout, which setContentView must already have set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source,
                R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
        target.preloadingView = Utils.findRequiredViewAsType(source,
                R.id.preloadingView, "field 'preloadingView'", PreloadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        this.target = null;

        target.titleBar = null;
        target.xRecyclerView = null;
        target.preloadingView = null;
    }
}
