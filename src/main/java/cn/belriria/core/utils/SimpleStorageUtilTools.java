/*
 * Reads the external storage mount state and the free bytes in the external storage directory from
 * the platform.
 */
package cn.belriria.core.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * 外部存储 (SD卡) 的状态.
 */
public final class SimpleStorageUtilTools {

    private SimpleStorageUtilTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * True only for MEDIA_MOUNTED, so a read-only mount reports another state and returns false.
     */
    public static boolean isExternalStoreWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * SD卡剩余的可用空间, 单位字节.
     */
    public static long getSDCardFreeSize() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
    }
}
