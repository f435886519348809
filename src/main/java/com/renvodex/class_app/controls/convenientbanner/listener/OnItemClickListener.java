/*
 * Callback that receives the position of a clicked item.
 */
package com.renvodex.class_app.controls.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
