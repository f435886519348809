/*
 * Holds the immutable inputs for completing a user's profile: phone, verification code, nickname
 * and gender. The parser that builds the request parameters checks each of them and compares them
 * with the stored login.
 */
package core_lib.domainbean_model.CompletionUserinfo;

import core_lib.global_data_cache.GlobalConstant;

/**
 * 完成用户信息
 */

public final class CompletionUserInfoNetRequestBean {
    private final String phone;
    private final String verifcode;
    private final String nickName;
    /**
     * The parser sends gender as its numeric code, not its name.
     */
    private final GlobalConstant.GenderEnum userGender;

    public CompletionUserInfoNetRequestBean(String phone, String verifcode, String nickName, GlobalConstant.GenderEnum userGender) {
        this.phone = phone;
        this.verifcode = verifcode;
        this.nickName = nickName;
        this.userGender = userGender;
    }

    public String getPhone() {
        return phone;
    }

    public String getVerifcode() {
        return verifcode;
    }

    public String getNickName() {
        return nickName;
    }

    public GlobalConstant.GenderEnum getUserGender() {
        return userGender;
    }

    /**
     * Includes all four fields in the text, the verification code too.
     */
    @Override
    public String toString() {
        return "CompletionUserInfoNetRequestBean{" +
                "phone='" + phone + '\'' +
                ", verifcode='" + verifcode + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userGender=" + userGender +
                '}';
    }
}
