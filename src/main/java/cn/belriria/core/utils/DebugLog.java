package cn.belriria.core.utils;

import android.util.Log;

/**
 * 日志输出工具.
 */
public final class DebugLog {

    private DebugLog() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    public static void e(String tag, String msg) {
        // Log.e refuses a null message, and callers pass e.getLocalizedMessage().
        Log.e(tag, "" + msg);
    }
}
