package cn.belriria.core.simple_network_engine.net_layer;

/**
 * Kept apart from IGetCookie so a caller can depend on clearing alone; INetLayerInterface combines
 * both.
 */
public interface IClearCookie {

    /**
     * clear the net-lay's cookie.
     */
    void clearCookie();

}
