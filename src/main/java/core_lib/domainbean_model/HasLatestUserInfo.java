package core_lib.domainbean_model;

import core_lib.domainbean_model.Login.LoginNetRespondBean;

/**
 * 返回中带有最新用户信息的 NetRespondBean 实现它, PCacheDataSync 会把用户信息同步给当前登录用户.
 */
public interface HasLatestUserInfo {
    LoginNetRespondBean getUserInfo();
}
