package core_lib.domainbean_model.BannerList;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRespondBean;

/**
 * {"list":[HZTBanner]}, list 等字段都来自 ListNetRespondBean.
 */
public final class BannerListNetRespondBean extends ListNetRespondBean<HZTBanner> {
}
