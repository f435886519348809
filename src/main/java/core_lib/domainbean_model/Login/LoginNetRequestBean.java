/*
 * Immutable pair of phone and password used for a password login.
 */
package core_lib.domainbean_model.Login;

/**
 * 密码登录. password 是明文, LoginParseNetRequestBeanToDD 发送它的 MD5.
 */
public final class LoginNetRequestBean {
    private final String phone; // 用户手机号
    private final String password; // 密码

    public LoginNetRequestBean(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Prints only the phone and leaves the password out of the text.
     */
    @Override
    public String toString() {
        return "LoginNetRequestBean{" +
                "phone='" + phone + '\'' +
                '}';
    }
}
