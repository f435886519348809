/*
 * Adapts a list of AppMessage to a RecyclerView. Each view holder wraps a newly created
 * CellMessage, and binding hands the item at the position to the holder.
 */
package com.renvodex.class_app.message_center;

import android.content.Context;
import android.view.ViewGroup;

import cn.belriria.core.views.SimpleRecyclerViewAdapter;
import cn.belriria.core.views.SimpleViewHolder;

import core_lib.domainbean_model.message.AppMessage;

import java.util.List;

/**
 * 消息中心列表, 每一行是一个 CellMessage.
 */
public class MessageListAdapter extends SimpleRecyclerViewAdapter<AppMessage, SimpleViewHolder> {

    public MessageListAdapter(Context context, List<AppMessage> dataSource) {
        super(context, dataSource);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same cell type.
        return new SimpleViewHolder<>(new CellMessage(getContext()));
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // Binding goes through SimpleViewHolder.bind with the item at this position.
        holder.bind(getItem(position));
    }
}
