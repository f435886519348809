/*
 * Immutable request holding a phone number and a token, both set once in the constructor and read
 * back through getters.
 */
package core_lib.domainbean_model.GetUserInfo;

/**
 * 用手机号和网易云信token获取最新的用户信息 (返回 LoginNetRespondBean)
 */
public final class GetUserInfoNetRequestBean {
    private final String phone; // 用户手机号
    private final String token; // 网易云信token

    public GetUserInfoNetRequestBean(String phone, String token) {
        this.phone = phone;
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    /**
     * Prints both fields, the token included, each wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "GetUserInfoNetRequestBean{" +
                "phone='" + phone + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
