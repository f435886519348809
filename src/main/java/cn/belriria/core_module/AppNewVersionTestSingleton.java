/*
 * Checks whether the server offers a newer build of the app than the one installed. After init
 * stores the context, local config, network engine and endpoint path, requestAppLatestVersionInfo
 * cancels any earlier request and starts a new one. On success it stores the response and the
 * comparison result in shared fields, and posts a local broadcast if an update exists; it forwards
 * every callback to an optional listener. AppLatestVersionInfoDomainBeanHelper reads the endpoint
 * path back from this singleton, so init must run before any request.
 */
package cn.belriria.core_module;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.belriria.core.simple_network_engine.domain_net_layer.SimpleNetworkEngine;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.AppConfig;
import cn.belriria.core_module.domainbean_model.AppLatestVersionInfo.AppLatestVersionInfoNetRequestBean;
import cn.belriria.core_module.domainbean_model.AppLatestVersionInfo.AppLatestVersionInfoNetRespondBean;

public enum  AppNewVersionTestSingleton {

	getInstance;

	/**
	 * Action of the local broadcast, sent only when a successful check finds a newer version code;
	 * the intent carries no extras.
	 */
	public static final String LocalBroadcastAction_HasNewAppVersion = "cn.belriria.core_module.HasNewAppVersion";

	public interface IRequestNewAppVersionListener {

		public void onBegin();

		public void onSuccess(boolean hasNewAppVersion, AppLatestVersionInfoNetRespondBean appLatestVersionInfoBean);

		public void onFailure(ErrorBean errorBean);

		public void onEnd();
	}


	private Context context;

	private AppConfig localAppConfig;

	private SimpleNetworkEngine networkEngine;

	private String requestAppLatestVersionInfoUrl;

	/**
	 * Starts as a nil handle, so the cancel call at the start of the first request has an object
	 * to act on.
	 */
	private INetRequestHandle netRequestHandleForAppLatestVersionInfo = new NetRequestHandleNilObject();

	/**
	 * This flag and the response below keep the result of the last successful check; a failed
	 * check leaves both unchanged.
	 */
	private boolean isHasNewVersion;

	private AppLatestVersionInfoNetRespondBean appLatestVersionInfo;

	public void init(Context context, AppConfig localAppConfig, SimpleNetworkEngine networkEngine,
	                 String requestAppLatestVersionInfoUrl) {
		this.context = context;
		this.localAppConfig = localAppConfig;
		this.networkEngine = networkEngine;
		this.requestAppLatestVersionInfoUrl = requestAppLatestVersionInfoUrl;
	}

	public String getRequestAppLatestVersionInfoUrl() {
		return requestAppLatestVersionInfoUrl;
	}

	public boolean isHasNewVersion() {
		return isHasNewVersion;
	}

	public AppLatestVersionInfoNetRespondBean getAppLatestVersionInfo() {
		return appLatestVersionInfo;
	}

	public void requestAppLatestVersionInfo(final IRequestNewAppVersionListener requestNewAppVersionListener) {
		// The earlier request is cancelled before its handle is overwritten below, so it is not
		// left running without a stored handle.
		netRequestHandleForAppLatestVersionInfo.cancel();
		final AppLatestVersionInfoNetRequestBean requestBean = new AppLatestVersionInfoNetRequestBean();
		netRequestHandleForAppLatestVersionInfo = networkEngine.requestDomainBean(
				requestBean,
				new IRespondBeanAsyncResponseListener<AppLatestVersionInfoNetRespondBean>() {
					@Override
					public void onBegin() {
						// The listener may be null, and each callback is then skipped, while the
						// fields and the broadcast in onSuccess still update.
						if (requestNewAppVersionListener != null) {
							requestNewAppVersionListener.onBegin();
						}
					}

					@Override
					public void onSuccess(AppLatestVersionInfoNetRespondBean responseBean) {
						appLatestVersionInfo = responseBean;
						// Both fields are set before the broadcast, so a receiver that calls
						// isHasNewVersion or getAppLatestVersionInfo sees the new values.
						isHasNewVersion = isHasNewVersion(appLatestVersionInfo);
						// 假如有最新版本，发广播通知
						if (isHasNewVersion) {
							Intent intent = new Intent(LocalBroadcastAction_HasNewAppVersion);
							LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
						}
						if (requestNewAppVersionListener != null) {
							requestNewAppVersionListener.onSuccess(isHasNewVersion, appLatestVersionInfo);
						}
					}

					@Override
					public void onFailure(ErrorBean errorBean) {
						if (requestNewAppVersionListener != null) {
							requestNewAppVersionListener.onFailure(errorBean);
						}
					}

					@Override
					public void onEnd() {
						if (requestNewAppVersionListener != null) {
							requestNewAppVersionListener.onEnd();
						}
					}
				}
		);
	}

	private boolean isHasNewVersion(AppLatestVersionInfoNetRespondBean appLatestVersionInfoBean) {
		// The comparison is strictly greater: a server code of 12 against a local 11 gives true,
		// while an equal 12 or any lower code gives false.
		return (appLatestVersionInfoBean.getAppVersionCode() > localAppConfig.getAppVersionCode());
	}
}
