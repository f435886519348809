/*
 * Contract for a holder that creates a view and later fills it with one item's data.
 */
package com.renvodex.class_app.controls.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, final int position, T data);
}
