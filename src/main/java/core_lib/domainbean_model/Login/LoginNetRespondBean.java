/*
 * Holds the login reply: user id, phone, tokens, profile fields, gender and user state. Its
 * defaults are non-null: empty strings, neutral gender and guest state. Only tribeToken can be
 * changed after creation. Equality and hash code use userID alone, and clone gives a
 * field-by-field shallow copy.
 */
package core_lib.domainbean_model.Login;

import core_lib.global_data_cache.GlobalConstant;

import java.io.Serializable;

/**
 *  登陆请求返回的实体
 */
public final class LoginNetRespondBean implements Serializable, Cloneable {

    private static final long serialVersionUID = -8276082554036156504L;

    private String userID = "";
    private String phoneNum = "";
    private String token = "";
    private String tribeToken = "";
    private String nickName = "";
    private String userIcon = "";
    private GlobalConstant.GenderEnum userGender = GlobalConstant.GenderEnum.Neutral;
    /**
     * Starts as Guest and has no setter. The login helper's null check on this field fails only if
     * the value was replaced with null by means outside this class.
     */
    private GlobalConstant.UserTypeEnum userState = GlobalConstant.UserTypeEnum.Guest;

    public String getUserID() {
        return userID;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public GlobalConstant.GenderEnum getUserGender() {
        return userGender;
    }

    public GlobalConstant.UserTypeEnum getUserState() {
        return userState;
    }

    public String getTribeToken() {
        return tribeToken;
    }

    /**
     * This is the only mutator, so every other field keeps the value it had when the bean was
     * filled.
     */
    public void setTribeToken(String tribeToken) {
        this.tribeToken = tribeToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LoginNetRespondBean that = (LoginNetRespondBean) o;

        // Two beans are equal when both userIDs are null or both are equal. For example, the same
        // id with different tokens still compares equal.
        return !(userID != null ? !userID.equals(that.userID) : that.userID != null);
    }

    @Override
    public int hashCode() {
        // Matches equals: it hashes userID only, with 0 for null.
        return userID != null ? userID.hashCode() : 0;
    }

    @Override
    public LoginNetRespondBean clone() throws CloneNotSupportedException {
        try {
            // The fields are strings and enums, so the copy shares no changeable state. The catch
            // turns the checked exception into a RuntimeException; because the class implements
            // Cloneable, super.clone does not throw it.
            return (LoginNetRespondBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return "LoginNetRespondBean{" +
                "userID='" + userID + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", token='" + token + '\'' +
                ", tribeToken='" + tribeToken + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", userGender=" + userGender +
                ", userState=" + userState +
                '}';
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
