/*
 * Shows Tribe items as FindTribeListCell rows in a RecyclerView and passes taps to an optional
 * listener. onCreateViewHolder makes the cell, onBindViewHolder fills it and attaches a click
 * handler, and the handler passes only the tapped Tribe, without its position.
 */
package com.renvodex.class_app.find_tribe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.belriria.core.views.SimpleRecyclerViewAdapter;
import cn.belriria.core.views.SimpleViewHolder;

import com.renvodex.class_app.find_tribe.cell.FindTribeListCell;

import core_lib.domainbean_model.TribeList.Tribe;

import java.util.List;

public class FindTribeAdapter extends SimpleRecyclerViewAdapter<Tribe, SimpleViewHolder> {
    public FindTribeAdapter(Context context) {
        super(context);
    }

    /**
     * The raw List parameter takes any list, with no compile-time check that its elements are
     * Tribe.
     */
    public FindTribeAdapter(Context context, List items) {
        super(context, items);
    }

    // 返回一个具体的ViewHolder。
    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder<>(new FindTribeListCell(getContext()));
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {

        // The cast is valid only because onCreateViewHolder always creates a FindTribeListCell.
        FindTribeListCell findTribeListCell = (FindTribeListCell) holder.itemView;

        findTribeListCell.bind(getItem(position));

        // A new handler is attached on each bind and replaces the recycled cell's old one, so a
        // tap fetches the item at this bind's position.
        findTribeListCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after binding still
                // applies, and while it is null taps are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItem(position));
                }
            }
        });
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(Tribe info);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

}
