/*
 * Immutable request for a banner list. It holds only the type of banner to fetch, which is set
 * once in the constructor and read back through the getter and in toString.
 */
package core_lib.domainbean_model.BannerList;

import core_lib.global_data_cache.GlobalConstant;

/**
 * 获取bannerList
 */
public final class BannerListNetRequestBean {
    private final GlobalConstant.BannerListTypeEnum bannerListTypeEnum; // banner类型

    public BannerListNetRequestBean(GlobalConstant.BannerListTypeEnum bannerListTypeEnum) {
        this.bannerListTypeEnum = bannerListTypeEnum;
    }

    public GlobalConstant.BannerListTypeEnum getBannerListTypeEnum() {
        return bannerListTypeEnum;
    }

    @Override
    public String toString() {
        return "BannerListNetRequestBean{" +
                "bannerListTypeEnum=" + bannerListTypeEnum +
                '}';
    }
}
