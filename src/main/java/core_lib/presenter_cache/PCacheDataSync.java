/*
 * After a network request ends, copies user info found in its response into the current login
 * session. syncDataFromNet delegates to a private filter. The filter takes a LoginNetRespondBean
 * either from the response itself or through HasLatestUserInfo, then passes it to
 * LoginManageSingleton.updateLoginUserInfo. Login, register, OAuth login and password-reset
 * requests are skipped, as is a user-info fetch that finds nobody logged in.
 */
package core_lib.presenter_cache;

import core_lib.domainbean_model.GetUserInfo.GetUserInfoNetRequestBean;
import core_lib.domainbean_model.HasLatestUserInfo;
import core_lib.domainbean_model.Login.LoginNetRequestBean;
import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.domainbean_model.OauthLogin.OauthLoginNetRequestBean;
import core_lib.domainbean_model.Register.RegisterNetRequestBean;
import core_lib.domainbean_model.ResetPassword.ResetPasswordNetRequestBean;
import core_lib.project_module.LoginManageSingleton;

/**
 * 用于在网络请求结束后, 将返回的最新用户信息同步到当前登录用户
 */
public enum PCacheDataSync {

    /**
     * 这个枚举类只能实例化这一个实例对象
     */
    getInstance;

    private <NetRequestBean, NetRespondBean> void syncCurrentLoginUserInfoFromNet(NetRequestBean netRequestBean, NetRespondBean respondBean) {

        // A user-info response that arrives with no user logged in is dropped, so it cannot create
        // a session on its own.
        if (netRequestBean instanceof GetUserInfoNetRequestBean) {

            if (!LoginManageSingleton.getInstance.isHasLoginUser()) {

                return;

            }

        }

        // Stays null when the response carries no user info, which ends the method at the check
        // below.
        LoginNetRespondBean loginNetRespondBean = null;

        if (respondBean instanceof LoginNetRespondBean) {

            loginNetRespondBean = (LoginNetRespondBean) respondBean;

        } else if (respondBean instanceof HasLatestUserInfo) {

            HasLatestUserInfo latestUserInfo = (HasLatestUserInfo) respondBean;
            loginNetRespondBean = latestUserInfo.getUserInfo();

        }

        // Login-type requests are excluded, so their responses never reach updateLoginUserInfo
        // through this path.
        if (loginNetRespondBean == null ||
                netRequestBean instanceof LoginNetRequestBean ||
                netRequestBean instanceof RegisterNetRequestBean ||
                netRequestBean instanceof OauthLoginNetRequestBean ||
                netRequestBean instanceof ResetPasswordNetRequestBean) {
            return;
        }

        LoginManageSingleton.getInstance.updateLoginUserInfo(loginNetRespondBean);


    }


    public <NetRequestBean, NetRespondBean> void syncDataFromNet(NetRequestBean netRequestBean, NetRespondBean respondBean) {

        syncCurrentLoginUserInfoFromNet(netRequestBean, respondBean);

    }

}
