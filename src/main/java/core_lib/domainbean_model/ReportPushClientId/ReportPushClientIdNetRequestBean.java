/*
 * Carries the push client id, device type and user id for the report call. Values are set once in
 * the constructor and read through getters, since the class has no setters. Nothing is checked
 * here, so null strings are allowed.
 */
package core_lib.domainbean_model.ReportPushClientId;

public class ReportPushClientIdNetRequestBean {
    private String pushClientID; // 推送客户端id
    private String deviceType; // 设备类型
    private int userID; // 用户id

    public ReportPushClientIdNetRequestBean(String pushClientID, String deviceType, int userID) {
        this.pushClientID = pushClientID;
        this.deviceType = deviceType;
        this.userID = userID;
    }

    public String getPushClientID() {
        return pushClientID;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getUserID() {
        return userID;
    }

    @Override
    public String toString() {
        // userID is wrapped in quotes like the string fields, so 42 prints as userID='42'.
        return "ReportPushClientIdNetRequestBean{" +
                "pushClientID='" + pushClientID + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", userID='" + userID + '\'' +
                '}';
    }
}
