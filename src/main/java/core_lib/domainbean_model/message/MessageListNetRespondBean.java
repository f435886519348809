/*
 * Response for the message list: a ListNetRespondBean of AppMessage items, made Serializable, with
 * no members of its own.
 */
package core_lib.domainbean_model.message;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRespondBean;

import java.io.Serializable;

public final class MessageListNetRespondBean extends ListNetRespondBean<AppMessage> implements Serializable {

}
