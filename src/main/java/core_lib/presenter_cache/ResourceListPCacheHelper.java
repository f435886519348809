/*
 * Implements the presenter cache interface with one ResourceListNetRespondBean field. Net results
 * are merged into it through PCacheTools.updateList, and a local result replaces it outright. The
 * request bean is ignored for lookups and clears, and initiate and saveCacheToDisk do nothing.
 */
package core_lib.presenter_cache;

import core_lib.domainbean_model.ResourceCenter.ResourceListNetRequestBean;
import core_lib.domainbean_model.ResourceCenter.ResourceListNetRespondBean;

/**
 * 资源图片列表 (starresourcelist) 的缓存: 请求过的各页合成一个列表, 偏移量为 0 的请求替换原列表,
 * 之后的偏移量追加在后面. 列表没有筛选条件, 所以不论请求 bean 的内容, 只存一份. 只存在内存中.
 */
public class ResourceListPCacheHelper implements IPCacheHelper<ResourceListNetRequestBean, ResourceListNetRespondBean> {

    private ResourceListNetRespondBean cache;

    @Override
    public void initiate() {

    }

    @Override
    public void clearAllCache() {

        cache = null;

    }

    @Override
    public void clearCache(ResourceListNetRequestBean bean) {

        // Has the same effect as clearAllCache, whatever bean is passed.
        cache = null;

    }

    @Override
    public boolean isHasCache(ResourceListNetRequestBean cacheRequestBean) {

        // True after any setCacheFromNet call, even when the merged list is empty. It is false
        // after a clear or after setCacheFromLocal with null.
        return cache != null;

    }

    @Override
    public ResourceListNetRespondBean getCache(ResourceListNetRequestBean cacheRequestBean) {

        return cache;

    }

    @Override
    public void setCacheFromNet(ResourceListNetRequestBean cacheRequestBean, ResourceListNetRespondBean cacheRespondBean, Object params) {

        if (cache == null) {

            // The first net result starts from an empty bean, so updateList always has a target to
            // merge into.
            cache = new ResourceListNetRespondBean();

        }
        PCacheTools.updateList(cacheRequestBean, cache, cacheRespondBean);

    }

    @Override
    public void setCacheFromLocal(ResourceListNetRequestBean cacheRequestBean, ResourceListNetRespondBean cacheRespondBean) {

        // Keeps the reference it is given instead of merging. Passing null empties the cache.
        cache = cacheRespondBean;

    }

    @Override
    public void saveCacheToDisk() {

    }

}
