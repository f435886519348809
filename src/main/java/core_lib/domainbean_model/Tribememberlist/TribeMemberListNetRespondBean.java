/*
 * Holds one member list reply: administrators and ordinary users in two separate lists, both
 * starting empty rather than null, plus online and total member counts. The counts are stored
 * apart from the lists, and nothing here keeps them equal to the list sizes. Getters return the
 * live lists, not copies.
 */
package core_lib.domainbean_model.Tribememberlist;

import java.util.ArrayList;
import java.util.List;

public class TribeMemberListNetRespondBean {

    private List<TribeUserInfo> adminList = new ArrayList<TribeUserInfo>();
    private List<TribeUserInfo> userList = new ArrayList<TribeUserInfo>();
    private int onlineCount;
    private int memberCount;       //群成员数


    public List<TribeUserInfo> getAdminList() {
        return adminList;
    }

    public List<TribeUserInfo> getUserList() {
        return userList;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    @Override
    public String toString() {
        return "TribeMemberListNetRespondBean{" +
                "adminList=" + adminList +
                ", userList=" + userList +
                ", onlineCount=" + onlineCount +
                ", memberCount=" + memberCount +
                '}';
    }
}
