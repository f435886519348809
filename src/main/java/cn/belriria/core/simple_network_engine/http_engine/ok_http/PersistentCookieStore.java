/*
 * Keeps cookies in an insertion-ordered map mirrored into one SharedPreferences file, so they
 * survive a restart. The constructor rebuilds the map from the saved strings, addCookie updates
 * both copies, and getCookies filters out whatever has expired at read time. Every method after
 * the constructor synchronizes on the store.
 */
package cn.belriria.core.simple_network_engine.http_engine.ok_http;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 持久化的 Cookie 存储, 保存在 SharedPreferences 中, 应用重启后仍然有效.
 * 每个 cookie 以 "名字@域名路径" 为键, 值为 "url|Set-Cookie 文本".
 */
public class PersistentCookieStore {

    private static final String COOKIE_PREFS = "CookiePrefsFile";

    private final SharedPreferences cookiePrefs;
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            String text = String.valueOf(entry.getValue());
            int separator = text.indexOf('|');
            // An entry with no '|' after at least one character, or with a URL or cookie text that
            // does not parse, is skipped rather than failing construction.
            HttpUrl url = separator > 0 ? HttpUrl.parse(text.substring(0, separator)) : null;
            Cookie cookie = url == null ? null : Cookie.parse(url, text.substring(separator + 1));
            if (cookie != null) {
                cookies.put(entry.getKey(), cookie);
            }
        }
    }

    /**
     * 同名(同域名, 同路径)的 cookie 被替换; 已经过期的 cookie 表示服务器要删除它.
     */
    public synchronized void addCookie(Cookie cookie) {
        // Same name, domain and path give the same key, for example name sid, domain host and path
        // /api give "sid@host/api", so a newer cookie overwrites the older one.
        String key = cookie.name() + "@" + cookie.domain() + cookie.path();
        if (cookie.expiresAt() <= System.currentTimeMillis()) {
            cookies.remove(key);
            // Removed from memory and from preferences alike; apply() writes the preference change
            // asynchronously.
            cookiePrefs.edit().remove(key).apply();
        } else {
            cookies.put(key, cookie);
            // A URL is rebuilt from domain and path so the constructor has something to parse the
            // cookie against when it reloads it.
            String url = (cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path();
            cookiePrefs.edit().putString(key, url + "|" + cookie.toString()).apply();
        }
    }

    /**
     * 所有未过期的 cookie.
     */
    public synchronized List<Cookie> getCookies() {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies.values()) {
            // Expired cookies stay in the map and in preferences; they are only left out of the
            // returned list.
            if (cookie.expiresAt() > now) {
                result.add(cookie);
            }
        }
        return result;
    }

    public synchronized void clear() {
        cookies.clear();
        cookiePrefs.edit().clear().apply();
    }
}
