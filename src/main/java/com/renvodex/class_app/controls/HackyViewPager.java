/*
 * A ViewPager whose touch handlers catch IllegalArgumentException from the base class and report
 * the event as not handled.
 */
package com.renvodex.class_app.controls;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * PhotoView 多点缩放时, ViewPager 会抛出 IllegalArgumentException (pointerIndex out of range),
 * 这里吞掉这个异常, 把这次触摸当作未处理.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // false means the pager does not intercept, so the child view keeps receiving this
            // gesture.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // false tells the parent this event was not consumed. The exception is only printed.
            return false;
        }
    }
}
