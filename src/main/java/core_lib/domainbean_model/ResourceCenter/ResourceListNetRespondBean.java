/*
 * Reply for one page of the resource list, typed as a ListNetRespondBean of RichMediaElement
 * items, with no fields of its own.
 */
package core_lib.domainbean_model.ResourceCenter;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRespondBean;

import core_lib.domainbean_model.NewPostsList.RichMediaElement.RichMediaElement;

public class ResourceListNetRespondBean extends ListNetRespondBean<RichMediaElement> {
    // not fill unique property
}
