/*
 * Turns a request bean into an HTTP call and the server's bytes back into a typed respond bean,
 * and also runs file downloads and uploads. requestDomainBean looks up the helper for the bean's
 * class, merges public and per-bean parameters, builds the URL and hands everything to this
 * instance's HttpEngineOfOkHttp. The response bytes then go through parseNetRespondBean before
 * notifySuccess. Errors from any stage, including those thrown before a request is sent, end in
 * notifyFailure or notifyFileFailure. Whenever a result is delivered, the listener sees onBegin
 * first and onEnd last.
 */
package cn.belriria.core.simple_network_engine.domain_net_layer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;
import cn.belriria.core.simple_network_engine.domain_layer.domainbean_stub.DomainBeanStub;
import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToJSONObject;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.NetRequestResultEnum;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.IFileAsyncHttpResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.IFileAsyncHttpResponseListenerOnProgressDoInUIThread;
import cn.belriria.core.simple_network_engine.engine_helper.IEngineHelper;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.error_bean.ErrorCodeEnum;
import cn.belriria.core.simple_network_engine.error_bean.SimpleException;
import cn.belriria.core.simple_network_engine.http_engine.ok_http.HttpEngineOfOkHttp;
import cn.belriria.core.simple_network_engine.net_layer.IClearCookie;
import cn.belriria.core.simple_network_engine.net_layer.IGetCookie;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestIsCancelled;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.simple_network_engine.net_layer.domainbean.IDomainBeanRequestAsyncHttpResponseListener;
import cn.belriria.core.simple_network_engine.net_layer.file.IFileRequestAsyncHttpResponseListener;
import cn.belriria.core.utils.DebugLog;

import java.io.File;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络引擎.
 * <p/>
 * 领域Bean请求: DomainBeanHelper → 参数(公共参数 + DD) → URL → HTTP 头 → HttpEngineOfOkHttp,
 * 返回后: 解包 → 有效性检测 → 取出 data → 解析成 NetRespondBean → Helper 的检测与补全 → 缓存 → 回调.
 * 另外提供文件下载和上传. 所有回调都在主线程中执行, onBegin 最先, onEnd 最后; 请求被取消后不再回调.
 */
public class SimpleNetworkEngine implements IClearCookie, IGetCookie {

    /**
     * Simple class name, used as the log tag by both failure notifiers.
     */
    private final String TAG = getClass().getSimpleName();

    private final Context context;
    private final IEngineHelper engineHelper;
    private final String mainUrl;
    private final DomainBeanStub domainBeanStub;
    private final HttpEngineOfOkHttp httpEngine;
    /**
     * Bound to the main looper, so everything posted here runs on the main thread; it carries stub
     * results and failures raised before a request is sent.
     */
    private final Handler handlerToMainThread = new Handler(Looper.getMainLooper());

    public SimpleNetworkEngine(Context context, IEngineHelper engineHelper, String mainUrl, DomainBeanStub domainBeanStub) {
        this.context = context;
        this.engineHelper = engineHelper;
        this.mainUrl = mainUrl;
        this.domainBeanStub = domainBeanStub;
        // Each engine creates its own HTTP engine, and clearCookie and getCookie delegate to this
        // instance.
        this.httpEngine = new HttpEngineOfOkHttp(context);
    }

