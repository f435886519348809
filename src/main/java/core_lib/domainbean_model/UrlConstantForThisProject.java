/*
 * Holds the relative request paths that domain-bean helpers return from specialUrlPath, plus two
 * base URLs that init sets. Paths carry no leading slash, and init appends the slash to each base,
 * so a full URL is base plus path, as the class comment states. Most paths sit under tribe/, while
 * a few are bare or sit under app/.
 */
package core_lib.domainbean_model;

/**
 * 请求url常量表. (具体url = 主url + relativePath)
 */
public final class UrlConstantForThisProject {
    /**
     * The private constructor keeps this a holder of static members only.
     */
    private UrlConstantForThisProject() {
    }

    /**
     * Both bases stay empty strings until init is called.
     */
    private static String _nodejsMainUrl = "";
    private static String _phpMainUrl = "";

    /**
     * Appends one slash to each base; e.g. "api" becomes "api/". A base that already ends in a
     * slash gets a second one, and calling init again replaces the earlier values.
     */
    public static void init(String nodejsMainUrl, String phpMainUrl) {
        _nodejsMainUrl = nodejsMainUrl + "/";
        _phpMainUrl = phpMainUrl + "/";
    }

    ////登陆
    public static final String SpecialPath_login = "tribe/user/login";

    //第三方登录
    public static final String SpecialPath_oauthlogin = "oauthlogin";

    //登出
    public static final String SpecialPath_logout = "logout";

    ////注册
    public static final String SpecialPath_register = "tribe/user/login";

    //重设密码
    public static final String SpecialPath_resetpassword = "resetpassword";

    //完成用户信息
    public static final String SpecialPath_completionuserinfo = "tribe/user/completionuserinfo";

    //自动登录 获取用户信息
    public static final String SpecialPath_getuserinfo = "tribe/user/autologin";

    //修改用户信息
    public static final String SpecialPath_updateuserinfo = "tribe/user/updateuserinfo";

    //最新版本信息
    public static final String SpecialPath_applatestversioninfo = "tribe/user/checkUpdate";

    // 小海龟
    // 获取小海龟banner
    public static final String SpecialPath_bannerlist = "tribe/banner/homebannerlist";
    // 验证码
    public static final String SpecialPath_verificationcode = "tribe/user/verificationcode";
    // 更新推送ClientId
    public static final String SpecialPath_reportpushclientid = "tribe/user/updategetui";

    /**
     * Path for new posts by tag; like its neighbours in this part, it is bare, with no tribe/
     * prefix.
     */
    public static final String SpecialPath_newpostsbytag = "newpostsbytag";

    //上传意见反馈
    public static final String SpecialPath_feedback = "feedback";

    // 已加入部落列表
    public static final String SpecialPath_tribelist = "tribe/tribeInfo/tribelist";

    /**
     * A separate path from tribelist, also under tribe/tribeInfo/.
     */
    public static final String SpecialPath_userJoinTribelist = "tribe/tribeInfo/userjointribelist";

    // 根据部落获取用户列表
    public static final String SpecialPath_tribeMemberList = "tribe/tribeInfo/tribememberlist";
    // 加入部落
    public static final String SpecialPath_tribe_join = "tribe/tribeInfo/tribejoin";

    // 退出部落
    public static final String SpecialPath_tribe_exit = "tribe/tribeInfo/tribeexit";

    // 获取未读消息列表
    public static final String SpecialPath_messagelist = "tribe/getui/contents";

    // 修改小海龟用户信息
    public static final String SpecialPath_updatetritbeuser = "tribe/tribeInfo/updatetritbeuser";

    /******************************************************************************/

    //主页
    public static final String SpecialPath_homepage = "homebannerlist";

    //发表活动
    public static final String SpecialPath_submitposts = "submitactivity";

    //星球
    public static final String SpecialPath_StarResource = "starresourcecenter";

    //上传图片
    public static final String SpecialPath_uploadimage = "uploadimage";

    //上传视频
    public static final String SpecialPath_uploadvideo = "uploadvideo";

    //上传音频
    public static final String SpecialPath_uploadaudio = "uploadaudio";

    //推送设置
    public static final String SpecialPath_userpushsettings = "userpushsettings";

    /**
     * Upvote path, under the app/ prefix rather than tribe/.
     */
    public static final String SpecialPath_upVote = "app/upvote";

    /**
     * Path for submitting a new post, also under app/, and distinct from SpecialPath_submitposts.
     */
    public static final String SpecialPath_submitNewPost = "app/submitnewpost";
}
