/*
 * Gives file transfers their own handle type while inheriting the cancel and idle logic unchanged.
 */
package cn.belriria.core.simple_network_engine.http_engine.ok_http;

import okhttp3.Call;

/**
 * OkHttp 文件下载/上传请求的句柄, 行为与领域Bean请求的句柄相同.
 */
public class NetRequestHandleOfOkHttpFile extends NetRequestHandleOfOkHttpDomainBean {

    public NetRequestHandleOfOkHttpFile(Call call) {
        super(call);
    }
}
