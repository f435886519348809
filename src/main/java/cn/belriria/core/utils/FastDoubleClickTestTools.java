/*
 * Flags clicks that arrive within 500 ms of the last accepted one, using one static timestamp
 * shared by all callers.
 */
package cn.belriria.core.utils;

/**
 * [快速双击的测试工具类]<br>
 */
public final class FastDoubleClickTestTools {

    private FastDoubleClickTestTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        // Only accepted clicks move the timestamp.
        lastClickTime = time;
        return false;
    }

}
