/*
 * Uploads a local file to an OSS bucket and reports the result to one listener. asyncPutImage
 * builds a PutObjectRequest, optionally attaches a server callback, and starts the SDK's
 * asynchronous put. Progress and completion arrive on SDK threads and are posted to the main
 * thread through mainHandler; only onUploadBegin runs on the caller's thread. On success, the
 * callback return body is parsed into an UploadFileInfoFromServer, while parse exceptions and SDK
 * failures become an ErrorBean. The client, bucket name and callback address are read when
 * asyncPutImage runs, so set them before calling it.
 */
package com.renvodex.class_app.hb_oss.oss.sample.customprovider;

import android.os.Handler;
import android.os.Looper;

import cn.belriria.core.simple_network_engine.domain_net_layer.file.UploadFileInfoFromServer;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.utils.DebugLog;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.renvodex.class_app.hb_oss.oss.sample.BaseSamples;

import core_lib.toolutils.ToolsForThisProject;

import java.util.HashMap;
import java.util.Map;

/**
 * 把本地文件异步上传到 OSS 的 bucket 中. 上传时带上回调地址, OSS 上传成功后请求 App Server 的回调,
 * 回调的返回体 {"status":1,"msg":..,"data":{"_id":..,"fileUrl":..}} 就是上传文件的信息.
 * 所有 listener 方法都在主线程中调用.
 */
public class OssService extends BaseSamples {

    private static final String TAG = "OssService";

    /**
     * Bound to the main looper, so posted listener calls run on the UI thread whichever thread the
     * SDK calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IUploadFileAsyncHttpResponseListener listener;
    private String bucketName;
    /**
     * Null means the request carries no server callback parameters.
     */
    private String callbackAddress;

    public OssService(OSS oss, String bucketName, IUploadFileAsyncHttpResponseListener listener) {
        setOss(oss);
        this.bucketName = bucketName;
        this.listener = listener;
    }

    /**
     * Swaps the client for later asyncPutImage calls; a put already started keeps the client it
     * was issued on.
     */
    public void initOss(OSS oss) {
        setOss(oss);
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCallbackAddress(String callbackAddress) {
        this.callbackAddress = callbackAddress;
    }

    /**
     * @param object    bucket 中的对象名, 例如 "avatar/42-123.jpg"
     * @param localFile 要上传的本地文件路径
     */
    public void asyncPutImage(String object, String localFile) {
        // Called synchronously on the caller's thread before the request is built, unlike the
        // other listener methods, which are posted.
        listener.onUploadBegin();
        PutObjectRequest put = new PutObjectRequest(bucketName, object, localFile);
        // The callback is attached only when an address was set via setCallbackAddress.
        if (callbackAddress != null) {
            Map<String, String> callbackParam = new HashMap<>();
            callbackParam.put("callbackUrl", callbackAddress);
            // ${object} is an OSS callback variable filled with the stored object name. The server
            // therefore receives, for example, filename=avatar/42-123.jpg.
            callbackParam.put("callbackBody", "filename=${object}");
            put.setCallbackParam(callbackParam);
        }
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The cast to float makes the division fractional: 512 of 2048 bytes gives
                        // 0.25 instead of integer 0. A totalSize of 0 yields NaN or Infinity.
                        listener.onUploadProgress((float) currentSize / totalSize);
                    }
                });
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                DebugLog.e(TAG, "上传成功, 回调返回: " + result.getServerCallbackReturnBody());
                try {
                    // If parsing the callback body throws, the catch reports a failure with code
                    // -1 instead, so the listener still reaches onUploadEnd.
                    deliver(ToolsForThisProject.getUploadFileInfoFromServerResponseBody(result.getServerCallbackReturnBody()), null);
                } catch (Exception e) {
                    deliver(null, new ErrorBean(-1, "上传失败: " + e.getLocalizedMessage()));
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 网络等本地异常在 clientException 中, 服务端返回的错误在 serviceException 中
                if (serviceException != null) {
                    // Service errors carry the HTTP status code and the raw response message from
                    // OSS.
                    deliver(null, new ErrorBean(serviceException.getStatusCode(), serviceException.getRawMessage()));
                } else {
                    // -1 marks failures with no HTTP status. When both exceptions are null, a
                    // generic message is used.
                    deliver(null, new ErrorBean(-1, clientException == null ? "上传失败" : clientException.getMessage()));
                }
            }
        });
    }

    /**
     * A non-null info selects onUploadSuccess, and anything else selects onUploadFailure with
     * errorBean. onUploadEnd follows in the same posted runnable, so the outcome and the end
     * callback are never split.
     */
    private void deliver(final UploadFileInfoFromServer info, final ErrorBean errorBean) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (info != null) {
                    listener.onUploadSuccess(info);
                } else {
                    listener.onUploadFailure(errorBean);
                }
                listener.onUploadEnd();
            }
        });
    }

    /**
     * Each upload calls onUploadBegin once, then exactly one of onUploadSuccess or
     * onUploadFailure, and then onUploadEnd.
     */
    public interface IUploadFileAsyncHttpResponseListener {
        void onUploadBegin();

        void onUploadSuccess(UploadFileInfoFromServer uploadFileInfoFromServer);

        void onUploadFailure(ErrorBean errorBean);

        /**
         * @param progress 上传进度, 0 -- 1
         */
        void onUploadProgress(float progress);

        void onUploadEnd();
    }
}
