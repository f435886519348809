/*
 * Checked exception that carries an int code next to its message; the enum constructor copies
 * both, so Client_TimeOut becomes code -10002 with its default text.
 */
package cn.belriria.core.simple_network_engine.error_bean;

/**
 * 网络请求处理链中的业务异常, 带错误码; 由 SimpleNetworkEngine 转换成 ErrorBean(code, message).
 */
public class SimpleException extends Exception {

    private final int code;

    public SimpleException(int code, String message) {
        super(message);
        this.code = code;
    }

    public SimpleException(ErrorCodeEnum errorCodeEnum) {
        this(errorCodeEnum.getCode(), errorCodeEnum.getMessage());
    }

    public int getCode() {
        return code;
    }
}
