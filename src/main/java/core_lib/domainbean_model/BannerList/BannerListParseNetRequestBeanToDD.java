/*
 * Turns a banner-list request bean into the flat string map that the network engine sends as
 * request parameters, holding the single key bannerType.
 */
package core_lib.domainbean_model.BannerList;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * 小海龟 bannerlist
 */

public final class BannerListParseNetRequestBeanToDD
        implements IParseNetRequestDomainBeanToDataDictionary<BannerListNetRequestBean> {


    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(BannerListNetRequestBean bannerListNetRequestBean) throws Exception {
        // A missing banner type stops the request with a plain Exception before any map is built.
        if (bannerListNetRequestBean.getBannerListTypeEnum() == null) {
            throw new Exception("bannerType 不能为空!");
        }

        // The banner type goes out by its constant name.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("bannerType", bannerListNetRequestBean.getBannerListTypeEnum().name());
        return paramsMap;
    }
}
