/*
 * Immutable pair of an error code and a message handed to failure callbacks; SimpleNetworkEngine
 * builds it from exceptions and logs it through toString.
 */
package cn.belriria.core.simple_network_engine.error_bean;

/**
 * 网络请求失败时交给上层的错误信息: 错误码(客户端的 ErrorCodeEnum 或 服务器返回的 status) + 错误描述.
 */
public class ErrorBean {

    private final int code;
    private final String msg;

    public ErrorBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ErrorBean{" + "code=" + code + ", msg='" + msg + '\'' + '}';
    }
}
