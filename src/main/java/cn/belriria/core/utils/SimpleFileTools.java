/*
 * Static helpers for files: recursive folder deletion, folder size totals, and splitting a file
 * name at its last dot. deleteFolder and getFolderSize walk the directory tree by calling
 * themselves once for each subfolder.
 */
package cn.belriria.core.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件操作工具类
 *
 */
public final class SimpleFileTools {
    private SimpleFileTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }


    /**
     * 删除文件夹和文件夹里面的文件
     * @param isRemoveSelf :是否删除文件夹自己
     */
    public static void deleteFolder(String pPath,boolean isRemoveSelf) {
        if (!TextUtils.isEmpty(pPath)) {
            File dir = new File(pPath);
            // A missing path or a plain file is left untouched.
            if (!dir.exists() || !dir.isDirectory())
                return;

            // If the listing fails, nothing is removed, not even the folder itself when
            // isRemoveSelf is set.
            if (dir.listFiles() != null) {
                // Subfolders are always removed whole, because their contents are deleted first;
                // failed deletes are ignored.
                for (File file : dir.listFiles()) {
                    if (file.isFile())
                        file.delete(); // 删除所有文件
                    else if (file.isDirectory())
                        deleteFolder(file.getAbsolutePath(),true); // 递规的方式删除文件夹
                }

                if (isRemoveSelf) {
                    dir.delete();// 删除目录本身
                }
            }
        }
    }


    public static void deleteFolder(File dir,boolean isRemoveSelf){
        deleteFolder(dir.getPath(),isRemoveSelf);
    }

    /**
     * 获取文件扩展名
     * @param filename
     * @return
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            // Example: "a.tar.gz" gives "gz"; a name with no dot or ending in a dot, such as "a.",
            // is returned unchanged, and null stays null.
            if ((dot >-1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }
    /**
     * 获取不带扩展名的文件名
     *
     * @param filename
     * @return
     */
    public static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            // Cuts at the last dot: "a.tar.gz" gives "a.tar", "a." gives "a", and a name without a
            // dot is returned whole.
            if ((dot >-1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * 取得文件夹大小
     * @param f
     * @return
     */
    public static long getFolderSize(File f) {
        long size = 0;
        // A nonexistent path is neither file nor directory and counts as 0, and so does a
        // directory whose listing fails.
        if(f.isFile()){
            size = size+ f.length();
        }
        else if(f.isDirectory()){
            File flist[] = f.listFiles();
            if(flist != null){
                for (File file : flist) {
                    size = size+ getFolderSize(file);
                }
            }
        }

        return size;
    }

    public static String lastPathComponent(String pPath) {
        return "";
    }

    public static String pathExtension(String pPath) {
        return "";
    }

    public static String stringByDeletingPathExtension(String filePath) {
        return "";
    }
}
