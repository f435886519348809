/*
 * Holds one chat room's descriptive data: description, owning tribe, owner, name, id, background
 * and icon URLs, and online member count. Every field is a String exposed only through a getter,
 * and toString prints all eight, with a null field shown as 'null' inside its quotes. Tribe keeps
 * one of these as its default room.
 */
package core_lib.domainbean_model.TribeList;

import java.io.Serializable;

public class ChatRoom implements Serializable {
    private String roomDesc;
    private String tribeID;
    /**
     * 群聊在线人数
     */
    private String memberOnlineCount;
    private String ownerID;
    private String roomName;
    private String roomID;
    private String bgUrl;
    private String roomIcon;

    public String getRoomDesc() {
        return roomDesc;
    }

    public String getTribeID() {
        return tribeID;
    }

    /**
     * Returns the count as a String, so a caller that needs a number must parse it and handle null
     * or non-numeric text itself.
     */
    public String getMemberOnlineCount() {
        return memberOnlineCount;
    }

    public String getOwnerID() {
        return ownerID;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomID() {
        return roomID;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public String getRoomIcon() {
        return roomIcon;
    }

    @Override
    public String toString() {
        return "ChatRoom{" +
                "roomDesc='" + roomDesc + '\'' +
                ", tribeID='" + tribeID + '\'' +
                ", memberOnlineCount='" + memberOnlineCount + '\'' +
                ", ownerID='" + ownerID + '\'' +
                ", roomName='" + roomName + '\'' +
                ", roomID='" + roomID + '\'' +
                ", bgUrl='" + bgUrl + '\'' +
                ", roomIcon='" + roomIcon + '\'' +
                '}';
    }
}
