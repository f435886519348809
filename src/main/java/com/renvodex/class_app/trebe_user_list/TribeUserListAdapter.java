/*
 * Adapts a list of TribeUserInfo to rows, creating a new CellTribeUserList for each view holder
 * and binding the member at each position into it. Row taps are forwarded to one optional listener
 * set from outside, which receives the tapped member.
 */
package com.renvodex.class_app.trebe_user_list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.belriria.core.views.SimpleRecyclerViewAdapter;
import cn.belriria.core.views.SimpleViewHolder;

import core_lib.domainbean_model.Tribememberlist.TribeUserInfo;

import java.util.List;

public class TribeUserListAdapter extends SimpleRecyclerViewAdapter<TribeUserInfo, SimpleViewHolder>
{

    public interface OnItemClickListener
    {
        void onItemClick(TribeUserInfo tribeUserInfo);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }


    public TribeUserListAdapter(Context context)
    {
        super(context);
    }

    public TribeUserListAdapter(Context context, List<TribeUserInfo> dataSource)
    {
        super(context, dataSource);
    }

    /**
     * Every holder wraps a fresh cell built from the adapter's context, so the view type is never
     * consulted.
     */
    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        CellTribeUserList cellTribeUserList = new CellTribeUserList(getContext());

        return new SimpleViewHolder<>(cellTribeUserList);
    }

    /**
     * A click listener is attached on every bind, and it replaces the one from the cell's previous
     * position when the row is recycled.
     */
    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position)
    {
        CellTribeUserList cellTribeUserList = (CellTribeUserList) holder.itemView;

        cellTribeUserList.bind(getItem(position));

        cellTribeUserList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Taps are ignored until a listener has been set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItem(position));
                }
            }
        });

    }




}
