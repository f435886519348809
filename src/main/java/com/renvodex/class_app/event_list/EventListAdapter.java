/*
 * Feeds Event items to a RecyclerView. It asks EventCellFactory for each position's view type and
 * for a matching cell when a holder is created, then binds the item into the holder. One optional
 * listener receives the Event of a tapped row.
 */
package com.renvodex.class_app.event_list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.belriria.core.views.SimpleRecyclerViewAdapter;
import cn.belriria.core.views.SimpleViewHolder;

import com.renvodex.class_app.event_list.model.Event;

import java.util.List;

public class EventListAdapter extends SimpleRecyclerViewAdapter<Event, SimpleViewHolder> {
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public EventListAdapter(Context context) {
        super(context);
    }

    public EventListAdapter(Context context, List<Event> dataSource) {
        super(context, dataSource);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(EventCellFactory.createCellForRecyclerView(getContext(), viewType));
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        holder.bind(getItem(position));

        // A new listener is set on every bind and replaces the previous one, so a recycled holder
        // reports the item it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItem(position));
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here arrives as viewType in onCreateViewHolder, so both sides go
        // through the same factory mapping.
        return EventCellFactory.getItemViewType(getItem(position));
    }

    public interface OnItemClickListener {
        void onItemClick(Event event);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