    /**
     * 发起一个领域Bean请求. 请求发出前的错误(找不到 Helper, DD 抛出的入参异常, 无网络...) 也会异步回调 onFailure.
     *
     * @param listener 可以为 null
     */
    @SuppressWarnings("unchecked")
    public <NetRequestBean, NetRespondBean> INetRequestHandle requestDomainBean(final NetRequestBean netRequestBean,
                                                                             final IRespondBeanAsyncResponseListener<NetRespondBean> listener) {
        // Called synchronously on the caller's thread before any lookup, so it comes before every
        // later callback, including early failures, which are posted rather than called directly.
        if (listener != null) {
            listener.onBegin();
        }
        try {
            // A null request bean fails here with a NullPointerException, which the outer catch
            // turns into an UNKNOWN (-10000) ErrorBean.
            final IDomainBeanHelper<NetRequestBean, NetRespondBean> domainBeanHelper =
                    (IDomainBeanHelper<NetRequestBean, NetRespondBean>) engineHelper.getDomainBeanHelperByNetRequestBeanClass(netRequestBean.getClass());
            final Class<NetRespondBean> netRespondBeanClass = domainBeanHelper.netRespondBeanClass();

            // With stubs on there is no network check and no HTTP call; the stub bean is delivered
            // after getAsyncDelayTime() seconds (2 becomes 2000 ms) and is neither parsed nor
            // cached.
            if (domainBeanStub.isUseStubDomainBean()) {
                final NetRespondBean stubRespondBean = domainBeanStub.getNetRespondBeanStubByNetRequestBean(netRequestBean);
                handlerToMainThread.postDelayed(() -> notifySuccess(listener, stubRespondBean), domainBeanStub.getAsyncDelayTime() * 1000L);
                return new NetRequestHandleNilObject();
            }
            // Checked only for real requests; when offline it throws code -10003, which the outer
            // catch posts as a failure.
            testNetworkAvailable();

            // 公共参数 + 当前 DomainBean 的参数
            Map<String, String> fullParams = new HashMap<>(engineHelper.netRequestPublicParamsFunction().publicParams());
            IParseNetRequestDomainBeanToDataDictionary<NetRequestBean> toDataDictionary = domainBeanHelper.parseNetRequestDomainBeanToDataDictionaryFunction();
            if (toDataDictionary != null) {
                // Per-bean values are put after the public ones, so the bean wins on a key clash:
                // public {token=a} plus bean {token=b} sends token=b.
                fullParams.putAll(toDataDictionary.parseNetRequestBeanToDataDictionary(netRequestBean));
            }
            IParseNetRequestDomainBeanToJSONObject<NetRequestBean> toJSONObject = domainBeanHelper.parseNetRequestDomainBeanToJSONObjectFunction();
            // The JSON body is optional; a helper without a JSON parser passes null, and the form
            // map is still passed either way.
            JSONObject jsonParams = toJSONObject == null ? null : toJSONObject.parseNetRequestBeanToJSONObject(netRequestBean);

            String url = engineHelper.spliceFullUrlByDomainBeanSpecialPathFunction()
                    .fullUrlByDomainBeanSpecialPath(mainUrl, domainBeanHelper.specialUrlPath(netRequestBean));

            // The returned handle is what the caller cancels; the listener below checks the same
            // request's cancelled flag before each callback.
            return httpEngine.requestDomainBean(url, domainBeanHelper.httpMethod(netRequestBean), engineHelper.getRequestContentType(),
                    engineHelper.customHttpHeadersFunction().customHttpHeaders(), fullParams, jsonParams, engineHelper.postDataPackageFunction(),
                    new IDomainBeanRequestAsyncHttpResponseListener() {
                        @Override
                        public void onSuccess(INetRequestIsCancelled handle, Object responseBean) {
                            // A cancelled request gets no success, failure or onEnd callback at
                            // all, even if its response has already arrived.
                            if (handle.isCancelled()) {
                                return;
                            }
                            NetRespondBean netRespondBean;
                            try {
                                // The body arrives as Object and is cast to byte[]; a cast failure
                                // or any exception from the parse chain is reported as a failure
                                // instead of a success.
                                netRespondBean = parseNetRespondBean(domainBeanHelper, netRequestBean, (byte[]) responseBean, netRespondBeanClass);
                            } catch (Exception e) {
                                notifyFailure(listener, toErrorBean(e));
                                return;
                            }
                            // Kept outside the try, so an exception thrown by the listener's own
                            // success callbacks is not reported back as a request failure.
                            notifySuccess(listener, netRespondBean);
                        }

                        @Override
                        public void onFailure(INetRequestIsCancelled handle, ErrorBean errorBean) {
                            if (!handle.isCancelled()) {
                                notifyFailure(listener, errorBean);
                            }
                        }
                    });
        } catch (Exception e) {
            final ErrorBean errorBean = toErrorBean(e);
            // Posted rather than called, so the failure arrives after requestDomainBean has
            // returned, like a real asynchronous result.
            handlerToMainThread.post(() -> notifyFailure(listener, errorBean));
            return new NetRequestHandleNilObject();
        }
    }

