/*
 * Tells the network engine how to send a message-list request: as POST, to the relative path
 * tribe/getui/contents. SpliceFullUrlByDomainBeanSpecialPath joins such paths onto a base URL with
 * a slash.
 */
package core_lib.domainbean_model.message;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public final class MessageListDomainBeanHelper extends IDomainBeanHelper<MessageListNetRequestBean, MessageListNetRespondBean> {

    @Override
    public String httpMethod(MessageListNetRequestBean netRequestBean) {
        return "POST";
    }

    @Override
    public String specialUrlPath(MessageListNetRequestBean netRequestBean) {
        return "tribe/getui/contents";
    }
}
