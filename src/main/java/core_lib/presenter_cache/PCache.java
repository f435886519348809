/*
 * Facade over the per-type cache modules. Every per-request call looks up, in PCacheHelperMap, the
 * helper registered for the runtime class of the request bean and forwards to it. An unregistered
 * class gets that map's no-op helper, so reads give null or false and writes do nothing. The bulk
 * operations walk only helpers already created, so a module never requested is neither cleared nor
 * saved.
 */
package core_lib.presenter_cache;

import java.util.List;

public enum PCache {


    /**
     * 这个枚举类只能实例化这一个实例对象
     */
    getInstance;


    /**
     * cacheRequestBean must be non-null, because its getClass() selects the helper.
     */
    public <CacheRequestBean, CacheRespondBean> CacheRespondBean getCache(CacheRequestBean cacheRequestBean) {

        // The cast to the caller's type parameter is unchecked, so a helper returning another type
        // fails with ClassCastException where the caller assigns the result.
        return (CacheRespondBean) PCacheHelperMap.getInstance.getCacheHelperWithCacheRequestBean(cacheRequestBean.getClass())
                .getCache(cacheRequestBean);

    }

    public <CacheRequestBean, CacheRespondBean> void setCache(CacheRequestBean cacheRequestBean, CacheRespondBean cacheRespondBean) {

        // Stores through setCacheFromLocal, so no network params reach the helper.
        PCacheHelperMap.getInstance.getCacheHelperWithCacheRequestBean(cacheRequestBean.getClass()).setCacheFromLocal(cacheRequestBean, cacheRespondBean);

    }

    public <CacheRequestBean> boolean hasCache(CacheRequestBean cacheRequestBean) {

        return PCacheHelperMap.getInstance.getCacheHelperWithCacheRequestBean(cacheRequestBean.getClass()).isHasCache(cacheRequestBean);

    }

    /**
     * 删除满足传入条件的缓存
     *
     * @param cacheRequestBean 要删除的缓存信息, 用所带的条件来表达
     * @param <CacheRequestBean> 条件块是什么类型
     */
    public <CacheRequestBean> void removeCacheByConditions(CacheRequestBean cacheRequestBean) {

        PCacheHelperMap.getInstance.getCacheHelperWithCacheRequestBean(cacheRequestBean.getClass()).clearCache(cacheRequestBean);

    }

    /**
     * Unlike removeCacheByConditions, the bean only picks the module, and every entry in that
     * module is cleared whatever the bean contains.
     */
    public <CacheRequestBean> void removeThisCache(CacheRequestBean cacheRequestBean) {

        PCacheHelperMap.getInstance.getCacheHelperWithCacheRequestBean(cacheRequestBean.getClass()).clearAllCache();

    }

    public void removeAllCache() {

        // Only lazily created helpers are listed, which is enough because a module never created
        // holds nothing to clear.
        List<IPCacheHelper> cacheHelpers = PCacheHelperMap.getInstance.getAllCacheHelpers();
        for (IPCacheHelper cacheHelper : cacheHelpers) {

            cacheHelper.clearAllCache();

        }

    }

    public void saveAllCacheToDisk() {

        List<IPCacheHelper> cacheHelpers = PCacheHelperMap.getInstance.getAllCacheHelpers();
        for (IPCacheHelper cacheHelper : cacheHelpers) {

            cacheHelper.saveCacheToDisk();

        }

    }

    /**
     * Saves only the module that serves this request bean's class, creating it first if it has not
     * been used yet.
     */
    public <CacheRequestBean> void saveCacheToDisk(CacheRequestBean cacheRequestBean) {

        PCacheHelperMap.getInstance.getCacheHelperWithCacheRequestBean(cacheRequestBean.getClass()).saveCacheToDisk();

    }


}
