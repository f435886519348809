/*
 * Holds the current login session as a LoginNetRespondBean, persisted as JSON through
 * GlobalDataCacheForDiskTools. init restores the session from disk and clears WebView and network
 * cookies when none is found. isHasLoginUser only checks that bean for null. updateLoginUserInfo,
 * called by PCacheDataSync and the user-info refresh, broadcasts an update and then stores the new
 * bean. logout cancels any pending refresh, sends a logout request and clears cookies, all
 * presenter caches, the upgrade-dialog mark and the session. refreshLatestUserInfo lets only one
 * refresh request run at a time.
 */
package core_lib.project_module;

import android.content.Context;
import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.NetRequestResultEnum;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.ApplicationSingleton;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.OtherTools;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import core_lib.domainbean_model.DomainBeanGsonTypeAdapterFactory;
import core_lib.domainbean_model.GetUserInfo.GetUserInfoNetRequestBean;
import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.domainbean_model.Logout.LogoutNetRequestBean;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.global_data_cache.GlobalDataCacheForDiskTools;
import core_lib.presenter_cache.PCache;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;
import core_lib.toolutils.ToolsForThisProject;

public enum LoginManageSingleton {

    getInstance;


    private final String TAG = getClass().getSimpleName();

    private LoginNetRespondBean latestLoginNetRespondBean;

    /**
     * Starts as a placeholder handle, so isIdle and cancel can be called before any refresh has
     * been made.
     */
    private INetRequestHandle netRequestHandleForRefreshLatestUserInfo = new NetRequestHandleNilObject();


    private String pushClientId;

    public void init(Context context, String userId, String userType) {

        // Locks the enum constant, the same lock logout uses, so restoring and logging out cannot
        // interleave.
        synchronized (getInstance) {

            latestLoginNetRespondBean = GlobalDataCacheForDiskTools.getLatestLoginNetRespondBean();

            if (latestLoginNetRespondBean == null) {

                // With no saved session, leftover cookies are cleared, so no stale credentials
                // remain in WebViews or the network engine.
                OtherTools.removeWebViewCookies(context);

                AppNetworkEngineSingleton.getInstance.clearCookie();

            }

        }

    }

    public LoginNetRespondBean getLatestLoginNetRespondBean() {

        return latestLoginNetRespondBean;

    }

    private void setLatestLoginNetRespondBean(LoginNetRespondBean latestLoginNetRespondBean) {


        // Stays empty when the bean is null or serialization fails, so the stored JSON is still
        // overwritten and the old session is not kept on disk.
        String latestLoginNetRespondBeanJsonString = "";

        // 新数据没有 TribeToken 时沿用当前登录用户的
        if (latestLoginNetRespondBean != null && this.latestLoginNetRespondBean != null
                && TextUtils.isEmpty(latestLoginNetRespondBean.getTribeToken())) {

            // This changes the caller's bean object in place.
            latestLoginNetRespondBean.setTribeToken(this.latestLoginNetRespondBean.getTribeToken());

        }

        this.latestLoginNetRespondBean = latestLoginNetRespondBean;

        if (latestLoginNetRespondBean != null) {

            GsonBuilder builder = new GsonBuilder();

            builder.registerTypeAdapterFactory(new DomainBeanGsonTypeAdapterFactory());

            Gson gson = builder.create();

            try {

                latestLoginNetRespondBeanJsonString = gson.toJson(latestLoginNetRespondBean);

            } catch (Exception e) {

                // Only logged: the in-memory session is already updated while an empty string is
                // written to disk.
                DebugLog.e(TAG, e.getLocalizedMessage());

            }

        }

        GlobalDataCacheForDiskTools.setLatestLoginNetRespondBean(latestLoginNetRespondBeanJsonString);

    }

    public boolean isHasLoginUser() {

        return getLatestLoginNetRespondBean() != null;

    }


