/*
 * Immutable request carrying a member-profile change for one user in one tribe: the nickname, icon
 * and gender, each set once in the constructor.
 */
package core_lib.domainbean_model.UpdateTritbeUser;

import core_lib.global_data_cache.GlobalConstant;

/**
 * 修改小海龟用户(部落成员)信息. userGender 不能为空, DD 会调用它的 getCode().
 */
public class UpdateTribeUserNetRequestBean {
    private final String userID; // 用户账号ID
    private final String tribeID; // 部落Id
    private final String nickName; // 部落内昵称
    private final String userIcon; // 部落内头像
    private final GlobalConstant.GenderEnum userGender; // 性别

    /**
     * Argument order is user id, tribe id, nickname, icon, gender. The first four are all Strings,
     * so a swapped pair still compiles.
     */
    public UpdateTribeUserNetRequestBean(String userID, String tribeID, String nickName, String userIcon, GlobalConstant.GenderEnum userGender) {
        this.userID = userID;
        this.tribeID = tribeID;
        this.nickName = nickName;
        this.userIcon = userIcon;
        this.userGender = userGender;
    }

    public String getUserID() {
        return userID;
    }

    public String getTribeID() {
        return tribeID;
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

    /**
     * Prints every field, with the gender shown in the enum's string form.
     */
    @Override
    public String toString() {
        return "UpdateTribeUserNetRequestBean{" +
                "userID='" + userID + '\'' +
                ", tribeID='" + tribeID + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", userGender=" + userGender +
                '}';
    }
}
