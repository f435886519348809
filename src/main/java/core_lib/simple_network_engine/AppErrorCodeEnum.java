package core_lib.simple_network_engine;

/**
 * 
 * Note 定义和服务器约定的错误码.
 *
 */
public enum AppErrorCodeEnum {
	/**
	 * 无效值.
	 */
	NONE(-2014, "无效错误码"),
	/**
	 * Server_Custom_Error 和服务器约定的错误码, 联网成功, 但是服务器那边发生了错误, 服务器要告知客户端错误的详细信息.
	 */
	Server_Custom_Error(-1, "和服务器约定好的错误码, 联网成功, 但是服务器那边发生了错误, 服务器要告知客户端错误的详细信息"),
	/**
	 * 以下为服务器常用的,
	 */
	Server_Custom_Error_Success(1, "请求成功."),
	/**
	 * Codes must stay unique, because the lookup returns the first constant whose code matches.
	 * They are not kept in numeric order.
	 */
	Server_Custom_Error_Failed(0, "操作失败."),

	Server_Custom_Error_Exception(300001, "处理异常."),
	Server_Custom_Error_NoResult(300002, "无结果返回."),

	Server_Custom_Error_VerifCodeInvalid(510004, "验证码错误."),
	Server_Custom_Error_PhoneIsRegistered(300004, "手机号码已经被注册."),
	Server_Custom_Error_PhoneIsNotRegister(300005, "手机号码尚未注册."),
	Server_Custom_Error_NickNameNotLawful(300006, "昵称不合法."),
	Server_Custom_Error_PasswordWrong(300007, "密码错误.")
	;

	/**
	 * code.
	 */
	private final int code;

	/**
	 * 该错误码描述.
	 */
	private final String message;

	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Note AppErrorCodeEnum 的构造函数.
	 */
	private AppErrorCodeEnum(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * 根据错误码值查找对应的枚举, 找不到时返回 NONE.
	 */
	public static AppErrorCodeEnum valueOfErrorCodeEnum(int errorCode) {
		// Matches on the numeric code and falls back to NONE when nothing matches.
		for (AppErrorCodeEnum errorCodeEnum : values()) {
			if (errorCodeEnum.getCode() == errorCode) {
				return errorCodeEnum;
			}
		}
		return AppErrorCodeEnum.NONE;
	}

	/**
	 * Note 目前总是返回 false.
	 */
	public static boolean isDataHasbeenDeleted(int errorCode) {
		// The argument is ignored.
		return false;
	}

}
