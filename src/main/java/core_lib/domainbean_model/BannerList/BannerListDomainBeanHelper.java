/*
 * Describes the banner-list request for the network engine: it is always sent by POST to the
 * relative path SpecialPath_bannerlist, whatever the request bean holds.
 */
package core_lib.domainbean_model.BannerList;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

import core_lib.domainbean_model.UrlConstantForThisProject;

/**
 * 获取bannerList
 */

public final class BannerListDomainBeanHelper
        extends IDomainBeanHelper<BannerListNetRequestBean, BannerListNetRespondBean> {

    @Override
    public String httpMethod(BannerListNetRequestBean bannerListNetRequestBean) {
        return "POST";
    }


    @Override
    public String specialUrlPath(BannerListNetRequestBean bannerListNetRequestBean) {
        return UrlConstantForThisProject.SpecialPath_bannerlist;
    }
}
