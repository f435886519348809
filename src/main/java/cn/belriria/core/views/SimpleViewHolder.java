/*
 * RecyclerView holder whose item view is a BaseControl; bind and unbind are handed straight to
 * that control.
 */
package cn.belriria.core.views;

import android.support.v7.widget.RecyclerView;

/**
 * 描述 : 可以自行继承此类, 也可以对组合控件继承使用
 * 可以通过覆写的方式在 unbind 方法里面实现解除监听.
 */
public class SimpleViewHolder<DataModel> extends RecyclerView.ViewHolder implements IDataBind<DataModel> {

    public SimpleViewHolder(BaseControl itemView) {
        super(itemView);
    }

    /**
     * The cast always holds because the constructor only accepts a BaseControl.
     */
    @Override
    public void bind(DataModel dataModel) {
        ((BaseControl) itemView).bind(dataModel);
    }

    @Override
    public void unbind() {
        ((BaseControl) itemView).unbind();
    }
}
