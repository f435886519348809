/*
 * Runs this network layer on OkHttp. Each request method turns a path, an HTTP method string,
 * headers and parameters into an OkHttp Request, enqueues it on the one shared client, and returns
 * a handle that wraps the Call with its finished flag set to false. OkHttp calls back on its own
 * worker threads. Those callbacks turn failures into ErrorBean values and pass bytes or errors to
 * the post...ToMainThread helpers, which mark the handle finished, clear it and then call the
 * listener on the main looper. Downloads stream the body into a file and can resume with a Range
 * header, while uploads send a multipart form whose file part reports progress. Cookies pass
 * through an inner CookieJar backed by a persistent store, and clearCookie and getCookie read that
 * same store.
 */
package cn.belriria.core.simple_network_engine.http_engine.ok_http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IPostDataPackage;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.RequestContentTypeEnum;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.error_bean.ErrorCodeEnum;
import cn.belriria.core.simple_network_engine.http_engine.tools.RequestParams;
import cn.belriria.core.simple_network_engine.net_layer.INetLayerInterface;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.UploadFileMIMETypeTools;
import cn.belriria.core.simple_network_engine.net_layer.domainbean.IDomainBeanRequestAsyncHttpResponseListener;
import cn.belriria.core.simple_network_engine.net_layer.file.IFileRequestAsyncHttpResponseListener;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.OtherTools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONObject;

/**
 * 实现OkHttp
 */
public class HttpEngineOfOkHttp implements INetLayerInterface {
    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * A separate tag lets the response-size lines be filtered apart from the general request log.
     */
    private final String TAG_ResponseBodyLength = "HttpResponseBodyLength";

    private static final MediaType MEDIA_TYPE_FORM_URLENCODED = MediaType
            .parse("application/x-www-form-urlencoded; charset=utf-8");
    private static final MediaType MEDIA_TYPE_MARKDOWN = MediaType
            .parse("text/x-markdown; charset=utf-8");

    /**
     * One client per engine instance, so every request shares its timeouts, its connection pool
     * and the cookie jar set in the constructor.
     */
    private OkHttpClient okHttpClient;
    private Context context;
    /**
     * Every listener callback is posted through this handler, so UI code gets progress, success
     * and failure on the main thread, never on an OkHttp worker thread.
     */
    private final Handler handlerToMainThread = new Handler(Looper.getMainLooper());

    public HttpEngineOfOkHttp(Context context) {
        this.context = context;
        // clearCookie, getCookie and the request logging cast cookieJar() back to CookiesManager,
        // so the jar installed here has to stay of that type or those casts fail.
        okHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(40, TimeUnit.SECONDS)//设置连接超时
                .readTimeout(40, TimeUnit.SECONDS)//设置读取超时
                .writeTimeout(40, TimeUnit.SECONDS) //设置写入超时
                .cookieJar(new CookiesManager(context))
                .build();
    }

    /**
     * 将字节数格式化成 b, k, M.
     */
    private String formatBytesLength(int length) {
        // Uses binary thresholds and float division, so 500 gives "500 b", 1536 gives "1.5 k" and
        // 3145728 gives "3.0 M".
        if (length < 1024) {
            return length + " b";
        } else if (length < 1024 * 1024) {
            return (length / 1024f) + " k";
        } else {
            return (length / (1024f * 1024f)) + " M";
        }
    }

