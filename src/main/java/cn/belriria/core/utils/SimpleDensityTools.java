/*
 * Converts between dp, sp and pixels using the display metrics of the application held by
 * ApplicationSingleton, which must be set before any call.
 */
package cn.belriria.core.utils;

import android.util.TypedValue;

/**
 * 单位转换工具类
 */
public final class SimpleDensityTools {
    private SimpleDensityTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }


    /**
     * dp转px
     */
    public static int dpToPx(float dp) {
        // applyDimension multiplies by density and the cast drops the fraction: 3dp at density 1.5
        // gives 4.5, returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ApplicationSingleton.getInstance.getApplication().getResources().getDisplayMetrics());
    }

    /**
     * sp转px
     */
    public static int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                ApplicationSingleton.getInstance.getApplication().getResources().getDisplayMetrics());
    }

    /**
     * px转dp
     */
    public static float pxToDp(float px) {
        return (px / ApplicationSingleton.getInstance.getApplication().getResources().getDisplayMetrics().density);

    }

    /**
     * px转sp
     */
    public static float pxToSp(float px) {
        // Divides by scaledDensity, which includes the user's font scale, so this undoes spToPx
        // apart from its truncation.
        return (px / ApplicationSingleton.getInstance.getApplication().getResources().getDisplayMetrics().scaledDensity);
    }
}
