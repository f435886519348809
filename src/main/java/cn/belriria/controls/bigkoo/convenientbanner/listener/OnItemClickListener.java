/*
 * Callback that reports a tapped banner page by its index in the page list.
 */
package cn.belriria.controls.bigkoo.convenientbanner.listener;

/**
 * 广告条中item的点击回调的监听器
 *
 */
public interface OnItemClickListener extends com.renvodex.class_app.controls.convenientbanner.listener.OnItemClickListener {

    void onItemClick(int position);
}
