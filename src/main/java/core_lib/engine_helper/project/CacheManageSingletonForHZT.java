/*
 * Enum singleton implementing the engine's response-cache hook. cacheNetRespondBean passes the
 * request, the response and the extra param to the cache helper that PCacheHelperMap holds for
 * that request class, if there is one. It then always asks PCacheDataSync to sync data from the
 * response. The tag-based lookups and lifecycle hooks keep no state: CacheTagEnum has no
 * constants, so the lookups report no cache and return an empty string or null.
 */
package core_lib.engine_helper.project;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRequestBean;
import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRequestBeanEx;
import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRespondBean;
import cn.belriria.core.simple_network_engine.domain_layer.model.ListRequestDirectionEnum;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.ICacheNetRespondBean;

import core_lib.presenter_cache.PCacheDataSync;
import core_lib.presenter_cache.PCacheHelperMap;

/**
 * 说明：实现数据缓存
 */

public enum CacheManageSingletonForHZT implements ICacheNetRespondBean {

    getInstance;
    private final String TAG = getClass().getSimpleName();

    public enum CacheTagEnum {   //缓存数据的 标签枚举
        ;
    }


    /**
     * Merges a newly fetched page into a cached list in place. Offset 0 means a fresh first page,
     * so the old items are dropped first; any other offset appends. Total and lastPage always take
     * the new response's values. Example: the cache holds 20 items and a request at offset 20
     * returns 20 more, so the cache ends with 40.
     */
    private void updateList(ListNetRequestBeanEx requestBean, ListNetRespondBean oldNetRespond, ListNetRespondBean newNetRespond) {
        if (requestBean.getOffset() == 0) {  //如果偏移量是0, 则清空原列表, 并且在最前面添加新数据
            oldNetRespond.clear();
        }

        //将新列表 更新至 原列表中
        oldNetRespond.setTotal(newNetRespond.getTotal());
        oldNetRespond.setLastPage(newNetRespond.isLastPage());
        oldNetRespond.getList().addAll(newNetRespond.getList());
    }

    /**
     * 缓存 ListNetRespondBean 的 增量更新, 因为有的列表 可能有新数据生成, 这时数据就需要增量更新
     * @param cacheBean
     * @param newBean
     */
    private void incrementalUpdateList(ListNetRespondBean cacheBean, ListNetRespondBean newBean, ListNetRequestBean requestBean) {

        // Load-more pages go after the cached items and take over the lastPage flag; total is left
        // as it was.
        if (requestBean.getDirection() == ListRequestDirectionEnum.LoadMore) {
            //如果是加载更多, 则直接向下添加数据即可
            cacheBean.setLastPage(newBean.isLastPage());
            cacheBean.getList().addAll(newBean.getList());
        } else {  //如果是刷新, 则将新数据 插入cacheBeanList的头部, 如果不是最后一页, 则更新cacheBeanList的lastPage属性为false
                    // On refresh, a new page that is also the last page goes in front of the
                    // cached items, which are kept. Otherwise the cached list is replaced by the
                    // new page and marked as not the last page.
                    if (newBean.isLastPage()) {
                        cacheBean.getList().addAll(0, newBean.getList());  //将新数据 插入cacheBean中数据的头部
                    } else {  //如果获得的不是最后一页, 则用新数据替换缓存列表
                        cacheBean.getList().clear();
                        cacheBean.getList().addAll(newBean.getList());  //将新的首页直接设置给缓存bean
                        cacheBean.setLastPage(false);  //设置不是最后一页
                    }
        }
    }

    @Override
    public <NetRequestBean, NetRespondBean> void cacheNetRespondBean(NetRequestBean netRequestBean, NetRespondBean netRespondBean, Object param) {

        // The helper is looked up by the request's runtime class. A request class with no
        // registered helper skips this step but still reaches the sync below.
        if (PCacheHelperMap.getInstance.isHasCacheHelperWithCacheRequestBean(netRequestBean.getClass()))
            PCacheHelperMap.getInstance
                    .getCacheHelperWithCacheRequestBean(netRequestBean.getClass())
                    .setCacheFromNet(netRequestBean, netRespondBean, param);

        PCacheDataSync.getInstance.syncDataFromNet(netRequestBean, netRespondBean);  //同步在各个 列表中引用的缓存数据

    }

    public void init() {

    }

    public void changeAccountClear() {

    }

    public void storeAllCacheToDevice() {

    }

    //获取 列表 锚id
    public String getListAnchorId(CacheTagEnum cacheTagEnum, ListRequestDirectionEnum direction) {
        // Stays empty for every tag, since the switch has no cases and CacheTagEnum has no
        // constants.
        String anchorId = "";
        switch (cacheTagEnum) {


        }
        return anchorId;
    }


    public boolean isHasCacheByTag(CacheTagEnum cacheTagEnum) {
        return false;
    }


    public <CacheData>  CacheData getCacheByTag(CacheTagEnum tagEnum) {
        return null;
    }


    public boolean isHasCacheByTagAndItemId(CacheTagEnum tagEnum, String itemId) {
        return false;
    }

    public <CacheData> CacheData getCacheByTagAndItemId(CacheTagEnum tagEnum, String itemId) {
        return null;
    }

}
