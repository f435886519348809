package com.renvodex.class_app.hb_oss.oss.app;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

/**
 * The request is handed back in both callbacks so one listener can tell which call finished.
 */
public interface Callback<Request, Result> {
    /**
     * 成功后的回调
     *
     * @param request
     * @param result
     */
    void onSuccess(Request request, Result result);

    /**
     * 失败后的回调
     * @param request
     * @param clientException
     * @param serviceException
     */

    void onFailure(Request request, ClientException clientException, ServiceException serviceException);
}
