/*
 * A handle with no request behind it: it only tracks an idle flag, and cancelling simply marks it
 * idle again.
 */
package cn.belriria.core.simple_network_engine.net_layer;

/**
 * [网络请求对象]<br>
 */
public class NetRequestHandleNilObject implements INetRequestHandle {

    private boolean isIdle = true;//默认是处于空闲状态的

    @Override
    public boolean isIdle() {
        return isIdle;
    }

    public void setIdle(boolean idle) {
        isIdle = idle;
    }

    @Override
    public void cancel() {
        setIdle(true);
    }
}
