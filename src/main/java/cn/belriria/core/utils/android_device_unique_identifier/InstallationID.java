/*
 * Returns a per-installation id. The first call creates a file with a random UUID in the app's
 * files directory if there is none, reads the file back, and caches the text in a static field.
 * Later calls return that cache.
 */
package cn.belriria.core.utils.android_device_unique_identifier;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 安装标识: 首次调用时生成一个随机 UUID 写入应用私有目录的 INSTALLATION 文件, 卸载重装后会变化.
 */
public final class InstallationID {

    private static final String INSTALLATION = "INSTALLATION";

    private static String sID;

    private InstallationID() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * synchronized, so two first calls in this process cannot both create the file or read it
     * while it is half written.
     */
    public static synchronized String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
                    out.close();
                }
                RandomAccessFile file = new RandomAccessFile(installation, "r");
                // The whole file is read, so the id is exactly the stored text, decoded as UTF-8.
                byte[] bytes = new byte[(int) file.length()];
                file.readFully(bytes);
                file.close();
                sID = new String(bytes, "UTF-8");
            } catch (IOException e) {
                // An IO failure becomes an unchecked exception. sID stays null, so the next call
                // tries again.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
}