    /**
     * 服务器返回的原始数据 → NetRespondBean, 成功后缓存.
     */
    private <NetRequestBean, NetRespondBean> NetRespondBean parseNetRespondBean(IDomainBeanHelper<NetRequestBean, NetRespondBean> domainBeanHelper,
                                                                            NetRequestBean netRequestBean, byte[] rawEntityData,
                                                                            Class<NetRespondBean> netRespondBeanClass) throws SimpleException {
        // Fixed order: unpack, test the server's validity, extract the valid part, then parse into
        // the bean; any step may throw SimpleException and stop the chain.
        Object serverResponseData = engineHelper.netResponseRawEntityDataUnpackFunction().netResponseRawEntityDataUnpack(rawEntityData);
        engineHelper.serverResponseDataValidityTestFunction().serverResponseDataValidityTest(serverResponseData);
        Object validityData = engineHelper.getServerResponseDataValidityDataFunction().serverResponseDataValidityData(serverResponseData);
        NetRespondBean netRespondBean = engineHelper.parseNetResponseDataToNetRespondBeanFunction()
                .parseNetResponseDataToNetRespondBean(validityData, netRespondBeanClass);
        // Bean-level checks run after parsing, so a bean that fails its own validity test is never
        // completed or cached.
        domainBeanHelper.netRespondBeanValidityTest(netRespondBean);
        domainBeanHelper.netRespondBeanComplement(netRequestBean, netRespondBean);
        // Runs last, so only a checked and completed bean is cached; the extra argument is always
        // null here.
        engineHelper.getCacheNetRespondBeanModelFunction().cacheNetRespondBean(netRequestBean, netRespondBean, null);
        return netRespondBean;
    }

    private <NetRespondBean> void notifySuccess(IRespondBeanAsyncResponseListener<NetRespondBean> listener, NetRespondBean netRespondBean) {
        if (listener == null) {
            return;
        }
        // The background hook and onSuccess run back to back on whichever thread called
        // notifySuccess, followed by both onEnd overloads in this order.
        listener.onSuccessInBackground(netRespondBean);
        listener.onSuccess(netRespondBean);
        listener.onEnd();
        listener.onEnd(NetRequestResultEnum.SUCCESS, netRespondBean, null);
    }

    private <NetRespondBean> void notifyFailure(IRespondBeanAsyncResponseListener<NetRespondBean> listener, ErrorBean errorBean) {
        // Logged even when there is no listener, so failures of requests made without one still
        // show up in the log.
        DebugLog.e(TAG, "请求失败 : " + errorBean);
        if (listener == null) {
            return;
        }
        listener.onFailure(errorBean);
        listener.onEnd();
        listener.onEnd(NetRequestResultEnum.FAILURE, null, errorBean);
    }

    /**
     * 下载文件, url 是完整的 URL. 成功时回调 onSuccess(文件, url).
     */
    public INetRequestHandle requestFileDownload(String url, Map<String, String> httpHeaders, String filePath, boolean isResume,
                                                 IFileAsyncHttpResponseListener listener) {
        if (listener != null) {
            listener.onBegin();
        }
        try {
            testNetworkAvailable();
            File file = new File(filePath);
            // HttpEngineOfOkHttp 的参数顺序: (url, isResume, httpMethod, URL 参数, HTTP 头, 文件, 回调)
            return httpEngine.requestDownloadFile(url, isResume, "GET", null, httpHeaders, file, fileRequestListener(listener, file, url));
        } catch (Exception e) {
            // Early errors such as no network are posted to the main thread as failures, and a nil
            // handle is returned.
            return fileRequestFailed(listener, e);
        }
    }

