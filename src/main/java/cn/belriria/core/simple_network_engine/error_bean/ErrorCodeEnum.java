/*
 * Pairs each engine-side failure with a negative code and a default message.
 * SimpleException(ErrorCodeEnum) copies both, so throwing Client_isNoAvailableNetwork yields an
 * ErrorBean with -10003. UNKNOWN's -10000 is used for any exception that is not a SimpleException.
 * Client codes start at -10001 and server-data codes at -10100.
 */
package cn.belriria.core.simple_network_engine.error_bean;

/**
 * 客户端(网络引擎)自己产生的错误码. 全部为负数, 不与服务器返回的 status (见 AppErrorCodeEnum) 以及 HTTP 状态码重复.
 */
public enum ErrorCodeEnum {

    UNKNOWN(-10000, "未知错误."),

    Client_HttpEngineOnFailure(-10001, "网络访问失败."),
    Client_TimeOut(-10002, "网络连接超时."),
    Client_isNoAvailableNetwork(-10003, "网络不可用, 请检查网络设置."),
    Client_NetResponseDataTypeDifferent(-10004, "服务器返回的数据格式不正确."),
    Client_CreateNetRespondBeanFailed(-10005, "创建 NetRespondBean 失败."),

    Server_NoResponseData(-10100, "服务器没有返回数据."),
    Server_LostErrorCodeField(-10101, "服务器返回的数据中, 丢失 status 字段."),
    Server_LostDataField(-10102, "服务器返回的数据中, 丢失 data 字段."),
    Server_LostCoreField(-10103, "服务器返回的数据中, 丢失关键字段.");

    private final int code;
    private final String message;

    ErrorCodeEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
