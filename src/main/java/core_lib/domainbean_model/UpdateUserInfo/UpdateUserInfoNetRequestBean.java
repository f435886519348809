/*
 * Holds the values sent when updating a user's profile. The user ID and phone are fixed when the
 * bean is constructed, while nickname, gender and icon can still be changed through setters.
 * UpdateUserInfoParseNetRequestBeanToDD later reads all five through the getters to build the
 * request fields.
 */
package core_lib.domainbean_model.UpdateUserInfo;

import core_lib.global_data_cache.GlobalConstant;

public class UpdateUserInfoNetRequestBean {
    private final String userID;
    private final String phone;
    private String nickName;
    /**
     * Must be non-null by the time the bean is flattened, because the parser calls getCode() on
     * it.
     */
    private GlobalConstant.GenderEnum userGender;
    private String userIcon;

    /**
     * Stores every argument without checks, so any of them may be null.
     */
    public UpdateUserInfoNetRequestBean(String userID, String phone, String nickName, GlobalConstant.GenderEnum userGender, String userIcon) {
        this.userID = userID;
        this.phone = phone;
        this.nickName = nickName;
        this.userGender = userGender;
        this.userIcon = userIcon;
    }

    public String getUserID() {
        return userID;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public GlobalConstant.GenderEnum getUserGender() {
        return userGender;
    }

    public void setUserGender(GlobalConstant.GenderEnum userGender) {
        this.userGender = userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    /**
     * Prints every field. Gender appears through the enum's own toString, not its code.
     */
    @Override
    public String toString() {
        return "UpdateUserInfoNetRequestBean{" +
                "userID='" + userID + '\'' +
                ", phone='" + phone + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userGender=" + userGender +
                ", userIcon='" + userIcon + '\'' +
                '}';
    }
}
