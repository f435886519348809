/*
 * Holds the fields of a join-tribe request. All of them are set once in the constructor and
 * afterwards only read through getters, since no setters exist.
 */
package core_lib.domainbean_model.JoinTribe;

public class JoinTribeNetRequestBean {

    /**
     * Tribe and user ids are final; the parser rejects the request if either is empty.
     */
    private final String tribeID;  //部落Id
    private final String userID;  //用户账号ID
    private String nickName; //用户昵称
    private String userIcon;    //用户头像
    /**
     * Gender is kept as a plain int and is sent as its decimal text, so 1 becomes "1".
     */
    private int userGender; //用户性别

    /**
     * No checks happen here; empty ids are caught only when the request is turned into a map.
     */
    public JoinTribeNetRequestBean(String tribeID, String userID, String nickName, String userIcon, int userGender) {
        this.tribeID = tribeID;
        this.userID = userID;
        this.nickName = nickName;
        this.userIcon = userIcon;
        this.userGender = userGender;
    }

    public String getTribeID() {
        return tribeID;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public int getUserGender() {
        return userGender;
    }

    @Override
    public String toString() {
        return "JoinTribeNetRequestBean{" +
                "tribeID='" + tribeID + '\'' +
                ", userID='" + userID + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", userGender=" + userGender +
                '}';
    }
}
