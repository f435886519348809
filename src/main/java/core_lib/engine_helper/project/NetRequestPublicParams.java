/*
 * Supplies the parameters added to every request. A new empty map is returned on each call, so
 * there are none to add.
 */
package core_lib.engine_helper.project;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.INetRequestPublicParams;

import java.util.HashMap;
import java.util.Map;

public class NetRequestPublicParams implements INetRequestPublicParams {

    @Override
    public Map<String, String> publicParams() {
        return new HashMap<>();
    }
}