    /**
     * Requires a logged-in user; with no session this throws NullPointerException.
     */
    public String getUserId() {

        return latestLoginNetRespondBean.getUserID();

    }

    public String getPhoneNumber() {

        return latestLoginNetRespondBean.getPhoneNum();

    }

    public GlobalConstant.UserTypeEnum getUserTypeEnum() {

        // No session counts as the Guest type instead of failing.
        if (!isHasLoginUser()) {

            return GlobalConstant.UserTypeEnum.Guest;

        }

        return getLatestLoginNetRespondBean().getUserState();

    }

    public boolean isTargetUserLogin(String userId) {

        if (!isHasLoginUser()) {

            return false;

        }

        // A null userId gives false; the logged-in user must have a non-null ID.
        return latestLoginNetRespondBean.getUserID().equals(userId);

    }

    private boolean isShowedUserUpgradeDialog() {

        return GlobalDataCacheForDiskTools.isShowedUserUpgradeDialog();

    }

    private void setShowedUserUpgradeDialog(boolean isShowedUserUpgradeDialog) {

        GlobalDataCacheForDiskTools.setShowedUserUpgradeDialogMark(isShowedUserUpgradeDialog);

    }

    public void updateLoginUserInfo(LoginNetRespondBean loginNetRespondBean) {

        // A null bean is ignored, so this method never logs the user out.
        if (loginNetRespondBean == null) {

            return;

        }

        // The broadcast goes out before the new bean is stored.
        ToolsForThisProject.sendLocalBroadcast(GlobalConstant.LocalBroadcastAction.UserInfoUpdate);


        setLatestLoginNetRespondBean(loginNetRespondBean);

    }

    public void logout() {

        synchronized (getInstance) {

            // The pending refresh is cancelled first, so its callback cannot write the session
            // back after it is cleared.
            netRequestHandleForRefreshLatestUserInfo.cancel();

            // A null listener means the logout result is neither observed nor waited for.
            AppNetworkEngineSingleton.getInstance.requestDomainBean(new LogoutNetRequestBean(), null);

            AppNetworkEngineSingleton.getInstance.clearCookie();

            OtherTools.removeWebViewCookies(ApplicationSingleton.getInstance.getApplication());

            // Clears every created presenter cache, so the next user does not see the previous
            // user's cached data.
            PCache.getInstance.removeAllCache();


            setShowedUserUpgradeDialog(false);

            // Also writes an empty string to disk, so the next init finds no saved session.
            setLatestLoginNetRespondBean(null);

        }

    }


    public void refreshLatestUserInfo() {

        if (!isHasLoginUser()) {

            return;

        }

        // A refresh already in flight is not duplicated; heartbeat ticks during a slow request are
        // simply skipped.
        if (!netRequestHandleForRefreshLatestUserInfo.isIdle()) {

            return;

        }

        // The new handle replaces the old one, so the idle check and logout's cancel act on this
        // request.
        netRequestHandleForRefreshLatestUserInfo =
                AppNetworkEngineSingleton.getInstance.requestDomainBean(new GetUserInfoNetRequestBean(latestLoginNetRespondBean.getPhoneNum(),
                        latestLoginNetRespondBean.getToken()),

                        new IRespondBeanAsyncResponseListener<LoginNetRespondBean>() {

                            @Override
                            public void onEnd(NetRequestResultEnum netRequestResultEnum,
                                              LoginNetRespondBean respondBean,
                                              ErrorBean errorBean) {

                                // Failures are ignored and the current session is kept as it is.
                                if (netRequestResultEnum == NetRequestResultEnum.SUCCESS) {

                                    updateLoginUserInfo(respondBean);

                                }

                            }

                        }

                );

    }

    /**
     * Kept in memory only; unlike the login bean, it is not persisted and is not cleared by
     * logout.
     */
    public String getPushClientId() {
        return pushClientId;
    }

    public void setPushClientId(String pushClientId) {
        this.pushClientId = pushClientId;
    }
}
