/*
 * Immutable request naming which user leaves which tribe. Both ids are set once and printed by
 * toString.
 */
package core_lib.domainbean_model.OutTribe;

/**
 * 用户退出群
 */
public final class OutTribeNetRequestBean {
    private final String tribeID; // 部落Id
    private final String userID; // 用户账号ID

    /**
     * Takes the tribe id first, then the user id. Both are Strings, so swapped arguments still
     * compile.
     */
    public OutTribeNetRequestBean(String tribeID, String userID) {
        this.tribeID = tribeID;
        this.userID = userID;
    }

    public String getTribeID() {
        return tribeID;
    }

    public String getUserID() {
        return userID;
    }

    @Override
    public String toString() {
        return "OutTribeNetRequestBean{" +
                "tribeID='" + tribeID + '\'' +
                ", userID='" + userID + '\'' +
                '}';
    }
}
