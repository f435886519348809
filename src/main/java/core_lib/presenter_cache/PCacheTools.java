/*
 * Static helper that merges a newly fetched page of a paged list into the cached response.
 */
package core_lib.presenter_cache;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRequestBeanEx;
import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRespondBean;

public final class PCacheTools {

    private PCacheTools() {

        // Thrown even when the constructor is reached through reflection.
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");

    }

    public static void updateList(ListNetRequestBeanEx request, ListNetRespondBean oldRespond, ListNetRespondBean newRespond) {

        // Offset 0 marks a first-page load, so old items are dropped and the new page replaces
        // them; with offset 20, the existing items stay and the new page is appended after them.
        if (request.getOffset() == 0) {

            oldRespond.clear();

        }

        // Paging state always follows the newest response, while items accumulate in oldRespond.
        oldRespond.setNextOffset(newRespond.getNextOffset());
        oldRespond.setTotal(newRespond.getTotal());
        oldRespond.setLastPage(newRespond.isLastPage());
        oldRespond.getList().addAll(newRespond.getList());

    }


}
