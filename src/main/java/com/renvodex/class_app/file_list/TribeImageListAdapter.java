/*
 * Shows NewImageInfo items as TribeImageListCell rows in a RecyclerView and passes taps on to an
 * optional listener. onCreateViewHolder makes a bare cell, onBindViewHolder fills it and attaches
 * a click handler, and the handler calls the listener with the item and its position.
 */
package com.renvodex.class_app.file_list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.belriria.core.views.SimpleRecyclerViewAdapter;
import cn.belriria.core.views.SimpleViewHolder;

import core_lib.domainbean_model.NewPostsList.NewImageInfo;

import java.util.List;

public class TribeImageListAdapter extends
        SimpleRecyclerViewAdapter<NewImageInfo,SimpleViewHolder> {
    public TribeImageListAdapter(Context context) {
        super(context);
    }

    public TribeImageListAdapter(Context context, List<NewImageInfo> items) {
        super(context, items);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder<>(new TribeImageListCell(getContext()));
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever creates TribeImageListCell views, so
        // any other view type added here would need its own branch.
        TribeImageListCell cell = (TribeImageListCell) holder.itemView;
        cell.bind(getItem(position));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after binding still gets
                // taps, and taps do nothing while it is null.
                if (onItemClickListener!=null) {
                    onItemClickListener.onItemClick(getItem(position),position);
                }
            }
        });

    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(NewImageInfo info,int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
