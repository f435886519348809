/*
 * Holds device and app facts that are written only through setters. No getters exist, so the
 * values can be read back only by reflection over the fields, such as a serializer that uses field
 * names as keys. Every field is a String, including numeric ones such as screen size and version
 * code.
 */
package core_lib.engine_helper.project;

/**
 * 设备信息, 由 CustomHttpHeaders 转成 JSON 后放在 HTTP 头 deviceInfo 中. 字段名即 JSON 的键.
 */
public class DeviceInfo {

    /**
     * Width, height, density and version code are stored as text. The caller formats them, and a
     * serializer writes them out as JSON strings rather than numbers.
     */
    private String sysVersion;
    private String deviceId;
    private String deviceType;
    private String deviceModel;
    private String appVersionName;
    private String appVersionCode;
    private String channel;
    private String screenWidthPixels;
    private String screenHeightPixels;
    private String screenDensity;
    // 没有 push client id 时为 ""
    private String pushClientId = "";

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setScreenWidthPixels(String screenWidthPixels) {
        this.screenWidthPixels = screenWidthPixels;
    }

    public void setScreenHeightPixels(String screenHeightPixels) {
        this.screenHeightPixels = screenHeightPixels;
    }

    public void setScreenDensity(String screenDensity) {
        this.screenDensity = screenDensity;
    }

    /**
     * Passing null here replaces the empty default with null. Callers that want the "no id" form
     * should pass "".
     */
    public void setPushClientId(String pushClientId) {
        this.pushClientId = pushClientId;
    }
}
