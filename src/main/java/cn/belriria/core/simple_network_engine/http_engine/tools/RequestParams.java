/*
 * Copies a parameter map into insertion order and formats it as a UTF-8 URL-encoded query string.
 */
package cn.belriria.core.simple_network_engine.http_engine.tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数, 可以格式化成 URL 查询串.
 */
public class RequestParams {

    private final Map<String, String> params = new LinkedHashMap<>();

    public RequestParams() {
    }

    /**
     * A null map gives empty params.
     */
    public RequestParams(Map<String, String> source) {
        if (source != null) {
            params.putAll(source);
        }
    }

    /**
     * URL 编码(UTF-8)后的 "k1=v1&k2=v2", 没有参数时为 "". null 值按 "" 处理.
     */
    public String getParamString() {
        StringBuilder result = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (result.length() > 0) {
                    result.append('&');
                }
                result.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
                // URLEncoder turns spaces into '+', so {q="a b", k=null} becomes "q=a+b&k=".
                result.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; the checked exception is rethrown unchecked.
            throw new AssertionError(e);
        }
        return result.toString();
    }
}
