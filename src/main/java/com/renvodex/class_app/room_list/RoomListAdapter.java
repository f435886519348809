/*
 * Binds each Room to a RoomListCell and forwards taps to an optional listener. The holder's
 * itemView is cast back to RoomListCell, which holds because onCreateViewHolder only creates that
 * type.
 */
package com.renvodex.class_app.room_list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.belriria.core.views.SimpleRecyclerViewAdapter;
import cn.belriria.core.views.SimpleViewHolder;

import com.renvodex.class_app.drawer.model.Room;

import java.util.List;

/**
 * Adapter for the room grid; each row is a RoomListCell, and a click reports the bound Room.
 */
public class RoomListAdapter extends SimpleRecyclerViewAdapter<Room, SimpleViewHolder> {

    public RoomListAdapter(Context context, List<Room> items) {
        super(context, items);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder<>(new RoomListCell(getContext()));
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        RoomListCell roomListCell = (RoomListCell) holder.itemView;
        roomListCell.bind(getItem(position));
        // A new click listener is set on every bind, replacing the one from the cell's previous
        // item. It keeps the bind-time position, and getItem reads the list when the click
        // happens.
        roomListCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no listener has been set, clicks are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItem(position));
                }
            }
        });
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(Room data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
