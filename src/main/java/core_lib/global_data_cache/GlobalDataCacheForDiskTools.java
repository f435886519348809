/*
 * Persists three app-wide values in one private SharedPreferences file: the cookie string, the
 * JSON of the latest login reply, and a flag telling whether the user-upgrade dialog was shown.
 * Setters write with apply, and getters read on demand with "", null and false as the defaults.
 * The login entry is stored as raw JSON and parsed back into a LoginNetRespondBean with Gson and
 * the domain-bean type adapter factory on each read.
 */
package core_lib.global_data_cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.belriria.core.utils.ApplicationSingleton;
import cn.belriria.core.utils.DebugLog;

import com.google.gson.GsonBuilder;

import core_lib.domainbean_model.DomainBeanGsonTypeAdapterFactory;
import core_lib.domainbean_model.Login.LoginNetRespondBean;

/**
 * 存储在手机磁盘上的全局数据 (SharedPreferences): cookie, 最后一次登录的用户, 是否已提示过用户升级.
 */
public final class GlobalDataCacheForDiskTools {

    private GlobalDataCacheForDiskTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    private final static String TAG = "GlobalDataCacheForDiskTools";

    private final static String PREFERENCES_NAME = "GlobalDataCacheForDisk";
    private final static String KEY_COOKIES = "cookies";
    private final static String KEY_LATEST_LOGIN_NET_RESPOND_BEAN = "latestLoginNetRespondBean";
    private final static String KEY_SHOWED_USER_UPGRADE_DIALOG = "isShowedUserUpgradeDialog";

    /**
     * Each call fetches the preferences through the application held by ApplicationSingleton, so
     * every accessor needs that application set first.
     */
    private static SharedPreferences preferences() {
        return ApplicationSingleton.getInstance.getApplication().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getCookies() {
        // Returns "" when no cookie has ever been stored.
        return preferences().getString(KEY_COOKIES, "");
    }

    public static void setCookies(String cookies) {
        // apply updates the in-memory preferences at once and writes to disk in the background. A
        // following getCookies in the same process already sees the new value.
        preferences().edit().putString(KEY_COOKIES, cookies).apply();
    }

    /**
     * 没有保存过登录用户 (或保存的是 "") 时返回 null.
     */
    public static LoginNetRespondBean getLatestLoginNetRespondBean() {
        String json = preferences().getString(KEY_LATEST_LOGIN_NET_RESPOND_BEAN, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A fresh Gson is built with the domain-bean factory on every read. Any exception,
            // including malformed JSON, is logged and turned into null, so a corrupt entry behaves
            // like having no saved user.
            return new GsonBuilder().registerTypeAdapterFactory(new DomainBeanGsonTypeAdapterFactory()).create()
                    .fromJson(json, LoginNetRespondBean.class);
        } catch (Exception e) {
            DebugLog.e(TAG, "解析本地保存的登录用户失败: " + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * @param json 登录用户的 json 字符串, "" 表示没有登录用户.
     */
    public static void setLatestLoginNetRespondBean(String json) {
        // The string is stored as given without parsing. Errors in it surface only later, as null
        // from getLatestLoginNetRespondBean.
        preferences().edit().putString(KEY_LATEST_LOGIN_NET_RESPOND_BEAN, json).apply();
    }

    public static boolean isShowedUserUpgradeDialog() {
        // Stays false until setShowedUserUpgradeDialogMark(true) has been called.
        return preferences().getBoolean(KEY_SHOWED_USER_UPGRADE_DIALOG, false);
    }

    public static void setShowedUserUpgradeDialogMark(boolean isShowed) {
        preferences().edit().putBoolean(KEY_SHOWED_USER_UPGRADE_DIALOG, isShowed).apply();
    }
}
