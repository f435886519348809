/*
 * Holds a tribe user's id, nickname, icon and gender, read-only through getters. Strings start
 * empty and gender starts as Neutral, so an instance left with its initial values returns no nulls
 * from any getter or from toString.
 */
package core_lib.domainbean_model.TribeList;

import core_lib.global_data_cache.GlobalConstant;

import java.io.Serializable;

public class TribeOnlineUser implements Serializable {
    private String userID = "";
    /**
     * 昵称
     */
    private String nickName = "";
    private String userIcon = "";
    private GlobalConstant.GenderEnum userGender = GlobalConstant.GenderEnum.Neutral;

    public String getUserID() {
        return userID;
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
    @Override
    public String toString() {
        return "TribeOnlineUser{" +
                "userID='" + userID + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", userGender=" + userGender +
                '}';
    }
}
