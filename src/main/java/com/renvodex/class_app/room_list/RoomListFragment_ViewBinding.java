/*
 * Finds the fragment's XRecyclerView by id in the inflated root when ButterKnife binds the
 * fragment, and clears that field on unbind. A missing or differently typed view fails at bind
 * time.
 */
package com.renvodex.class_app.room_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RoomListFragment_ViewBinding implements Unbinder {
    private RoomListFragment target;

    @UiThread
    public RoomListFragment_ViewBinding(RoomListFragment target, View source) {
        this.target = target;

        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw.
        this.target = null;

        target.xRecyclerView = null;
    }
}
