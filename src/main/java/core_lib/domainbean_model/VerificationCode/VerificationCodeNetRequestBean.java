/*
 * Immutable request carrying only the phone number an SMS code should be sent to.
 */
package core_lib.domainbean_model.VerificationCode;

/**
 * 获取短信验证码
 */
public final class VerificationCodeNetRequestBean {
    private final String phone; // 用户手机号

    public VerificationCodeNetRequestBean(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        return "VerificationCodeNetRequestBean{" +
                "phone='" + phone + '\'' +
                '}';
    }
}
