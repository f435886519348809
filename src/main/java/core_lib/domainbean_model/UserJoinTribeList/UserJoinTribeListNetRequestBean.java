/*
 * Paged request for the tribes a user has joined. It carries the user ID on top of the paging
 * values kept by the base class.
 */
package core_lib.domainbean_model.UserJoinTribeList;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRequestBeanEx;

public class UserJoinTribeListNetRequestBean extends ListNetRequestBeanEx {

    private String userID;


    public UserJoinTribeListNetRequestBean(int offset, String userID) {
        // Only the offset is chosen by the caller. The other paging value passed to the base class
        // is always 20.
        super(offset, 20);
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    @Override
    public String toString() {
        return "UserJoinTribeListNetRequestBean{" +
                "userID='" + userID + '\'' +
                '}';
    }
}
