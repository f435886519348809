/*
 * Holds the app's runtime settings as a plain mutable bean: whether logging is on, whether a test
 * line is used and of which kind, plus the version name, version code and channel. Getters and
 * setters read and write the fields directly with no validation, and toString dumps every field
 * for logging.
 */
package cn.belriria.core.utils;

/**
 * app 配置选择文件.
 */

public class AppConfig {

    private boolean logIsOpen;
    private boolean isTestLine;

    /**
     * The version fields default to "" and 0 until set, while channel stays null, so toString
     * prints channel='null' until it is set.
     */
    private String appVersionName = "";
    private int appVersionCode = 0;
    private String channel;

    /**
     * Defaults to Local; this type is stored apart from the isTestLine flag, and nothing here
     * keeps the two consistent.
     */
    private TestLineType testLineType = TestLineType.Local;

    public boolean isLogIsOpen() {
        return logIsOpen;
    }

    public void setLogIsOpen(boolean logIsOpen) {
        this.logIsOpen = logIsOpen;
    }

    public boolean isTestLine() {
        return isTestLine;
    }

    public void setUseTestLine(boolean isTestLine) {
        this.isTestLine = isTestLine;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public TestLineType getTestLineType() {
        return testLineType;
    }

    public void setTestLineType(TestLineType testLineType) {
        this.testLineType = testLineType;
    }

    @Override
    public String toString() {
        return "AppConfig{" +
                "logIsOpen=" + logIsOpen +
                ", isTestLine=" + isTestLine +
                ", appVersionName='" + appVersionName + '\'' +
                ", appVersionCode=" + appVersionCode +
                ", channel='" + channel + '\'' +
                ", testLineType=" + testLineType +
                '}';
    }

    public enum TestLineType {
        Local(),
        Global()
    }
}
