/*
 * Builds a request URL by joining the base URL and a relative path with one slash. For example, a
 * base B gives B/tribe/getui/contents; a base that already ends in a slash gives a double slash.
 */
package core_lib.engine_helper.project;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.ISpliceFullUrlByDomainBeanSpecialPath;

public class SpliceFullUrlByDomainBeanSpecialPath implements ISpliceFullUrlByDomainBeanSpecialPath {

    @Override
    public String fullUrlByDomainBeanSpecialPath(String baseUrl, String domainBeanSpecialPath) {
        return baseUrl + "/" + domainBeanSpecialPath;
    }
}