    /**
     * 上传文件(multipart, 文件参数名为 fileProperty), url 是完整的 URL, 请求带上自定义 HTTP 头.
     * 成功时回调 onSuccess(文件, 服务器返回的文本).
     */
    public INetRequestHandle requestFileUpload(String url, Map<String, String> httpHeaders, String fileProperty, String filePath,
                                               IFileAsyncHttpResponseListener listener) {
        if (listener != null) {
            listener.onBegin();
        }
        try {
            testNetworkAvailable();
            File file = new File(filePath);
            // Engine-wide custom headers go in first and the caller's headers are laid over them,
            // so the caller's value is sent on a clash; a null httpHeaders keeps only the custom
            // ones.
            Map<String, String> headers = new HashMap<>(engineHelper.customHttpHeadersFunction().customHttpHeaders());
            if (httpHeaders != null) {
                headers.putAll(httpHeaders);
            }
            // HttpEngineOfOkHttp 的参数顺序: (url, 表单参数, HTTP 头, 文件参数名, 文件, 回调)
            return httpEngine.requestUploadFile(url, new HashMap<String, String>(), headers, fileProperty, file, fileRequestListener(listener, file, url));
        } catch (Exception e) {
            return fileRequestFailed(listener, e);
        }
    }

    /**
     * Shared by download and upload; file and url are captured so the success callback can pass
     * them on.
     */
    private IFileRequestAsyncHttpResponseListener fileRequestListener(final IFileAsyncHttpResponseListener listener, final File file, final String url) {
        return new IFileRequestAsyncHttpResponseListener() {
            @Override
            public void onSuccess(INetRequestIsCancelled handle, byte[] responseBody) {
                if (handle.isCancelled() || listener == null) {
                    return;
                }
                // 下载的数据已经写入文件, responseBody 为 null; 上传时为服务器返回的数据
                listener.onSuccess(file, responseBody == null ? url : new String(responseBody, Charset.forName("UTF-8")));
                listener.onEnd();
            }

            @Override
            public void onFailure(INetRequestIsCancelled handle, ErrorBean error) {
                if (handle.isCancelled()) {
                    return;
                }
                // The failure is logged even when the listener is null, because notifyFileFailure
                // logs before it checks.
                notifyFileFailure(listener, error);
            }

            @Override
            public void onProgress(INetRequestIsCancelled handle, long bytesTransferred, long bytesTotal) {
                // 上传进度的 handle 为 null
                if ((handle != null && handle.isCancelled()) || !(listener instanceof IFileAsyncHttpResponseListenerOnProgressDoInUIThread)) {
                    return;
                }
                ((IFileAsyncHttpResponseListenerOnProgressDoInUIThread) listener).onProgressDoInUIThread(bytesTransferred, bytesTotal);
            }
        };
    }

    private INetRequestHandle fileRequestFailed(final IFileAsyncHttpResponseListener listener, Exception e) {
        final ErrorBean errorBean = toErrorBean(e);
        handlerToMainThread.post(() -> notifyFileFailure(listener, errorBean));
        return new NetRequestHandleNilObject();
    }

    private void notifyFileFailure(IFileAsyncHttpResponseListener listener, ErrorBean errorBean) {
        DebugLog.e(TAG, "文件请求失败 : " + errorBean);
        if (listener != null) {
            listener.onFailure(errorBean);
            listener.onEnd();
        }
    }

    private void testNetworkAvailable() throws SimpleException {
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline just like a network that is present but not connected.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            throw new SimpleException(ErrorCodeEnum.Client_isNoAvailableNetwork);
        }
    }

    /**
     * A SimpleException keeps its own code and message; anything else maps to UNKNOWN (-10000)
     * with the localized message, or toString() when that is null, so a bare NullPointerException
     * gives "java.lang.NullPointerException".
     */
    private ErrorBean toErrorBean(Exception e) {
        if (e instanceof SimpleException) {
            return new ErrorBean(((SimpleException) e).getCode(), e.getMessage());
        }
        return new ErrorBean(ErrorCodeEnum.UNKNOWN.getCode(), e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString());
    }

    @Override
    public void clearCookie() {
        httpEngine.clearCookie();
    }

    @Override
    public String getCookie() {
        return httpEngine.getCookie();
    }
}
