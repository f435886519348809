/*
 * Holds the server's answer about the newest app build: name, numeric version code, change log,
 * force-update flag and download address, exposed through getters only. AppNewVersionTestSingleton
 * compares the version code with the installed one, and toString prints all five fields.
 */
package cn.belriria.core_module.domainbean_model.AppLatestVersionInfo;

/**
 * 请求APP最新版本信息
 *
 */
public class AppLatestVersionInfoNetRespondBean {

	private String appVersionName;
	private int appVersionCode;
//	    更新信息
	private String changeLog;
//	    强制更新标识
	private boolean isForceUpdate;
//	    下载地址
	private String downloadUrl;

	public String getAppVersionName() {
		return appVersionName;
	}

	public int getAppVersionCode() {
		return appVersionCode;
	}

	public String getChangeLog() {
		return changeLog;
	}

	public boolean isForceUpdate() {
		return isForceUpdate;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	@Override
	public String toString() {
		return "AppLatestVersionInfoNetRespondBean{" +
				"appVersionName='" + appVersionName + '\'' +
				", appVersionCode=" + appVersionCode +
				", changeLog='" + changeLog + '\'' +
				", isForceUpdate=" + isForceUpdate +
				", downloadUrl='" + downloadUrl + '\'' +
				'}';
	}
}
