/*
 * Immutable request holding the phone, new password and verification code for a password reset.
 */
package core_lib.domainbean_model.ResetPassword;

/**
 * 重置密码. newpassword 是明文, ResetPasswordParseNetRequestBeanToDD 发送它的 MD5.
 */
public final class ResetPasswordNetRequestBean {
    private final String phone; // 用户手机号
    private final String newpassword; // 新密码
    private final String verifcode; // 验证码

    /**
     * Takes the phone, then the new password, then the code. All three are Strings, so the
     * compiler won't catch a swap.
     */
    public ResetPasswordNetRequestBean(String phone, String newpassword, String verifcode) {
        this.phone = phone;
        this.newpassword = newpassword;
        this.verifcode = verifcode;
    }

    public String getPhone() {
        return phone;
    }

    public String getNewpassword() {
        return newpassword;
    }

    public String getVerifcode() {
        return verifcode;
    }

    /**
     * Prints the phone and verification code but leaves the new password out.
     */
    @Override
    public String toString() {
        return "ResetPasswordNetRequestBean{" +
                "phone='" + phone + '\'' +
                ", verifcode='" + verifcode + '\'' +
                '}';
    }
}
