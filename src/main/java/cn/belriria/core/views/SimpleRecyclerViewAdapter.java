/*
 * RecyclerView counterpart of the list adapter base: it keeps one caller-owned list, possibly
 * null, reports its size as the item count, and offers read, append, insert and remove helpers
 * that each call notifyDataSetChanged after a change. Subclasses still create and bind view
 * holders.
 */
package cn.belriria.core.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 描述 : 适配器基类, 如: 扩展添加元素方法等
 */
public abstract class SimpleRecyclerViewAdapter<Model, ViewHolder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Held by reference, not copied; null means zero items.
     */
    private List<Model> dataSource;
    private final Context context;

    public SimpleRecyclerViewAdapter(Context context) {
        if (context == null)
            throw new RuntimeException("入参 context 为空.");
        this.context = context;
    }

    public SimpleRecyclerViewAdapter(Context context, List<Model> dataSource) {
        if (context == null)
            throw new RuntimeException("入参 context 为空.");
        this.context = context;
        this.dataSource = dataSource;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 返回当前数据源 可以为 null .
     */
    public List<Model> getDataSource() {
        return dataSource;
    }

    /**
     * 返回第一个 Item
     * 可能会返回 null 则数据源没有数据或者 dataSource 为空
     */
    public Model getFirstItem() {
        if (dataSource != null && dataSource.size() > 0) {
            return dataSource.get(0);
        }
        return null;
    }

    /**
     * 返回最后一个 Item
     * 可能会返回 null 则数据源没有数据或者 dataSource 为空
     */
    public Model getLastItem() {
        if (dataSource != null && dataSource.size() > 0) {
            return dataSource.get(dataSource.size() - 1);
        }
        return null;
    }

    /**
     * 改变原数据源后, 调用此方法.
     */
    public void changeDataSource(List<Model> dataList) {
        this.dataSource = dataList;
        notifyDataSetChanged();
    }

    /**
     * 分页: 加载到数据, 需要加入到 dataSource 最前.
     */
    public void appendDataSourceAtBegin(List<Model> list) {
        // Returns without change or notification when either list is null or both are the same
        // list, so a list is never appended to itself.
        if (list == null || dataSource == null || list == dataSource)
            return;
        this.dataSource.addAll(0, list);
        notifyDataSetChanged();
    }

    /**
     * 分页: 加载到数据, 需要加入到 dataSource 最后.
     */
    public void appendDataSourceAtEnd(List<Model> list) {
        if (list == null || dataSource == null || list == dataSource)
            return;
        this.dataSource.addAll(list);
        notifyDataSetChanged();
    }

    protected boolean isLastCell(int position) {
        // With 3 items, position 2 is the last cell; with none, no position is.
        return (position + 1) == this.getItemCount();
    }

    protected boolean isFirstCell(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        return dataSource == null ? 0 : dataSource.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items before it are added or removed.
        return position;
    }

    public Model getItem(int position) {
        // Positions outside 0 to size-1 return null rather than throwing.
        return (position < 0 || position >= dataSource.size()) ? null : dataSource.get(position);
    }

    public void add(int index, Model model) {
        if (dataSource != null) {
            dataSource.add(index, model);
            notifyDataSetChanged();
        }
    }

    public void remove(Model model) {
        // Removes the first equal element, then redraws all rows through notifyDataSetChanged
        // rather than signalling one removal.
        if (dataSource != null && dataSource.contains(model)) {
            dataSource.remove(model);
            notifyDataSetChanged();
        }
    }
}
