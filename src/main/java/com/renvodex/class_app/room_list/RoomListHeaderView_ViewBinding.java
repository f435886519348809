/*
 * Connects the header's four view fields, for the room image, add button, count text and avatar
 * row, to views looked up by id, and clears them on unbind. The one-argument form searches the
 * header itself, which is the case when ButterKnife.bind(this) runs on a view. Each lookup is
 * required, so a missing id or mismatched type fails at once with the field name in the message.
 */
package com.renvodex.class_app.room_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class RoomListHeaderView_ViewBinding implements Unbinder {
    private RoomListHeaderView target;

    @UiThread
    public RoomListHeaderView_ViewBinding(RoomListHeaderView target) {
        this(target, target);
    }

    @UiThread
    public RoomListHeaderView_ViewBinding(RoomListHeaderView target, View source) {
        this.target = target;

        target.chatRoomImageView = Utils.findRequiredViewAsType(source, R.id.chat_room_imageView, "field 'chatRoomImageView'", ImageView.class);
        target.addButton = Utils.findRequiredViewAsType(source, R.id.add_button, "field 'addButton'", ImageView.class);
        target.chatRoomUserCountTextView = Utils.findRequiredViewAsType(source, R.id.chat_room_user_count_textView, "field 'chatRoomUserCountTextView'", TextView.class);
        target.chatRoomUserListLayout = Utils.findRequiredViewAsType(source, R.id.chat_room_user_list_layout, "field 'chatRoomUserListLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomListHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields turns a second unbind into an IllegalStateException.
        this.target = null;

        target.chatRoomImageView = null;
        target.addButton = null;
        target.chatRoomUserCountTextView = null;
        target.chatRoomUserListLayout = null;
    }
}
