/*
 * Requests one page of the tribe list, always asking the paging base class for 20 items.
 */
package core_lib.domainbean_model.TribeList;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRequestBeanEx;

public class TribeListNetRequestBean extends ListNetRequestBeanEx {
    public TribeListNetRequestBean(int pageIndex) {
        super(pageIndex,20);
    }
}
