/*
 * Shows one room as a grid cell. The constructor inflates the cell layout into this control and
 * binds its four views. bind then fills them from a Room, loading the icon center-cropped with
 * Glide and setting name, online count and topic.
 */
package com.renvodex.class_app.room_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.views.BaseControl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvodex.R;
import com.renvodex.class_app.drawer.model.Room;

public class RoomListCell extends BaseControl<Room> {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.name_textView)
    TextView nameTextView;
    @BindView(R.id.room_online_count_textView)
    TextView roomOnlineCountTextView;
    @BindView(R.id.topic_textView)
    TextView topicTextView;

    public RoomListCell(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cell_hall, this);
        ButterKnife.bind(this);
    }

    @Override
    public void bind(Room room) {
        RequestOptions options = new RequestOptions().centerCrop();
        Glide.with(getContext()).load(room.getRoomIcon()).apply(options).into(imageView);
        nameTextView.setText(room.getRoomName());
        // Appending an empty string turns the count into a string before setText, so the text view
        // shows the number itself.
        roomOnlineCountTextView.setText(room.getMemberOnlineCount()+"");
        topicTextView.setText(room.getTopic());
    }

    @Override
    public void unbind() {

    }
}
