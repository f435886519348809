/*
 * Adds a ready getView helper to SimpleBaseAdapter: for a new row it inflates the layout, builds a
 * view holder by reflection and keeps it in the view's tag; on every call it passes holder, row
 * data and position to initializeViews. A subclass's getView is expected to call this helper with
 * its layout id and holder class.
 */
package cn.belriria.core.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.belriria.core.utils.DebugLog;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * 描述 : 扩展适配器基类, 提供了封装好的 `getView` 方法. 继承之后只需要复写 initializeViews 初始化view即可.
 */
public abstract class SimpleBaseAdapterEx<Model, ViewHolder> extends SimpleBaseAdapter<Model> {

    public SimpleBaseAdapterEx(Context context) {
        super(context);
    }

    public SimpleBaseAdapterEx(Context context, List<Model> dataSource) {
        super(context, dataSource);
    }

    protected View getView(int position, View convertView, ViewGroup parent, int layoutId, Class<?> holderClz) {


        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
            try {
                // 通过反射以 View 为参数创建 ViewHolder
                Constructor<?> constructor = holderClz.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                Object newHolder = constructor.newInstance(convertView);
                convertView.setTag(newHolder);
            } catch (Exception e) {
                // If the holder cannot be built, the error is logged and thrown, so no row is
                // shown with a null holder.
                DebugLog.e("SimpleBaseAdapter", e.getLocalizedMessage());
                throw new RuntimeException("创建 ViewHolder 失败 : " + holderClz.getName(), e);
            }
        }

        // Recycled rows reuse the holder stored in their tag, so reflection runs once per created
        // row.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        Model currData = getItem(position);
        initializeViews(holder, currData, position);

        return convertView;
    }

    /**
     * 具体实现
     */
    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    public abstract void initializeViews(ViewHolder holder, Model model, int position);
}
