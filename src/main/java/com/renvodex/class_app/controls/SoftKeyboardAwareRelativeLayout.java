/*
 * A RelativeLayout that, on each measure pass, compares the height its parent now offers with its
 * current height. It tells a listener whether the drop exceeds a fifth of the current height,
 * which it reports as the soft keyboard being shown.
 */
package com.renvodex.class_app.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SoftKeyboardAwareRelativeLayout extends RelativeLayout {
    private OnSoftKeyboardToggleListener onSoftKeyboardToggleListener;

    public SoftKeyboardAwareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int newHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        final int proposedHeight = getHeight();

        if (onSoftKeyboardToggleListener != null) {
            // For example, a current height of 2000 with 1200 offered gives 800 > 400, so it
            // reports true; with 1900 offered, 100 reports false. It fires on every measure, so
            // repeats are possible, and at first layout the height is 0, giving false.
            onSoftKeyboardToggleListener.onSoftKeyboardToggleChange(proposedHeight - newHeight > (proposedHeight * 0.2d));
        }

        // Measuring proceeds normally after the listener returns.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnSoftKeyboardToggleListener(OnSoftKeyboardToggleListener listener) {
        onSoftKeyboardToggleListener = listener;
    }

    public interface OnSoftKeyboardToggleListener {
        void onSoftKeyboardToggleChange(boolean isKeyboardShown);
    }
}
