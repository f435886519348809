/*
 * Request for one page of messages from a given offset, always with a page size of 20.
 */
package core_lib.domainbean_model.message;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRequestBeanEx;

public final class MessageListNetRequestBean extends ListNetRequestBeanEx {

    public MessageListNetRequestBean(int offset) {
        super(offset, 20);
    }

}
