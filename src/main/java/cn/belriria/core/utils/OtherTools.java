/*
 * Static helpers for query strings, byte sizes, text trimming, day counts, WebView cookies, media
 * scans and installed apps. The screen, install and package helpers read the Application from
 * ApplicationSingleton, so they must not run before it is set.
 */
package cn.belriria.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * 杂项工具.
 */
public final class OtherTools {

    private OtherTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * 将参数拼接为 URL 编码 (UTF-8) 的 k1=v1&k2=v2 形式, 用于 GET 请求.
     */
    public static String formatHttpGetParams(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Parameter order follows the map's own iteration order, and both keys and values are
            // encoded with '+' for spaces.
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * 字节数格式化, 例如 1572864 => 1.5MB, 2048 => 2.0KB.
     */
    public static String bytesToKbOrMb(long bytes) {
        // 1048576 (1024×1024) is the switch point and prints 1.0MB; anything smaller prints in KB,
        // so 512 gives 0.5KB. Locale.US keeps a dot as the decimal separator whatever the device
        // language.
        if (bytes >= 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", bytes / (1024f * 1024f));
        }
        return String.format(Locale.US, "%.1fKB", bytes / 1024f);
    }

    /**
     * 通知系统媒体库扫描新下载的图片, 使其出现在相册中.
     */
    public static void notifyAndroidSystemHasNewImageDownload(Context context, File imageFile) {
        // Asks the media scanner to scan just this one file, through a broadcast that returns
        // without waiting for the scan.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
    }

    public static int getScreenWidthPixels() {
        return ApplicationSingleton.getInstance.getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixels() {
        return ApplicationSingleton.getInstance.getApplication().getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenDensity() {
        return ApplicationSingleton.getInstance.getApplication().getResources().getDisplayMetrics().density;
    }

    /**
     * 截掉超出长度的部分, 长度按 ASCII 字符计 1, 其它字符 (如汉字) 计 2.
     */
    public static void trimOutOfValidString(Editable editable, int maxLength) {
        int length = 0;
        for (int i = 0; i < editable.length(); i++) {
            // (c & ~127) == 0 holds only for chars 0-127, which count 1. With maxLength 5, "ab汉字c"
            // sums to 1, 2, 4, 6, so the text is deleted from index 3, leaving "ab汉".
            length += (editable.charAt(i) & ~127) == 0 ? 1 : 2;
            if (length > maxLength) {
                // Deletes in place on the Editable, so the text field changes directly and nothing
                // is returned.
                editable.delete(i, editable.length());
                return;
            }
        }
    }

    /**
     * 安装 APK: Android N 及以上通过 FileProvider (providerAuthority) 授权安装器读取文件.
     */
    public static void installApk(String apkFilePath, String providerAuthority) {
        Context context = ApplicationSingleton.getInstance.getApplication();
        File apkFile = new File(apkFilePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the intent is started from the Application context, which has no activity
        // task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, providerAuthority, apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 去掉末尾的回车和空白.
     */
    public static String trimEndEnterAndSpace(String text) {
        // Removes any trailing run of spaces, tabs and line breaks, so "ok \n\n" gives "ok";
        // leading whitespace is kept.
        return text.replaceAll("\\s+$", "");
    }

    public static void removeWebViewCookies(Context context) {
        // From Lollipop the removal runs asynchronously with no callback; older versions need
        // CookieSyncManager created before CookieManager is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
        } else {
            CookieSyncManager.createInstance(context);
            CookieManager.getInstance().removeAllCookie();
        }
    }

    /**
     * 两个日期之间相隔的天数 (只比较日期, 不计时分秒), end 早于 start 时为负数.
     */
    public static int getDaysBetween(Calendar start, Calendar end) {
        // Both ends are truncated to midnight first, and rounding the millisecond difference
        // absorbs 23- or 25-hour days around daylight-saving changes; 23:00 one day to 01:00 the
        // next gives 1.
        return (int) Math.round((startOfDay(end) - startOfDay(start)) / (24 * 60 * 60 * 1000.0));
    }

    private static long startOfDay(Calendar calendar) {
        // Cloned so the caller's Calendar is left unchanged.
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /**
     * 系统中是否安装了包名为 packageName 的应用.
     */
    public static boolean hasApp(String packageName) {
        try {
            // Flag 0 asks for no extra package details; all that matters is whether the lookup
            // succeeds.
            ApplicationSingleton.getInstance.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
