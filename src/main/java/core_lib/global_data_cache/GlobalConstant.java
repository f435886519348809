/*
 * Holds the app's fixed value sets as nested enums. Most carry an int code, with getCode for
 * sending it and, on some, a static valueOfCode for reading it back. valueOfCode scans values() in
 * declaration order and returns null when nothing matches, so a reply carrying a new number yields
 * null instead of an exception. LocalBroadcastAction and BannerListTypeEnum carry no value, and
 * LogEnum carries an event string instead of a number. The outer class only groups the enums and
 * cannot be instantiated.
 */
package core_lib.global_data_cache;

/**
 * 全局常量. 带 code 的枚举, code 即与服务器交互时使用的整数值.
 */
public final class GlobalConstant {

    /**
     * Throwing here also blocks instantiation through reflection, not just through ordinary code.
     */
    private GlobalConstant() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * 应用内的本地广播, 广播的 action 为常量的 name().
     */
    public enum LocalBroadcastAction {
        /**
         * The broadcast action is the constant's name() text, so renaming any constant here
         * changes the action string that senders and receivers must agree on.
         */
        UserLogin,                          // 用户登录
        UserLogout,                         // 用户退出登录
        TokenInvalid,                       // 登录 token 失效
        UserInfoUpdate,                     // 用户信息更新
        UserUpgrade,                        // 用户升级
        UpdataUserjoinTribeListDataSource,  // 用户加入的部落列表需要刷新
        ExitApp                             // 退出应用
    }

    /**
     * 用户类型 (登录返回的 userState).
     */
    public enum UserTypeEnum {
        /**
         * Codes here start at 0, unlike the later enums that start at 1.
         */
        Guest(0),        // 游客 (未登录)
        Normal(1),       // 正式用户
        NewRegister(2);  // 新注册, 还没有完善资料

        private final int code;

        UserTypeEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * 未知的 code 返回 null.
         */
        public static UserTypeEnum valueOfCode(int code) {
            for (UserTypeEnum item : values()) {
                if (item.code == code) {
                    return item;
                }
            }
            return null;
        }
    }

    /**
     * 性别.
     */
    public enum GenderEnum {
        Neutral(0),  // 保密
        Male(1),     // 男
        Female(2);   // 女

        private final int code;

        GenderEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Same scan as in UserTypeEnum: 0, 1 and 2 map to a constant, and any other number gives
         * null.
         */
        public static GenderEnum valueOfCode(int code) {
            for (GenderEnum item : values()) {
                if (item.code == code) {
                    return item;
                }
            }
            return null;
        }
    }

    /**
     * 部落的活跃度.
     */
    public enum ActivityLevelEnum {
        /**
         * There is no constant for 0, so a code of 0 or any value above 3 gives null from
         * valueOfCode.
         */
        Low(1),     // 一般
        Middle(2),  // 活跃
        High(3);    // 火爆

        private final int code;

        ActivityLevelEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static ActivityLevelEnum valueOfCode(int code) {
            for (ActivityLevelEnum item : values()) {
                if (item.code == code) {
                    return item;
                }
            }
            return null;
        }
    }

    /**
     * 部落成员的身份 (duty), 普通成员没有身份.
     */
    public enum TribeUserTypeEnum {
        Lord(1),   // 部落主
        Admin(2),  // 管理员
        Member(3); // 成员

        private final int code;

        TribeUserTypeEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * 1 gives Lord, 2 Admin and 3 Member. Any other code, including one for a user with no
         * duty, gives null.
         */
        public static TribeUserTypeEnum valueOfCode(int code) {
            for (TribeUserTypeEnum item : values()) {
                if (item.code == code) {
                    return item;
                }
            }
            return null;
        }
    }

    /**
     * Banner 的跳转方式.
     */
    public enum BannerTypeEnum {
        WebView(1),  // 应用内的网页
        Browser(2);  // 系统浏览器

        private final int code;

        BannerTypeEnum(int code) {
            this.code = code;
        }

        /**
         * Codes 1 and 2 select the in-app page or the system browser. Any other code gives null,
         * and a caller then has no jump mode.
         */
        public static BannerTypeEnum valueOfCode(int code) {
            for (BannerTypeEnum item : values()) {
                if (item.code == code) {
                    return item;
                }
            }
            return null;
        }
    }

    /**
     * Banner 列表的类型.
     */
    public enum BannerListTypeEnum {
        Topic  // 首页(话题)的 banner
    }

    /**
     * 社区帖子的属性.
     */
    public enum CommunityPostsEnum {
        /**
         * Only the int code exists here, with no reverse lookup, so these values can be sent but
         * not parsed from a number by this enum.
         */
        Mood(1),     // 心情
        Article(2);  // 文章

        private final int code;

        CommunityPostsEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 帖子的内容类型.
     */
    public enum NewPostsTypeEnum {
        ImageText(1),  // 图文
        Audio(2),      // 语音
        Video(3);      // 视频

        private final int code;

        NewPostsTypeEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 富媒体元素的类型.
     */
    public enum RichMediaTypeEnum {
        /**
         * Codes run from 1 to 5 in declaration order, and none are shared within this enum.
         */
        Text(1),
        Image(2),
        GIF(3),
        Audio(4),
        Video(5);

        private final int code;

        RichMediaTypeEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * 除文字外都是需要上传的文件.
         */
        public boolean isFile() {
            // This is true for four of the five constants (Image, GIF, Audio, Video) and false
            // only for Text.
            return this != Text;
        }
    }

    /**
     * 点赞操作.
     */
    public enum OperationTypeEnum {
        /**
         * Cancel uses 0 and Continue uses 1, so the code directly states the desired liked state.
         */
        Cancel(0),    // 取消点赞
        Continue(1);  // 点赞

        private final int code;

        OperationTypeEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 点赞目标的类型.
     */
    public enum UpVoteTargetTypeEnum {
        Post(1),       // 帖子
        Resources(2);  // 资源

        private final int code;

        UpVoteTargetTypeEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 话题帖的类型.
     */
    public enum TopicTypeEnum {
        /**
         * These constants share names with NewPostsTypeEnum but are a separate type. Activity,
         * with code 3, has no counterpart there.
         */
        Normal(1),    // 图文
        Audio(2),     // 语音
        Activity(3);  // 活动

        private final int code;

        TopicTypeEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 统计日志的事件.
     */
    public enum LogEnum {
        /**
         * The event text is lower camel case and differs from name(); ResourceDownload sends
         * "resourceDownload".
         */
        ResourceBrowse("resourceBrowse"),      // 浏览资源
        ResourceDownload("resourceDownload");  // 下载资源

        private final String event;

        LogEnum(String event) {
            this.event = event;
        }

        public String getEvent() {
            return event;
        }
    }

    /**
     * 第三方登录平台.
     */
    public enum ThirdPartyPlatformEnum {
        SinaWeibo(1); // 新浪微博

        private final int code;

        ThirdPartyPlatformEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /*
     * 以下枚举只作为服务器返回数据中的字段类型 (按常量名解析), 代码中没有用到具体的常量.
     */

    public enum StarDynamicSourceTypeEnum {
    }

    public enum ChannelPostsFeatureEnum {
    }

    public enum PushType {
    }
}
