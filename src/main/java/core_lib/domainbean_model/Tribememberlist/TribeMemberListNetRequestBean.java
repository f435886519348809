/*
 * Requests one page of a tribe's members, passing a page size of 20 to the paging base class and
 * keeping the tribe id; toString prints only the tribe id, not the paging values.
 */
package core_lib.domainbean_model.Tribememberlist;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRequestBeanEx;

public class TribeMemberListNetRequestBean extends ListNetRequestBeanEx {
    private String tribeID;
    public TribeMemberListNetRequestBean(int pageIndex,String tribeID) {
        super(pageIndex,20);
        this.tribeID =tribeID;
    }

    public String getTribeID() {
        return tribeID;
    }

    @Override
    public String toString() {
        return "TribememberlistNetRequestBean{" +
                "tribeID='" + tribeID + '\'' +
                '}';
    }
}
