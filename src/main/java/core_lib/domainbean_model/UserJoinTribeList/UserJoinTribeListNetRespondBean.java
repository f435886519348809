/*
 * Reply for the joined-tribe list: a list response whose items are Tribe objects.
 */
package core_lib.domainbean_model.UserJoinTribeList;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRespondBean;

import core_lib.domainbean_model.TribeList.Tribe;

public class UserJoinTribeListNetRespondBean extends ListNetRespondBean<Tribe> {
}
