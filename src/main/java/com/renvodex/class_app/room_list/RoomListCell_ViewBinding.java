/*
 * Wires the cell's four view fields to views found by id and clears them on unbind. The
 * one-argument constructor serves a view that is its own root, as RoomListCell is after inflating
 * into itself. Each lookup is required, so a missing id or wrong view type fails immediately with
 * the field name in the message.
 */
package com.renvodex.class_app.room_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class RoomListCell_ViewBinding implements Unbinder {
    private RoomListCell target;

    @UiThread
    public RoomListCell_ViewBinding(RoomListCell target) {
        // Uses the target both as the owner of the fields and as the view tree that is searched.
        this(target, target);
    }

    @UiThread
    public RoomListCell_ViewBinding(RoomListCell target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_textView, "field 'nameTextView'", TextView.class);
        target.roomOnlineCountTextView = Utils.findRequiredViewAsType(source, R.id.room_online_count_textView, "field 'roomOnlineCountTextView'", TextView.class);
        target.topicTextView = Utils.findRequiredViewAsType(source, R.id.topic_textView, "field 'topicTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomListCell target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes a repeated unbind throw.
        this.target = null;

        target.imageView = null;
        target.nameTextView = null;
        target.roomOnlineCountTextView = null;
        target.topicTextView = null;
    }
}
