/*
 * Builds the File paths for the app's disk caches and creates those directories. Most paths sit
 * under an external-storage root named from the app name given to init, so init must run before
 * any path method. createLocalCacheDirectories builds every SD-card path and makes the missing
 * directories. The theme path instead lives in the Context's internal cache directory and is not
 * created here. getLocalCacheDataSize and clearLocalCache both walk the list from
 * directoriesCanBeClearByTheUser.
 */
package core_lib.global_data_cache;

import android.content.Context;
import android.os.Environment;

import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.SimpleFileTools;
import cn.belriria.core.utils.SimpleStorageUtilTools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据缓存路径(磁盘上的静态缓存数据)
 * 简介:
 * 1, 该类提供了各种类型缓存数据的存储目录.
 */
public final class LocalCacheDataPathConstantTools {

    private LocalCacheDataPathConstantTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    private final static String TAG = "LocalCacheDataPathConstantTools";

    /**
     * Stays empty until init runs; before that the root is ".../belriria_" and the picture folder
     * is "/_Pictures".
     */
    private static String APP_NAME = "";

    public static void init(String appName) {
        APP_NAME = appName;
    }

    /**
     * 本地的缓存数据存储的根目录(即: 以SD卡为目录的根节点)
     */
    public static File localCacheDirectoryRootPathInSDCard() {
        // Root of every SD card cache path; for example, app name "demo" gives "<external
        // storage>/belriria_demo".
        return new File(Environment.getExternalStorageDirectory().getPath() + "/belriria_" + APP_NAME);
    }

    /**
     * UserData缓存目录的根目录(本地保存的用户的所有数据的目录, 目录存在的地方为SD卡)
     */
    public static File userDataCacheRootPathInSDCard() {
        // Each subdirectory path appends its suffix to the root File's path string, so it follows
        // any later init call.
        return new File(localCacheDirectoryRootPathInSDCard() + "/UserData");
    }

    /**
     * 地区( 即: 省市区) 数据库的缓存目录
     */
    public static File localCacheAreaDatabaseRootPathInSDCard() {
        return new File(localCacheDirectoryRootPathInSDCard() + "/AreaDatabase");
    }

    /**
     * 缓存缩率图的目录 (目录存储在 SD 卡)
     */
    public static File thumbnailCachePathInSDCard() {
        return new File(localCacheDirectoryRootPathInSDCard() + "/Thumbnail");
    }

    /**
     * 缓存高清图的目录(目录存储在SD卡上)
     */
    public static File HDImageCachePathInSDCard() {
        // The app name appears twice here; for example, "demo" gives
        // ".../belriria_demo/demo_Pictures".
        return new File(localCacheDirectoryRootPathInSDCard() + "/" + APP_NAME + "_Pictures");
    }

    /**
     * 用户头像选择时, 存放临时选择的 图片 的目录(目录位于SD卡上)
     */
    public static File userIconTmpCachePathInSDCard() {
        return new File(localCacheDirectoryRootPathInSDCard() + "/UserIconTmp");
    }

    /**
     * 发帖时, 选择图片需要获取临时图片的目录(目录 存储在SD卡上)
     */
    public static File postsImageTmpCachePathInSDCard() {
        return new File(localCacheDirectoryRootPathInSDCard() + "/PostsImageTmp");
    }

    /**
     * 发帖时, 语音临时文件缓存的目录
     */
    public static File postsAudioTmpCachePathInSDCard() {
        return new File(localCacheDirectoryRootPathInSDCard() + "/PostsAudioTmp");
    }

    /**
     * 发帖同步到第三方服务平台上的时候, 缓存存储的目录(位于SD卡上)
     */
    public static File postsImageSyncToThirdPartyPlatformTmpCachePathInSDCard() {
        return new File(localCacheDirectoryRootPathInSDCard() + "/SyncImageTmp");
    }