    /**
     * Starts a fresh builder for each request; a null map just yields a builder with no headers,
     * and callers chain url and method on the result.
     */
    private Request.Builder addHeaders(Map<String, String> headerMap) {
        Request.Builder builder = new Request.Builder();
        if (headerMap != null) {
            Iterator<Map.Entry<String, String>> entries = headerMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    /**
     * A null map gives an empty form body, which still serves as the body of a POST or PUT; null
     * keys or values are passed to FormBody.Builder unchanged.
     */
    private RequestBody buildFormBody(Map<String, String> params) {
        // 添加表单格式的参数
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        if (params != null) {
            Iterator<Map.Entry<String, String>> entries = params.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                String key = entry.getKey();
                String value = entry.getValue();
                formBodyBuilder.add(key, value);
            }
        }
        return formBodyBuilder.build();
    }

    /**
     * 发送下载、上传进度到 主线程.
     */
    private void postProgressToMainThread(final NetRequestHandleOfOkHttpFile netRequestHandle, final long current,
                                          final long total, final IFileRequestAsyncHttpResponseListener progressCallBack) {
        // With no listener nothing is queued, so a download without a listener doesn't post one
        // Runnable per chunk.
        if (progressCallBack == null) {
            return;
        }
        // current and total are captured as finals, so each posted message reports the counters as
        // they were when it was queued, even while the read loop keeps going.
        handlerToMainThread.post(new Runnable() {
            @Override
            public void run() {
                DebugLog.e(TAG, "进度 : current = " + current + ", total = " + total);
                progressCallBack.onProgress(netRequestHandle, current, total);
            }
        });
    }

    /**
     * 封装 领域Bean请求成功 情况发回到主线程.
     */
    private void postRequestDomainBeanSuccessToMainThread(
            final NetRequestHandleOfOkHttpDomainBean netRequestHandle,
            final IDomainBeanRequestAsyncHttpResponseListener successCallBack,
            final byte[] bytes) {
        // The handle's state changes inside the posted Runnable, so it turns finished on the main
        // thread in the same message that delivers the bytes.
        handlerToMainThread.post(new Runnable() {
            @Override
            public void run() {
                // 必须先 将processor对象置空释放内存, 再执行this.onSuccess(bytes)
                netRequestHandle.setFinished(true);
                netRequestHandle.clear();

                // A null listener is allowed; the handle is still marked finished and cleared.
                if (successCallBack != null)
                    successCallBack.onSuccess(netRequestHandle, bytes);
            }
        });
    }

    /**
     * 封装 领域Bean请求失败 情况发回到主线程.
     */
    private void postRequestDomainBeanFailedToMainThread(
            final NetRequestHandleOfOkHttpDomainBean netRequestHandle,
            final IDomainBeanRequestAsyncHttpResponseListener failedCallBack,
            final ErrorBean error) {
        // Same main-thread ordering as the success path, so a listener always sees an already
        // finished and cleared handle when the error arrives.
        handlerToMainThread.post(new Runnable() {
            @Override
            public void run() {
                // 必须先 将processor对象置空释放内存, 再执行this.onFailure(error)
                netRequestHandle.setFinished(true);
                netRequestHandle.clear();

                if (failedCallBack != null)
                    failedCallBack.onFailure(netRequestHandle, error);
            }
        });
    }

    /**
     * 封装 文件请求成功 情况发回到主线程.
     */
    private void postRequestFileSuccessToMainThread(
            final NetRequestHandleOfOkHttpFile netRequestHandle,
            final IFileRequestAsyncHttpResponseListener successCallBack,
            final byte[] bytes) {
        // Downloads pass null bytes here because the file on disk is the result; uploads pass the
        // server's reply.
        handlerToMainThread.post(new Runnable() {
            @Override
            public void run() {
                DebugLog.e(TAG, "下载/上传 成功.");

                // 必须先 将processor对象置空释放内存, 再执行this.onSuccess(bytes)
                netRequestHandle.setFinished(true);
                netRequestHandle.clear();

                if (successCallBack != null)
                    successCallBack.onSuccess(netRequestHandle, bytes);
            }
        });
    }

    /**
     * 封装 文件请求失败 情况发回到主线程.
     */
    private void postRequestFileFailedToMainThread(
            final NetRequestHandleOfOkHttpFile netRequestHandle,
            final IFileRequestAsyncHttpResponseListener failedCallBack,
            final ErrorBean error) {
        // Shared by downloads and uploads for HTTP errors, transport failures and exceptions
        // thrown while reading the response.
        handlerToMainThread.post(new Runnable() {
            @Override
            public void run() {

                // 必须先 将processor对象置空释放内存, 再执行this.onFailure(error)
                netRequestHandle.setFinished(true);
                netRequestHandle.clear();

                if (failedCallBack != null)
                    failedCallBack.onFailure(netRequestHandle, error);
            }
        });
    }


    /**
     * 领域Bean : 请求门面Facade.
     *
     * @param contentType               参数格式.
     */
    @Override
    public INetRequestHandle requestDomainBean(final String path, final String requestHttpMethodType,
                                               RequestContentTypeEnum contentType, Map<String, String> headerMap, Map<String, String> params,
                                               JSONObject jsonObj, IPostDataPackage postDataPackage, final IDomainBeanRequestAsyncHttpResponseListener domainBeanRequestListener) {
        // Only Json selects the JSON path; any other value, including null, goes to the form or
        // query-string path.
        if (contentType == RequestContentTypeEnum.Json) {
            return requestDomainBeanAndContentTypeUseJSON(path, requestHttpMethodType, headerMap, params, jsonObj, postDataPackage, domainBeanRequestListener);
        } else {
            return requestDomainBeanAndContentTypeUseNormal(path, requestHttpMethodType, headerMap, params, postDataPackage, domainBeanRequestListener);
        }
    }

    /**
     * Builds a GET with a query string, or a POST or PUT with a url-encoded form body, enqueues it
     * and returns at once; the outcome reaches the listener later on the main thread.
     */
    public INetRequestHandle requestDomainBeanAndContentTypeUseNormal(String path, final String requestHttpMethodType,
                                                                      Map<String, String> headerMap, Map<String, String> params,
                                                                      IPostDataPackage postDataPackage, final IDomainBeanRequestAsyncHttpResponseListener domainBeanRequestAsyncHttpResponseListener) {
        DebugLog.e(TAG, ">>>>>>>>>>>>>>>>>>>");
        DebugLog.e(TAG, "");
        DebugLog.e(TAG, "");
        DebugLog.e(TAG, "requestDomainBeanAndContentTypeUseNormal");
        // 只记录 cookie 长度, 不把会话凭据写进日志
        DebugLog.e(TAG, "getCookieText().length() = " + ((CookiesManager) okHttpClient.cookieJar()).getCookieText().length());

        Request request = null;
        // The method names are matched case-sensitively, so "get" falls to default and throws
        // before any call is made; a null string makes the switch itself throw
        // NullPointerException.
        switch (requestHttpMethodType) {
            case "GET":
                try {
                    // The "?" is added unconditionally, so path is expected to carry no query
                    // string of its own.
                    String paramsStr = OtherTools.formatHttpGetParams(params);
                    request = addHeaders(headerMap)
                            .url(path + "?" + paramsStr)
                            .get()
                            .build();

                    DebugLog.e(TAG, "网络层 : OKHttp : GET 请求 : \n" + path + "?" + paramsStr);
                } catch (UnsupportedEncodingException e) {
                    // The checked encoding exception is rethrown unchecked, so the caller fails
                    // synchronously and no call is enqueued.
                    throw new RuntimeException("上层传递的参数, 在进行 HTTP GET 请求格式化时发生异常, e = " + e.getLocalizedMessage());
                }
                break;
            case "POST":
                // POST and PUT carry params as an application/x-www-form-urlencoded body built by
                // buildFormBody.
                request = addHeaders(headerMap)
                        .url(path)
                        .post(buildFormBody(params))
                        .build();
                DebugLog.e(TAG, "网络层 : OKHttp : POST 请求 : \n" + " url = " + path + "\n params = " + params);
                break;
            case "PUT":
                request = addHeaders(headerMap)
                        .url(path)
                        .put(buildFormBody(params))
                        .build();
                DebugLog.e(TAG, "网络层 : OKHttp : PUT 请求 : \n" + " url = " + path + "\n params = " + params);
                break;
            default:
                throw new RuntimeException("上层传递了, 网络层不能识别的 HttpMethod.");
        }

        // newCall only prepares the call; nothing goes on the wire until enqueue.
        Call call = okHttpClient.newCall(request);

        // The handle is created before enqueue so both callbacks can capture it and later hand it
        // to the listener.
        final NetRequestHandleOfOkHttpDomainBean netRequestHandle = new NetRequestHandleOfOkHttpDomainBean(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure covers transport errors where no HTTP response came back. A
                // SocketTimeoutException maps to Client_TimeOut's code and message, any other
                // exception keeps Client_HttpEngineOnFailure's code with the exception's own
                // message, and a null exception keeps the default message.
                ErrorBean error = null;
                int errorCode = ErrorCodeEnum.Client_HttpEngineOnFailure.getCode();
                String errorMessage = ErrorCodeEnum.Client_HttpEngineOnFailure.getMessage();
                if (e instanceof SocketTimeoutException) {
                    errorCode = ErrorCodeEnum.Client_TimeOut.getCode();
                    errorMessage = ErrorCodeEnum.Client_TimeOut.getMessage();
                } else if (e != null) {
                    errorMessage = e.getLocalizedMessage();
                }
                error = new ErrorBean(errorCode, errorMessage);
                postRequestDomainBeanFailedToMainThread(netRequestHandle, domainBeanRequestAsyncHttpResponseListener, error);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ErrorBean error = null;
                // The code stays UNKNOWN unless the status is outside 2xx, so a 404 gives
                // ErrorBean(404, "http error, code = 404") while a failure reading the body
                // reports UNKNOWN.
                int errorCode = ErrorCodeEnum.UNKNOWN.getCode();
                try {
                    if (response == null) {
                        throw new Exception("OkHttp引擎发生错误, response == null.");
                    }

                    // isSuccessful is true only for status codes 200 to 299.
                    if (!response.isSuccessful()) {
                        errorCode = response.code();
                        throw new Exception("http error, code = " + response.code());
                    }

                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        throw new Exception("OkHttp引擎发生错误, response.body() == null.");
                    }

                    // bytes() reads the whole body into memory and closes it, so the listener gets
                    // the full payload in one array.
                    byte[] byteArray = responseBody.bytes();

                    DebugLog.e(TAG_ResponseBodyLength, "接口->" + path + " : " + requestHttpMethodType + ", 服务器返回的数据长度 = " + formatBytesLength(byteArray.length));

                    postRequestDomainBeanSuccessToMainThread(netRequestHandle, domainBeanRequestAsyncHttpResponseListener, byteArray);

                } catch (Exception e) {
                    e.printStackTrace();

                    error = new ErrorBean(errorCode, e.getLocalizedMessage());
                    postRequestDomainBeanFailedToMainThread(netRequestHandle, domainBeanRequestAsyncHttpResponseListener, error);
                }
            }
        });

        DebugLog.e(TAG, "<<<<<<<<<<<<<<<<<<<");
        DebugLog.e(TAG, "_");
        DebugLog.e(TAG, "_");
        DebugLog.e(TAG, "_");
        DebugLog.e(TAG, "_");
        DebugLog.e(TAG, "_");
        // Marks the handle as in progress before it goes back to the caller; the posted callbacks
        // set it to true.
        netRequestHandle.setFinished(false);
        return netRequestHandle;
    }

    /**
     * Always sends a POST with the JSON text as its body, whatever requestHttpMethodType holds;
     * that string appears only in the response-size log.
     */
    public INetRequestHandle requestDomainBeanAndContentTypeUseJSON(String path, final String requestHttpMethodType,
                                                                    Map<String, String> headerMap, Map<String, String> params,
                                                                    JSONObject jsonObj, IPostDataPackage postDataPackage, final IDomainBeanRequestAsyncHttpResponseListener domainBeanRequestAsyncHttpResponseListener) {
        DebugLog.e(TAG, ">>>>>>>>>>>>>>>>>>>");
        DebugLog.e(TAG, "requestDomainBeanAndContentTypeUseJSON");

        // jsonObj has to be non-null; otherwise toString throws before any request is built.
        String jsonParams = jsonObj.toString();
        DebugLog.e(TAG, "params = \n" + jsonParams);

        // The caller's headers are copied so adding content-type doesn't change the map that was
        // passed in.
        Map<String, String> newHeaderMap = new HashMap<>();
        if (headerMap != null) {
            newHeaderMap.putAll(headerMap);
        }
        // This overwrites only a caller key spelled exactly "content-type"; a key that differs
        // only in letter case stays in the map and is sent as well.
        newHeaderMap.put("content-type", "application/json;charset:utf-8");

        // The body string is encoded as UTF-8, following the charset in the media type.
        final Request request = addHeaders(newHeaderMap)
                .url(path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams))
                .build();

        // do request.
        Call call = okHttpClient.newCall(request);

        final NetRequestHandleOfOkHttpDomainBean netRequestHandle = new NetRequestHandleOfOkHttpDomainBean(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ErrorBean error = null;
                int errorCode = ErrorCodeEnum.Client_HttpEngineOnFailure.getCode();
                String errorMessage = ErrorCodeEnum.Client_HttpEngineOnFailure.getMessage();
                if (e instanceof SocketTimeoutException) {
                    errorCode = ErrorCodeEnum.Client_TimeOut.getCode();
                    errorMessage = ErrorCodeEnum.Client_TimeOut.getMessage();
                } else if (e != null) {
                    errorMessage = e.getLocalizedMessage();
                }
                error = new ErrorBean(errorCode, errorMessage);
                postRequestDomainBeanFailedToMainThread(netRequestHandle, domainBeanRequestAsyncHttpResponseListener, error);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ErrorBean error = null;
                int errorCode = ErrorCodeEnum.UNKNOWN.getCode();
                try {
                    if (response == null) {
                        throw new Exception("OkHttp引擎发生错误, response == null.");
                    }

                    if (!response.isSuccessful()) {
                        errorCode = response.code();
                        throw new Exception("http error, code = " + response.code());
                    }

                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        throw new Exception("OkHttp引擎发生错误, response.body() == null.");
                    }

                    byte[] byteArray = responseBody.bytes();

                    DebugLog.e(TAG_ResponseBodyLength, "接口->" + path + " : " + requestHttpMethodType + ", 服务器返回的数据长度 = " + formatBytesLength(byteArray.length));

                    postRequestDomainBeanSuccessToMainThread(netRequestHandle, domainBeanRequestAsyncHttpResponseListener, byteArray);

                } catch (Exception e) {
                    e.printStackTrace();

                    error = new ErrorBean(errorCode, e.getLocalizedMessage());
                    postRequestDomainBeanFailedToMainThread(netRequestHandle, domainBeanRequestAsyncHttpResponseListener, error);
                }
            }
        });

        // Same contract as the form path: returned unfinished, finished later by the posted
        // callbacks.
        netRequestHandle.setFinished(false);
        return netRequestHandle;
    }

    /**
     * 下载文件.
     */
    @Override
    public INetRequestHandle requestDownloadFile(final String path, final boolean isResume, final String requestMethodType,
                                                 Map<String, String> params, Map<String, String> headerMap,
                                                 final File downLoadFile,
                                                 final IFileRequestAsyncHttpResponseListener fileRequestAsyncHttpResponseListener) {
        // 只记录 cookie 长度, 不把会话凭据写进日志
        DebugLog.e(TAG, "getCookieText().length() = " + ((CookiesManager) okHttpClient.cookieJar()).getCookieText().length());

        // Caller headers go first; the Range header, when needed, is added after them on the same
        // builder.
        Request.Builder requestBuilder = addHeaders(headerMap);
        final long seekPoint;
        // A resume with an existing 1000-byte file sends "bytes=1000-" and sets seekPoint to 1000.
        // A resume with no file, or any non-resume request, starts at 0, and a non-resume request
        // first deletes the old file.
        if (isResume) {
            if (downLoadFile.exists()) {
                requestBuilder.addHeader("Range", "bytes=" + downLoadFile.length() + "-");
                seekPoint = downLoadFile.length();
            } else {
                seekPoint = 0;
            }
        } else {
            if (downLoadFile.exists()) {
                downLoadFile.delete();
            }
            seekPoint = 0;
        }
        // For GET the query string comes from RequestParams; POST and PUT use the same form body
        // as domain-bean requests.
        RequestParams requestParams = new RequestParams(params);
        final Request request;
        switch (requestMethodType) {
            case "GET":
                request = requestBuilder
                        .url(path + "?" + requestParams.getParamString())
                        .get()
                        .build();
                break;
            case "POST":
                request = requestBuilder
                        .url(path)
                        .post(buildFormBody(params))
                        .build();
                break;
            case "PUT":
                request = requestBuilder
                        .url(path)
                        .put(buildFormBody(params))
                        .build();
                break;
            default:
                throw new RuntimeException("上层传递了, 网络层不能识别的 HttpMethod.");
        }

        // The request is fully built before this point, so an unknown method throws synchronously
        // and no file work happens.
        Call call = okHttpClient.newCall(request);

        final NetRequestHandleOfOkHttpFile netRequestHandle = new NetRequestHandleOfOkHttpFile(call);
        // Transport failures are mapped just as in the domain-bean callbacks but go to the file
        // listener.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ErrorBean error = null;
                int errorCode = ErrorCodeEnum.Client_HttpEngineOnFailure.getCode();
                String errorMessage = ErrorCodeEnum.Client_HttpEngineOnFailure.getMessage();
                if (e instanceof SocketTimeoutException) {
                    errorCode = ErrorCodeEnum.Client_TimeOut.getCode();
                    errorMessage = ErrorCodeEnum.Client_TimeOut.getMessage();
                } else if (e != null) {
                    errorMessage = e.getLocalizedMessage();
                }
                error = new ErrorBean(errorCode, errorMessage);
                postRequestFileFailedToMainThread(netRequestHandle, fileRequestAsyncHttpResponseListener, error);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = null;
                RandomAccessFile randomAccessFile = null;

                ErrorBean error = null;
                // Stays UNKNOWN except when the server answers outside 2xx, in which case the HTTP
                // status becomes the error code.
                int errorCode = ErrorCodeEnum.UNKNOWN.getCode();
                try {
                    if (response == null) {
                        throw new Exception("OkHttp引擎发生错误, response == null.");
                    }

                    if (!response.isSuccessful()) {
                        errorCode = response.code();
                        throw new Exception("http error, code = " + response.code());
                    }

                    if (response.body() == null) {
                        throw new Exception("OkHttp引擎发生错误, response.body() == null.");
                    }

                    // A server that ignores the Range header answers 200 with the whole file, which
                    // is then written from the start instead of after the bytes on disk.
                    final long writePoint = response.code() == 206 ? seekPoint : 0;
                    // "rwd" mode writes each change to the file content to storage synchronously,
                    // so the bytes written so far are on disk if the download stops partway.
                    randomAccessFile = new RandomAccessFile(downLoadFile, "rwd");
                    // Only a 206 answer keeps writing after the existing bytes; any other success
                    // status writes from offset 0.
                    randomAccessFile.seek(writePoint);
                    inputStream = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, so the reported total
                    // then becomes writePoint - 1.
                    long total = response.body().contentLength();
                    int downloadedBytesLength = 0;
                    // Reads up to 4096 bytes per loop pass, and each pass that reads data posts
                    // one progress message.
                    byte[] buffer = new byte[4096];
                    int length = -1;
                    while ((length = inputStream.read(buffer)) != -1) {
                        downloadedBytesLength += length;

                        // Cancellation is checked before the write, after it and after the
                        // progress post, so a cancel stops the loop within one chunk and lands in
                        // the catch below.
                        if (call.isCanceled()) {
                            throw new Exception("下载被取消.");
                        }
                        randomAccessFile.write(buffer, 0, length);

                        if (call.isCanceled()) {
                            throw new Exception("下载被取消.");
                        }
                        // Progress adds writePoint to both values so it covers the whole file. For
                        // example, with 1000 bytes already on disk and a contentLength of 500, the
                        // last report is 1500 of 1500.
                        postProgressToMainThread(netRequestHandle, writePoint + downloadedBytesLength, writePoint + total, fileRequestAsyncHttpResponseListener);

                        if (call.isCanceled()) {
                            throw new Exception("下载被取消.");
                        }
                    }

                    // Reached only once the stream hits end of input; the data is in downLoadFile,
                    // so no bytes are passed on.
                    postRequestFileSuccessToMainThread(netRequestHandle, fileRequestAsyncHttpResponseListener, null);
                } catch (Exception e) {
                    // A cancelled call posts nothing, so the listener gets neither success nor
                    // failure and the handle is not marked finished by this engine.
                    if (!call.isCanceled()) {
                        DebugLog.e(TAG, "下载失败. e = " + e.getLocalizedMessage());

                        error = new ErrorBean(errorCode, e.getLocalizedMessage());
                        postRequestFileFailedToMainThread(netRequestHandle, fileRequestAsyncHttpResponseListener, error);
                    } else {
                        DebugLog.e(TAG, "用户取消了下载请求. e = " + e.getLocalizedMessage());
                    }
                } finally {
                    // The finally block closes the body stream and the file on every outcome,
                    // cancelled ones included, and close errors are only printed.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (randomAccessFile != null) {
                        try {
                            randomAccessFile.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        netRequestHandle.setFinished(false);
        return netRequestHandle;
    }

    /**
     * 上传文件.
     */
    @Override
    public INetRequestHandle requestUploadFile(String path, Map<String, String> params, Map<String, String> headerMap, String paramFileName, final File uploadFile,
                                               final IFileRequestAsyncHttpResponseListener fileRequestAsyncHttpResponseListener) throws Exception {
        // params is iterated with no null check, so a null map throws NullPointerException
        // synchronously, before any call exists.
        MultipartBody.Builder body = new MultipartBody.Builder();
        body.setType(MultipartBody.FORM);
        Iterator<Map.Entry<String, String>> entries = params.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            String key = entry.getKey();
            String value = entry.getValue();
            body.addFormDataPart(key, value);
        }
        // The file goes under the field name paramFileName with the file's own name as its
        // filename, after all the text fields.
        body.addFormDataPart(paramFileName, uploadFile.getName(), new RequestBody() {
            @Override
            public long contentLength() {
                // The file length is reported as the part's size, and the same value is the
                // progress total.
                return uploadFile.length();
            }

            @Override
            public MediaType contentType() {
                // The part's MIME type is looked up from the file by UploadFileMIMETypeTools.
                return MediaType.parse(UploadFileMIMETypeTools.getMIMEType(uploadFile));
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(uploadFile);
                    Buffer buffer = new Buffer();
                    //监测上传进度
                    final long contentLength = contentLength();
                    long readNum = 0, current = 0;
                    // Each pass reads up to 2048 bytes into the buffer, then writes exactly
                    // readNum bytes to the sink, which empties the buffer for the next read. For a
                    // 5000-byte file, progress goes 2048, 4096, 5000 of 5000.
                    while ((readNum = source.read(buffer, 2048)) != -1) {
                        sink.write(buffer, readNum);
                        current += readNum;
                        // Upload progress reaches the listener with a null handle, since it is
                        // posted before the handle below exists.
                        postProgressToMainThread(null, current, contentLength, fileRequestAsyncHttpResponseListener);//每次上传进度
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (source != null) {
                        try {
                            source.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // The multipart body is always sent as a POST to path with the caller's headers.
        final Request request = addHeaders(headerMap)
                .url(path)
                .post(body.build())
                .build();

        Call call = okHttpClient.newCall(request);

        // The returned handle wraps the call, while the progress posted by the body above carries
        // null instead.
        final NetRequestHandleOfOkHttpFile netRequestHandle = new NetRequestHandleOfOkHttpFile(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ErrorBean error = null;
                int errorCode = ErrorCodeEnum.Client_HttpEngineOnFailure.getCode();
                String errorMessage = ErrorCodeEnum.Client_HttpEngineOnFailure.getMessage();
                if (e instanceof SocketTimeoutException) {
                    errorCode = ErrorCodeEnum.Client_TimeOut.getCode();
                    errorMessage = ErrorCodeEnum.Client_TimeOut.getMessage();
                } else if (e != null) {
                    errorMessage = e.getLocalizedMessage();
                }
                error = new ErrorBean(errorCode, errorMessage);
                postRequestFileFailedToMainThread(netRequestHandle, fileRequestAsyncHttpResponseListener, error);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ErrorBean error = null;
                int errorCode = ErrorCodeEnum.UNKNOWN.getCode();
                try {
                    if (response == null) {
                        throw new Exception("OkHttp引擎发生错误, response == null.");
                    }

                    // Non-2xx statuses become the error code, just as for domain-bean requests.
                    if (!response.isSuccessful()) {
                        errorCode = response.code();
                        throw new Exception("http error, code = " + response.code());
                    }

                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        throw new Exception("OkHttp引擎发生错误, response.body() == null.");
                    }

                    byte[] byteArray = responseBody.bytes();
                    if (byteArray == null) {
                        errorCode = ErrorCodeEnum.Server_NoResponseData.getCode();
                        throw new Exception(ErrorCodeEnum.Server_NoResponseData.getMessage());
                    }

                    // The whole reply is decoded with the platform default charset only for this
                    // log line; the listener gets the raw bytes.
                    DebugLog.e(TAG, "上传文件完成, 服务器返回的数据 = " + new String(byteArray));
                    postRequestFileSuccessToMainThread(netRequestHandle, fileRequestAsyncHttpResponseListener, byteArray);
                } catch (Exception e) {
                    e.printStackTrace();

                    error = new ErrorBean(errorCode, e.getLocalizedMessage());
                    postRequestFileFailedToMainThread(netRequestHandle, fileRequestAsyncHttpResponseListener, error);
                }
            }
        });

        // Returned unfinished; the finished flag changes only when a success or failure is posted.
        netRequestHandle.setFinished(false);
        return netRequestHandle;
    }

    /**
     * 清除 Cookie.
     */
    @Override
    public void clearCookie() {
        // Clears the persistent store behind the jar, so later requests send no stored cookies.
        CookiesManager cookiesManager = (CookiesManager) okHttpClient.cookieJar();
        cookiesManager.clear();
    }

    /**
     * 获取 HttpEngine 的cookie.
     */
    @Override
    public String getCookie() {
        // Returns every stored cookie as name=value pairs, whatever their domain or path.
        CookiesManager cookiesManager = (CookiesManager) okHttpClient.cookieJar();
        return cookiesManager.getCookieText();
    }

    /**
     * Connects OkHttp's CookieJar to PersistentCookieStore, so the cookies OkHttp saves and the
     * ones getCookie reports come from the same store.
     */
    private class CookiesManager implements CookieJar {
        private final PersistentCookieStore cookieStore;

        public CookiesManager(Context context) {
            cookieStore = new PersistentCookieStore(context);
        }

        public void clear() {
            cookieStore.clear();
        }

        /**
         * Joins the cookies as "a=1;b=2;" with a trailing semicolon, skips any cookie whose name
         * or value is empty, and returns "" for an empty store.
         */
        public String getCookieText() {
            List<Cookie> cookies = cookieStore.getCookies();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < cookies.size(); i++) {
                Cookie cookie = cookies.get(i);
                String cookieName = cookie.name();
                String cookieValue = cookie.value();
                if (!TextUtils.isEmpty(cookieName) && !TextUtils.isEmpty(cookieValue)) {
                    buffer.append(cookieName + "=");
                    buffer.append(cookieValue + ";");
                }
            }
            return buffer.toString();
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Every cookie from every response is handed to the store, whatever the URL; how
            // repeated names are replaced is up to the store.
            if (cookies != null && cookies.size() > 0) {
                for (Iterator<Cookie> iterator = cookies.iterator(); iterator.hasNext(); ) {
                    Cookie item = iterator.next();
                    cookieStore.addCookie(item);
                }
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            // Builds a new list on each call, so the store's own list isn't handed to OkHttp.
            List<Cookie> matchingCookies = new ArrayList<>();
            List<Cookie> cookies = cookieStore.getCookies();
            if (cookies != null) {
                for (Cookie cookie : cookies) {
                    // Cookie.matches checks domain, path and the secure flag against the URL, so
                    // only cookies for this host and path are sent; null entries are skipped.
                    if (cookie != null && cookie.matches(url)) {
                        matchingCookies.add(cookie);
                    }
                }
            }
            return matchingCookies;
        }
    }
}
