/*
 * Wraps one OkHttp Call with two volatile flags that callbacks read from other threads. cancel
 * sets the cancelled flag before cancelling the Call, so any callback that checks isCancelled
 * afterwards drops its result. isIdle is true once either flag is set.
 */
package cn.belriria.core.simple_network_engine.http_engine.ok_http;

import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestIsCancelled;

import okhttp3.Call;

/**
 * OkHttp 领域Bean请求的句柄: 取消时取消 OkHttp 的 Call.
 */
public class NetRequestHandleOfOkHttpDomainBean implements INetRequestHandle, INetRequestIsCancelled {

    private Call call;
    // 未开始时也是空闲状态
    private volatile boolean isFinished = true;
    private volatile boolean isCancelled;

    public NetRequestHandleOfOkHttpDomainBean(Call call) {
        this.call = call;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    /**
     * 请求结束后释放 Call.
     */
    public void clear() {
        call = null;
    }

    @Override
    public boolean isIdle() {
        return isFinished || isCancelled;
    }

    @Override
    public void cancel() {
        isCancelled = true;
        // Read into a local once, because clear() may null the field from another thread between
        // the check and the call.
        Call currentCall = call;
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    @Override
    public boolean isCancelled() {
        return isCancelled;
    }
}
