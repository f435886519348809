/*
 * Attaches touch listeners that add double-click detection or press-and-hold auto-repeat to a
 * view. Each helper replaces any touch listener already on the view, so the two cannot be combined
 * on one view. Repeats are scheduled on one static Handler bound to the main looper.
 */
package cn.belriria.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * View的事件监听相关拓展工具类
 * 双击、长按重复触发两种监听器
 *
 */

public final class SimpleViewClickListenerTools {
    private SimpleViewClickListenerTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 双击View监听器
     *
     * @param targetView
     * @param listener
     */
    public static void setDoubleClickListener(final View targetView, final OnDoubleClickListener listener) {

        // Only finger-up times are compared: ups at 1000 and 1300 ms are 300 ms apart, under 500,
        // so the listener fires. The first up is compared with 0 and never fires, and three quick
        // taps fire twice.
        targetView.setOnTouchListener(new View.OnTouchListener() {
            long lastClickUpTime = 0;
            long currentClickUpTime = 0;
            long CLICK_SPACING_TIME = 500;
            int clickcount = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        lastClickUpTime = currentClickUpTime;
                        currentClickUpTime = System.currentTimeMillis();
                        if (currentClickUpTime - lastClickUpTime < CLICK_SPACING_TIME) {
                            listener.onDoubleClick(targetView);
                        }
                        clickcount++;
                        break;
                    default:
                        break;
                }
                // Returning false lets the view still handle the touch, so ordinary clicks keep
                // working.
                return false;
            }
        });
    }

    public interface OnDoubleClickListener {
        /**
         * 当用户双击View后调用
         *
         * @param targetView
         */
        void onDoubleClick(View targetView);
    }

    /**
     * 长按触发重复View监听器
     *
     * @param targetView
     * @param listener
     */
    public static void setLongClickRepeatListener(final View targetView, final OnLongClickRepeatListener listener) {
        // Re-posts itself every 50 ms, so it keeps repeating until the callback is removed.
        Runnable timerRunnable = new Runnable() {
            @Override
            public void run() {
                listener.onLongClickRepeat(targetView);
                handler.postDelayed(this, 50);//延迟越小说明重复间隔越短
            }
        };

        targetView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // One call fires at once on press; repeating starts only if the finger is
                        // still down 1000 ms later.
                        listener.onLongClickRepeat(v);
                        //延迟越长，等待长按时间越长
                        handler.postDelayed(timerRunnable, 1000);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Removes the pending or repeating runnable; without this the repeat would
                        // never stop.
                        handler.removeCallbacks(timerRunnable);
                        break;
                    default:
                        break;
                }
                // Consuming every event means the view's own click and long-click handling never
                // runs.
                return true;
            }
        });
    }

    public interface OnLongClickRepeatListener {
        /**
         * 长按重复触发
         *
         * @param targetView
         */
        void onLongClickRepeat(View targetView);
    }
}
