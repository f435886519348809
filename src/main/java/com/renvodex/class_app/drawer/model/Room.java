/*
 * Holds one chat room's display data: ids, names, icons, counts, flags and owner details. Values
 * are set once through the constructor and then only read back through getters, since the class
 * has no setters. toString prints every field in one line for logging.
 */
package com.renvodex.class_app.drawer.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Room {

    /**
     * NIM : 群组Id
     */
    private String roomId = "";
    /**
     * NIM : 房间名称
     */
    private String roomName = "";
    /**
     * NIM : 群组头像url
     */
    private String roomIcon = "";
    /**
     * JVN : 群组背景url
     */
    private String roomBgImg = "";
    /**
     * 房间当前在线人数
     */
    private int memberOnlineCount;
    /**
     * JVN : 是否允许打扰
     */
    private boolean isAllowDisturbing;
    /**
     * NIM : 未读消息数量
     */
    private int unReadMessageCount;

    /**
     * JVN : 当前在线的用户集合(头像)
     */
    private List<String> onlineUserIconList = new ArrayList<>();
    /**
     * NIM : 讨论组主题
     */
    private String topic;
    private int roomType;
    private boolean isLock;
    private String question = "";
    /** 密码！ */
    private String password  = "";
    private Date createDate;
    private String ownerId  = "";
    private String ownerName  = "";
    private String desc = "";
    /** NIM : 开启/关闭群禁言*/
    private boolean isCloseMsg;
    /** 是否只允许群主发文字消息 */
    private boolean isOnlySendText;



    /**
     * Takes seven values and leaves the rest at their initial values: empty strings for roomBgImg,
     * question, password, ownerId, ownerName and desc; null for topic and createDate; zero for
     * roomType; false for isAllowDisturbing, isLock and isOnlySendText. The list argument is
     * stored as given, so the caller and this room share one list.
     */
    public Room(String roomId, String roomName,
                String roomIcon,
                int memberOnlineCount,
                int unReadMessageCount,
                List<String> onlineUserIconList,
                boolean isCloseMsg ) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.roomIcon = roomIcon;
        this.memberOnlineCount = memberOnlineCount;
        this.onlineUserIconList = onlineUserIconList;
        this.isCloseMsg = isCloseMsg;
        this.unReadMessageCount = unReadMessageCount;
    }




    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomIcon() {
        return roomIcon;
    }

    public String getRoomBgImg() {
        return roomBgImg;
    }

    public int getMemberOnlineCount() {
        return memberOnlineCount;
    }

    /**
     * False for every instance, because no code here assigns this field.
     */
    public boolean isAllowDisturbing() {
        return isAllowDisturbing;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through it change this
     * room's state.
     */
    public List<String> getOnlineUserIconList() {
        return onlineUserIconList;
    }

    /**
     * May return null, since topic has no initial value and the constructor does not set it.
     */
    public String getTopic() {
        return topic;
    }

    public int getRoomType() {
        return roomType;
    }

    public boolean isLock() {
        return isLock;
    }

    public String getQuestion() {
        return question;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Null unless set elsewhere, for the same reason as topic.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isCloseMsg() {
        return isCloseMsg;
    }

    public boolean isOnlySendText() {
        return isOnlySendText;
    }

    /**
     * Builds one line from all nineteen fields, with string fields in single quotes; a null topic
     * prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "Room{" +
                "roomId='" + roomId + '\'' +
                ", roomName='" + roomName + '\'' +
                ", roomIcon='" + roomIcon + '\'' +
                ", roomBgImg='" + roomBgImg + '\'' +
                ", memberOnlineCount=" + memberOnlineCount +
                ", isAllowDisturbing=" + isAllowDisturbing +
                ", unReadMessageCount=" + unReadMessageCount +
                ", onlineUserIconList=" + onlineUserIconList +
                ", topic='" + topic + '\'' +
                ", roomType=" + roomType +
                ", isLock=" + isLock +
                ", question='" + question + '\'' +
                ", password='" + password + '\'' +
                ", createDate=" + createDate +
                ", ownerId='" + ownerId + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", desc='" + desc + '\'' +
                ", isCloseMsg=" + isCloseMsg +
                ", isOnlySendText=" + isOnlySendText +
                '}';
    }
}
