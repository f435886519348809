/*
 * Contract each cache module implements: entries are read, tested, stored or cleared by a request
 * bean, with separate network and local store paths and a whole-module disk save.
 */
package core_lib.presenter_cache;

public interface IPCacheHelper<CacheRequestBean, CacheRespondBean> {


    void initiate();

    void clearAllCache();

    void clearCache(CacheRequestBean bean);

    boolean isHasCache(CacheRequestBean cacheRequestBean);

    CacheRespondBean getCache(CacheRequestBean cacheRequestBean);

    void setCacheFromNet(CacheRequestBean cacheRequestBean, CacheRespondBean cacheRespondBean, Object params);

    void setCacheFromLocal(CacheRequestBean cacheRequestBean, CacheRespondBean cacheRespondBean);


    void saveCacheToDisk();


}
