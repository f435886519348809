/*
 * Holds the phone number and verification code for a register request. Both fields are final and
 * set only by the constructor, which accepts null or empty values. RegisterParseNetRequestBeanToDD
 * rejects those values.
 */
package core_lib.domainbean_model.Register;

public class RegisterNetRequestBean {
    private final String phone; // 用户手机号
    private final String verifcode; // 验证码

    public RegisterNetRequestBean(String phone, String verifcode) {
        this.phone = phone;
        this.verifcode = verifcode;
    }

    public String getPhone() {
        return phone;
    }

    public String getVerifcode() {
        return verifcode;
    }

    @Override
    public String toString() {
        return "RegisterNetRequestBean{" +
                "phone='" + phone + '\'' +
                ", verifcode='" + verifcode + '\'' +
                '}';
    }
}
