/*
 * Requests one page of the resource list from a given offset. setOffset forwards the value to
 * ListNetRequestBeanEx unchanged.
 */
package core_lib.domainbean_model.ResourceCenter;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRequestBeanEx;

public class ResourceListNetRequestBean extends ListNetRequestBeanEx {
    public ResourceListNetRequestBean(int offset) {
        super(offset);
    }

    @Override
    public void setOffset(int offset) {
        super.setOffset(offset);
    }
}
