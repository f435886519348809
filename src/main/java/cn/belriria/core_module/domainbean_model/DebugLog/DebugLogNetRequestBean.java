/*
 * Carries one debug log entry plus device and app details, and turns it into a JSON string for
 * upload. All fields are final and set once in the constructor, which also stamps the entry with
 * the local time of its creation.
 */
package cn.belriria.core_module.domainbean_model.DebugLog;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DebugLogNetRequestBean {

	private final String debugLogType;
	private final String log;
	private final String appVersionName;
	private final String appVersionCode;
	private final String deviceModel;
	private final String sysVersion;
	private final String channel;
	private final String logTime;
	private final String userId;

	public DebugLogNetRequestBean(String debugLogType,
	                              String log,
	                              String appVersionName,
	                              String appVersionCode,
	                              String deviceModel,
	                              String sysVersion,
	                              String channel,
	                              String userId
	                              ) {
		this.debugLogType = debugLogType;
		this.log = log;
		this.appVersionName = appVersionName;
		this.appVersionCode = appVersionCode;
		this.deviceModel = deviceModel;
		this.sysVersion = sysVersion;
		this.channel = channel;
		// The time is taken here, not at sending, so an entry that waits in the upload queue keeps
		// its creation time, written as year-month-day and 24-hour hours:minutes:seconds.
		this.logTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
		this.userId = userId;
	}

	/**
	 * An empty 'userId' is sent as an empty string.
	 */
	public String toJSONString() throws Exception {
		Map<String, Object> map = new HashMap();
		map.put("debugLogType", debugLogType);
		// TextUtils.isEmpty is also true for null, so a null userId is sent as an empty string.
		// Gson would otherwise leave the key out, as it does by default for any other null field.
		map.put("userId", TextUtils.isEmpty(userId) ? "" : userId);
		map.put("appVersionName", appVersionName);
		map.put("appVersionCode", appVersionCode);
		map.put("deviceModel", deviceModel);
		map.put("sysVersion", sysVersion);
		map.put("channel", channel);
		map.put("logTime", logTime);
		map.put("platform", "android");
		map.put("log", log);
		Gson gson = new Gson();
		return gson.toJson(map);
	}
}
