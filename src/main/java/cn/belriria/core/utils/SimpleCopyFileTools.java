/*
 * Copies a source file, or writes a byte array, to a destination path through buffered streams.
 * Any failure is logged under one tag and turned into a false return instead of an exception.
 */
package cn.belriria.core.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件拷贝工具, 失败时返回 false.
 */
public final class SimpleCopyFileTools {

    /**
     * Throws even when reached through reflection, so no instance can exist.
     */
    private SimpleCopyFileTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    public static boolean copyFileUseBufferedStream(String srcFilePath, String destFilePath) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(srcFilePath));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(destFilePath))) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 only at end of stream. Writing just length bytes keeps a short last
            // chunk, such as 100 bytes after a full 8192, from carrying stale bytes left in the
            // buffer.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            // Both streams close as the try block exits, which flushes the buffered output. If
            // that close throws, the catch still runs and the result becomes false.
            return true;
        } catch (Exception e) {
            DebugLog.e("SimpleCopyFileTools", e.toString());
            return false;
        }
    }

    /**
     * A null data array throws inside the try and so returns false. The destination file is
     * created or truncated before any write.
     */
    public static boolean copyFileUseBufferedStream(byte[] data, String destFilePath) {
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(destFilePath))) {
            out.write(data);
            return true;
        } catch (Exception e) {
            DebugLog.e("SimpleCopyFileTools", e.toString());
            return false;
        }
    }
}
