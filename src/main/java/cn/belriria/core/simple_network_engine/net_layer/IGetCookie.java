package cn.belriria.core.simple_network_engine.net_layer;

/**
 * Read-only counterpart of IClearCookie; INetLayerInterface combines the two.
 */
public interface IGetCookie {

    /**
     * get the net-lay's cookie.
     */
    String getCookie();

}
