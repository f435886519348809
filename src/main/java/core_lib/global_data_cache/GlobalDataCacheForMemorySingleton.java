/*
 * Holds app-wide values in memory as an enum singleton: a cookie mirrored to disk and a
 * fans-posts-list visibility flag. The cookie starts from GlobalDataCacheForDiskTools.getCookies()
 * when the enum loads. getCookie and setCookie share one read-write lock, so setCookie updates the
 * field and calls the disk setter as one step under the write lock. The flag is read and written
 * without the lock.
 */
package core_lib.global_data_cache;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 存储在手机内存中的全局数据的缓存
 * 简介:
 * 1, 用于存储一些Global缓存数据到内存中.
 *
 */
public enum GlobalDataCacheForMemorySingleton {

    getInstance;

    private final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    private String cookie = GlobalDataCacheForDiskTools.getCookies();

    public String getCookie() {
        ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
        try {
            readLock.lock();
            return cookie;
        } finally {
            readLock.unlock();
        }
    }

    public void setCookie(String cookie) {
        ReentrantReadWriteLock.WriteLock writeLock = readWriteLock.writeLock();
        try {
            writeLock.lock();
            this.cookie = cookie;
            GlobalDataCacheForDiskTools.setCookies(cookie);
        } finally {
            writeLock.unlock();
        }
    }

    private boolean isFansPostsListFragmentVisible;
    public boolean isFansPostsListFragmentVisible() {
        return isFansPostsListFragmentVisible;
    }

    public void setIsFansPostsListFragmentVisible(boolean isFansPostsListFragmentVisible) {
        this.isFansPostsListFragmentVisible = isFansPostsListFragmentVisible;
    }

    /**
     * 私有化构造方法
     */
    GlobalDataCacheForMemorySingleton() {
    }

    /**
     * Empty body; calling it through getInstance loads the enum, which runs the disk read of the
     * cookie.
     */
    public void init() {
    }
}
