/*
 * Registry that maps each request bean class to its cache helper class and builds each helper
 * lazily on first lookup. getCacheHelperWithCacheRequestBean checks the registration table, then
 * reflectively instantiates the helper and calls initiate once. It keeps the helper in
 * lazyLoadCache for later calls. PCache routes every cache operation through this lookup. An
 * unregistered class gets a shared no-op helper after a long Toast. ResourceListNetRequestBean is
 * the only class registered here.
 */
package core_lib.presenter_cache;

import android.widget.Toast;

import cn.belriria.core.utils.ApplicationSingleton;

import core_lib.domainbean_model.ResourceCenter.ResourceListNetRequestBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum PCacheHelperMap {


    getInstance;


    /**
     * Keys are exact runtime classes, so a subclass of a registered request bean does not match.
     */
    private final Map<Class, Class> cacheHelperMap = new HashMap<Class, Class>();

    PCacheHelperMap() {

        cacheHelperMap.put(ResourceListNetRequestBean.class, ResourceListPCacheHelper.class);

    }


    /**
     * Helpers already built, keyed by request class; an entry is added only after creation and
     * initiate both succeed.
     */
    private final Map<Class, IPCacheHelper> lazyLoadCache = new HashMap<Class, IPCacheHelper>();

    /**
     * Shared no-op helper handed out for unregistered classes, so callers get false or null
     * instead of an exception.
     */
    private IPCacheHelper safeNilObject = new IPCacheHelper<Object, Object>() {

        @Override
        public void initiate() {

        }

        @Override
        public void clearAllCache() {

        }

        @Override
        public void clearCache(Object bean) {

        }

        @Override
        public boolean isHasCache(Object cacheRequestBean) {

            return false;

        }

        @Override
        public Object getCache(Object cacheRequestBean) {

            return null;

        }

        @Override
        public void setCacheFromNet(Object cacheRequestBean, Object cacheRespondBean, Object params) {

        }

        @Override
        public void setCacheFromLocal(Object cacheRequestBean, Object cacheRespondBean) {

        }




        @Override
        public void saveCacheToDisk() {

        }

    };

    public boolean isHasCacheHelperWithCacheRequestBean(Class cacheRequestBeanClass) {

        return cacheHelperMap.containsKey(cacheRequestBeanClass);

    }

    /**
     * 通过传递进来的参数获取对应的缓存对象并返回, 缓存模块只有在第一次用到时才会被创建.
     * @param cacheRequestBeanClass 请求缓存时一般需要传递的model类型参数
     * @return PCacheHelper。具体的缓存实现对象
     */
    public IPCacheHelper getCacheHelperWithCacheRequestBean(Class cacheRequestBeanClass) {

        // Checked before creation, so an unregistered class never reaches the reflective
        // instantiation below.
        boolean isHasCacheHelper = cacheHelperMap.containsKey(cacheRequestBeanClass);

        if (!isHasCacheHelper) {

            Toast.makeText(ApplicationSingleton.getInstance.getApplication(),
                    "编码错误 : 缓存模块中没有 [" + cacheRequestBeanClass.getSimpleName() + "] 对应的缓存.", Toast.LENGTH_LONG).show();

            return safeNilObject;

        }

        /**
         * 懒加载缓存模块.
         */
        boolean isHasCache = lazyLoadCache.containsKey(cacheRequestBeanClass);

        if (!isHasCache) {

            // 不存在就创建

            try {

                // newInstance needs an accessible no-arg constructor on the registered helper
                // class.
                IPCacheHelper cacheCenterObject = (IPCacheHelper) cacheHelperMap.get(cacheRequestBeanClass).newInstance();

                // initiate runs before the helper is stored, so a helper whose initiate throws is
                // never cached and the next lookup tries again.
                cacheCenterObject.initiate();

                lazyLoadCache.put(cacheRequestBeanClass, cacheCenterObject);

            } catch (Exception e) {

                // On any failure nothing is stored, so the get below returns null for this call.
                Toast.makeText(ApplicationSingleton.getInstance.getApplication(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();

            }

        }

        return lazyLoadCache.get(cacheRequestBeanClass);

    }

    public List<IPCacheHelper> getAllCacheHelpers() {

        // Returns a copy, so helpers created while a caller iterates do not change the list being
        // walked.
        return new ArrayList<IPCacheHelper>(lazyLoadCache.values());

    }




}
