/*
 * Holds one tribe member as listed in the member list reply: id, icon, gender, nickname, role and
 * online state, all read-only through getters. Unlike TribeOnlineUser, no field has a default, so
 * an unset string or enum reads as null.
 */
package core_lib.domainbean_model.Tribememberlist;

import core_lib.global_data_cache.GlobalConstant;

import java.io.Serializable;

public class TribeUserInfo implements Serializable {
    private String userID;
    private String userIcon;       //头像
    private GlobalConstant.GenderEnum userGender;      //性别
    private  String nickName;

    /**
     * 部落成员角色
     */
    private GlobalConstant.TribeUserTypeEnum duty;

    private int isOnline;

    public String getUserID() {
        return userID;
    }

    /**
     * Returns the userIcon field; toString also labels this value avatar.
     */
    public String getAvatar() {
        return userIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public GlobalConstant.TribeUserTypeEnum getDuty() {
        return duty;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public GlobalConstant.GenderEnum getUserGender() {
        return userGender;
    }

    @Override
    public String toString() {
        return "TribeUserInfo{" +
                "userID='" + userID + '\'' +
                ", avatar='" + userIcon + '\'' +
                ", userGender=" + userGender +
                ", nickName='" + nickName + '\'' +
                ", duty=" + duty +
                ", isOnline=" + isOnline +
                '}';
    }
}
