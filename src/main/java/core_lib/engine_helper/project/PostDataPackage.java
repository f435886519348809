/*
 * Wraps a request's parameter map into a RequestParams object, returned as whatever type the
 * caller expects.
 */
package core_lib.engine_helper.project;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IPostDataPackage;
import cn.belriria.core.simple_network_engine.http_engine.tools.RequestParams;

import java.util.Map;

public class PostDataPackage implements IPostDataPackage {

    @Override
    public <T> T packageNetRequestParams(String httpMethod, Map<String, String> netRequestParamsMap) {
        RequestParams params;
        // A null or empty map gives an empty RequestParams, so the result is never null;
        // httpMethod does not affect it.
        if (netRequestParamsMap != null && netRequestParamsMap.size() > 0) {
            params = new RequestParams(netRequestParamsMap);
        } else {
            params = new RequestParams();
        }
        return (T) params;
    }
}
