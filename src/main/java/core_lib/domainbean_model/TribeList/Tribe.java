/*
 * Describes one tribe as a tribe list entry: identity, images, counts, activity level, owner,
 * default chat room, a list of online users and the current user's membership info. Almost every
 * field is read-only through a getter; only the unread and chosen flags have setters, and both
 * start false. createDate is kept as a raw long and turned into a Calendar on each read. toString
 * dumps every field, nesting the toString output of the owner, chat room, user list and user info.
 */
package core_lib.domainbean_model.TribeList;

import core_lib.global_data_cache.GlobalConstant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Tribe implements Serializable {
    private String tribeID;
    private String img;
    private String bgImg;
    private String tribeName;
    private int memberCount;
    private GlobalConstant.ActivityLevelEnum active;
    private int haveJoin;
    private String tribeDesc;
    private String ownerID;
    private long createDate;
    private TribeOnlineUser ownerInfo;    // 部落长信息

    /**
     * 部落內房間數
     */
    private int roomCount;
    /**
     * 是否是推荐部落,1:推荐，0：不推荐
     */
    private int haveRecommend;

    /**
     * 是否开放创建群聊，1:开放创建群聊，0：不开放创建群聊
     */
    private int haveOpenCreateRoom;

    private int onlineCount;  //部落在线人数
    private ChatRoom chatRoomInfo;     //部落信息列表中有部落默认群组房间聊天室信息
    /**
     * Starts as an empty list rather than null, and getUserList returns this same list object, so
     * a caller that adds or removes users changes the tribe itself.
     */
    private List<TribeOnlineUser> userList = new ArrayList<TribeOnlineUser>();

    private TribeOnlineUser tribeUserInfo;    //我的部落用户信息
    private boolean isUnRead;  //部落信息是否未读
    private boolean isChoose;

    public TribeOnlineUser getTribeUserInfo() {
        return tribeUserInfo;
    }


    public String getTribeID() {
        return tribeID;
    }

    public String getImg() {
        return img;
    }
    public String getBgImg() {
        return bgImg;
    }

    public String getTribeName() {
        return tribeName;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int isHaveJoin() {
        return haveJoin;
    }

    public String getTribeDesc() {
        return tribeDesc;
    }

    public String getOwnerID() {
        return ownerID;
    }

    /**
     * Builds a new Calendar in the default time zone and locale on every call, reading createDate
     * as milliseconds since the epoch, so changing the returned Calendar never alters the tribe; a
     * createDate of 0 gives the epoch instant.
     */
    public Calendar getCreateDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(this.createDate));
        return cal;
    }


    public TribeOnlineUser getOwnerInfo() {
        return ownerInfo;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public GlobalConstant.ActivityLevelEnum getActive() {
        return active;
    }

    public int haveRecommend() {
        return haveRecommend;
    }

    public int haveCreateRoom() {
        return haveOpenCreateRoom;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public ChatRoom getChatRoomInfo() {
        return chatRoomInfo;
    }

    public boolean isUnRead() {
        return isUnRead;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Only this flag and the chosen flag have setters, so they are the parts of a tribe callers
     * may update in place.
     */
    public void setUnRead(boolean unRead) {
        isUnRead = unRead;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public List<TribeOnlineUser> getUserList() {
        return userList;
    }

    @Override
    public String toString() {
        return "Tribe{" +
                "tribeID='" + tribeID + '\'' +
                ", img='" + img + '\'' +
                ", bgImg='" + bgImg + '\'' +
                ", tribeName='" + tribeName + '\'' +
                ", memberCount=" + memberCount +
                ", active=" + active +
                ", haveJoin=" + haveJoin +
                ", tribeDesc='" + tribeDesc + '\'' +
                ", ownerID='" + ownerID + '\'' +
                ", createDate=" + createDate +
                ", ownerInfo=" + ownerInfo +
                ", roomCount=" + roomCount +
                ", haveRecommend=" + haveRecommend +
                ", haveOpenCreateRoom=" + haveOpenCreateRoom +
                ", onlineCount=" + onlineCount +
                ", chatRoomInfo=" + chatRoomInfo +
                ", userList=" + userList +
                ", tribeUserInfo=" + tribeUserInfo +
                ", isUnRead=" + isUnRead +
                ", isChoose=" + isChoose +
                '}';
    }
}
