/*
 * Carries a page of the tribe list as Tribe items, adding nothing.
 */
package core_lib.domainbean_model.TribeList;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRespondBean;

public class TribeListNetRespondBean extends ListNetRespondBean<Tribe> {

}