    /**
     * 存放广告的缓存目录(位于SD卡上)
     */
    public static File appAdCachePathInSDCard() {
        return new File(localCacheDirectoryRootPathInSDCard() + "/Ad");
    }

    /**
     * 存放APP推荐应用的缓存的目录(位于SD卡上)
     */
    public static File promotionAppsDirCachePathInSDCard() {
        return new File(localCacheDirectoryRootPathInSDCard() + "/PromotionApps");
    }

    /**
     * 新版本的APP存放的目录(位于SD卡上)
     */
    public static File newVersionAppDirCachePathInSDCard() {
        return new File(localCacheDirectoryRootPathInSDCard() + "/NewVersionApp");
    }

    /**
     * 切换主题存放的路径(位于设备缓存中)
     */
    public static File themeCachePathInDevice(Context context) {
        // Uses the app-internal cache directory, so it needs a Context, does not depend on
        // APP_NAME and is left out of createLocalCacheDirectories.
        return new File(context.getCacheDir().getPath() + "/Theme");
    }

    /**
     * IM即时通讯存放的目录(位于SD卡上)
     */
    public static File IMCachePathInSDCard() {
        return new File(localCacheDirectoryRootPathInSDCard() + "/IM");
    }

    /**
     * 可以被用户手动清理的缓存目录
     */
    public static List<File> directoriesCanBeClearByTheUser() {
        // A new empty list is built on each call, so the size sum below returns 0 and the clear
        // loop deletes nothing.
        return new ArrayList<File>();
    }

    /**
     * 可以被用户手动清理的缓存大小
     */
    public static long getLocalCacheDataSize() {
        // Adds SimpleFileTools.getFolderSize for each listed directory; an empty list gives 0.
        long size = 0;
        for (File file : directoriesCanBeClearByTheUser()) {
            size += SimpleFileTools.getFolderSize(file);
        }
        return size;
    }

    /**
     * 删除本地的缓存数据
     */
    public static void clearLocalCache() {
        // Deletes each listed directory through SimpleFileTools.deleteFolder with false as its
        // second argument.
        for (File file : directoriesCanBeClearByTheUser()) {
            SimpleFileTools.deleteFolder(file, false);
        }
    }

    /**
     * 创建本地缓存（外部存储）的目录
     */
    public static void createLocalCacheDirectories() {
        // If external storage is not writable, nothing is created and only an error is logged.
        if (!SimpleStorageUtilTools.isExternalStoreWritable()) {
            DebugLog.e(TAG, "创建本地缓存目录失败, 因为外部存储不可写操作.");
            return;
        }
        // The root is listed first, though mkdirs also creates any missing parent directories for
        // the entries after it.
        List<File> list = new ArrayList<File>();
        list.add(localCacheDirectoryRootPathInSDCard());
        list.add(userDataCacheRootPathInSDCard());
        list.add(localCacheAreaDatabaseRootPathInSDCard());
        list.add(thumbnailCachePathInSDCard());
        list.add(HDImageCachePathInSDCard());
        list.add(userIconTmpCachePathInSDCard());
        list.add(postsImageTmpCachePathInSDCard());
        list.add(postsAudioTmpCachePathInSDCard());
        list.add(postsImageSyncToThirdPartyPlatformTmpCachePathInSDCard());
        list.add(appAdCachePathInSDCard());
        list.add(promotionAppsDirCachePathInSDCard());
        list.add(newVersionAppDirCachePathInSDCard());
        list.add(IMCachePathInSDCard());
        for (File fileItem : list) {
            // The exists check is needed because mkdirs returns false for a directory that already
            // exists, which would log a false error.
            if (!fileItem.exists()) {
                if (!fileItem.mkdirs()) {
                    // A failed directory is only logged; the loop goes on to the remaining
                    // directories.
                    DebugLog.e(TAG, "创建重要的本地缓存目录失败, 目录路径是-->" + fileItem.getPath());
                }
            }
        }
    }
}
