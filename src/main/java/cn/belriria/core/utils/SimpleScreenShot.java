/*
 * Captures view content into bitmaps through the drawing cache. It can capture a cropped region of
 * any view, or an activity's whole window, with or without the status bar and optionally scaled
 * down. The window capture is also re-encoded through ImageTools and decoded as RGB_565.
 */
package cn.belriria.core.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;

/**
 * 截屏工具类
 */
public final class SimpleScreenShot {
    private SimpleScreenShot() {
    }

    /**
     * 获取view的一部分截屏, 失败时返回null
     */
    public static Bitmap getViewShotBitmap(View v, int x, int y, int w, int h) {
        Bitmap bmp = null;
        try {
            v.setDrawingCacheEnabled(true);
            // 尺寸为 0 或者太大时, 建不出 drawing cache
            Bitmap drawingCache = v.getDrawingCache();
            if (drawingCache != null) {
                // createBitmap throws IllegalArgumentException when the x, y, w, h rectangle falls
                // outside the cache; that is logged and null is returned.
                bmp = Bitmap.createBitmap(drawingCache, x, y, w, h);
            }
        } catch (IllegalArgumentException e) {
            DebugLog.e("", e.getLocalizedMessage());
        } finally {
            // Runs on every path, so the view is always left with its drawing cache off.
            v.setDrawingCacheEnabled(false);
        }
        return bmp;
    }

    /**
     * 获取Activity的截屏
     *
     * @param dstwidth     目标尺寸,如果传<=0按原大小截取,否则长边等比缩放到该值
     * @param isKeepStatus 是否包含status bar
     */
    public static Bitmap takeActivityScreenShot(Activity activity, int dstwidth, boolean isKeepStatus) throws Exception {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        //除去statusbar
        int statusBarHeight = 0;
        if (!isKeepStatus) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The top of the visible display frame is used as the status bar height and cut from
            // the top of the capture.
            statusBarHeight = frame.top;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        Matrix m = new Matrix();
        // Scales so the longer side becomes dstwidth: a 1080x1920 window with dstwidth 540 uses
        // 540/1920 = 0.28125.
        if (dstwidth > 0) {
            //等比缩放
            if (width > height) {
                float s = ((float) dstwidth / width);
                m.postScale(s, s);
            } else {
                float s = ((float) dstwidth / height);
                m.postScale(s, s);
            }
        }
        //按压缩后的大小切割bitmap
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeight, width, height - statusBarHeight, m, true);
        // The cropped copy no longer needs the cache, so it is freed before re-encoding.
        view.destroyDrawingCache();
        //再次压缩,防止原图太大
        byte[] bt = ImageTools.bitmapToByteArray(bmp, 85);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel and has no alpha, half the memory of ARGB_8888.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeByteArray(bt, 0, bt.length, opts);
    }
}
