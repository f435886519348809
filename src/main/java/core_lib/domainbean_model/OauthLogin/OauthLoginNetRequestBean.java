/*
 * Carries the inputs of a third-party login: a platform enum and the strings uid, token and
 * datasource. All four fields are final and set only by the constructor.
 * OauthLoginParseNetRequestBeanToDD requires a platform and a non-empty uid, and it leaves out an
 * empty token or datasource.
 */
package core_lib.domainbean_model.OauthLogin;

import core_lib.global_data_cache.GlobalConstant;

/**
 * 使用第三方平台登录的请求信息对象
 */
public class OauthLoginNetRequestBean {
    
    /**
     * The parser sends this enum's code, not its name.
     */
    private final GlobalConstant.ThirdPartyPlatformEnum platform;
    private final  String uid;
    private final  String token;
    private final  String datasource;

    public OauthLoginNetRequestBean(GlobalConstant.ThirdPartyPlatformEnum platform, String uid, String token, String datasource) {
        this.platform = platform;
        this.uid = uid;
        this.token = token;
        this.datasource = datasource;
    }

    public GlobalConstant.ThirdPartyPlatformEnum getPlatform() {
        return platform;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getDatasource() {
        return datasource;
    }

    @Override
    public String toString() {
        return "OauthLoginNetRequestBean{" +
                "platform=" + platform +
                ", uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", datasource='" + datasource + '\'' +
                '}';
    }
}
