/*
 * Static helpers for the app layer. They open a banner's target page, decide from the logged-in
 * user's type whether a login or new-user profile step applies, and pick an avatar drawable from
 * the first initial of a user name. getUserIcon depends on StringToPinYin, which turns Chinese
 * characters into pinyin initials so that names in Chinese and Latin script map onto the same a–z
 * and 0–9 avatar set. The class keeps no state of its own.
 */
package com.renvodex.class_app.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.renvodex.R;
import com.renvodex.class_app.app_router.AppRouter;

import core_lib.domainbean_model.BannerList.HZTBanner;
import core_lib.project_module.LoginManageSingleton;

import net.sourceforge.pinyin4j.PinyinHelper;

public final class AppLayerTools {
    /**
     * Throwing even from the private constructor also stops instances made through reflection.
     */
    private AppLayerTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * Opens the banner's web page in one of two ways: in the app's browser screen for the WebView
     * type, or in an external app through an ACTION_VIEW intent for the Browser type. On success
     * it returns at once. Null input, any other banner type, and any exception raised while
     * navigating (such as no app handling the URI) fall through to a single short toast showing
     * the failure message.
     */
    public static void bannerJump(Context context, HZTBanner banner) {
        String errMsg;

        if (banner == null || context == null) {
            errMsg = "入参为空.";
        } else {
            try {
                switch (banner.getType()) {
                    case WebView: {
                        AppRouter
                                .gotoBrowserActivity()
                                .withUrl(banner.getWebPageUrl())
                                .navigation(context);
                        return;
                    }
                    case Browser: {
                        Uri uri = Uri.parse(banner.getWebPageUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                        return;
                    }
                    // Unknown types are turned into an exception so that they share the catch
                    // block's toast path.
                    default: {
                        throw new Exception("无法跳转，请升级至最新版本");
                    }
                }
            } catch (Exception e) {
                errMsg = e.getLocalizedMessage();
            }
        }

        Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断是否需要跳转到 LoginActivity
     *
     * @param activity 参数值
     * @return 是否需要跳转到 LoginActivity
     */
    public static boolean isNeedJumpToLoginActivity(Activity activity) {
        return isNeedJumpToLoginActivityForResult(activity, -1);
    }

    /**
     * 判断是否需要跳转到 LoginActivity, 这是调用 ForResult的版本.
     *
     * @param activity          参数值
     * @param requestResultCode RequestResultCode, 可以传入 -1 来表示 非 ForResult.
     * @return 是否需要跳转到 LoginActivity
     */
    public static boolean isNeedJumpToLoginActivityForResult(Activity activity, int requestResultCode) {
        // Guest users go to the login step and newly registered users go to profile editing, and
        // both cases return true. Any other user type returns false and triggers nothing.
        switch (LoginManageSingleton.getInstance.getUserTypeEnum()) {
            case Guest: {
                gotoLoginActivityForResult(activity, requestResultCode);
                return true;
            }
            case NewRegister: {
                gotoUserInfoEditActivityForNewUser(activity, requestResultCode);
                return true;
            }
            default:
                return false;
        }
    }

    private static void gotoLoginActivityForResult(Activity activity, int requestResultCode) {
    }

    private static void gotoUserInfoEditActivityForNewUser(Activity activity, int requestResultCode) {
    }

    /**
     * Maps the first character of the name's pinyin initials to an avatar drawable. For example,
     * "张3" becomes "z3", whose head "z" selects R.mipmap.avatar_z. Only lowercase a–z and the
     * digits 0–9 have avatars. Any other head, such as an uppercase Latin letter or a punctuation
     * mark that StringToPinYin keeps unchanged, leaves the result at 0.
     */
    public static int getUserIcon(String userName) {
        int iconResId = 0;
        String pinyinName = StringToPinYin(userName);

        // An empty name yields an empty initials string, so substring(0, 1) throws
        // StringIndexOutOfBoundsException.
        String head = pinyinName.substring(0, 1);
        switch (head) {
            case "a": {
                iconResId = R.mipmap.avatar_a;
                break;
            }
            case "b": {
                iconResId = R.mipmap.avatar_b;
                break;
            }
            case "c": {
                iconResId = R.mipmap.avatar_c;
                break;
            }
            case "d": {
                iconResId = R.mipmap.avatar_d;
                break;
            }
            case "e": {
                iconResId = R.mipmap.avatar_e;
                break;
            }
            case "f": {
                iconResId = R.mipmap.avatar_f;
                break;
            }
            case "g": {
                iconResId = R.mipmap.avatar_g;
                break;
            }
            case "h": {
                iconResId = R.mipmap.avatar_h;
                break;
            }
            case "i": {
                iconResId = R.mipmap.avatar_i;
                break;
            }
            case "j": {
                iconResId = R.mipmap.avatar_j;
                break;
            }
            case "k": {
                iconResId = R.mipmap.avatar_k;
                break;
            }
            case "l": {
                iconResId = R.mipmap.avatar_l;
                break;
            }
            case "m": {
                iconResId = R.mipmap.avatar_m;
                break;
            }
            case "n": {
                iconResId = R.mipmap.avatar_n;
                break;
            }
            case "o": {
                iconResId = R.mipmap.avatar_o;
                break;
            }
            case "p": {
                iconResId = R.mipmap.avatar_p;
                break;
            }
            case "q": {
                iconResId = R.mipmap.avatar_q;
                break;
            }
            case "r": {
                iconResId = R.mipmap.avatar_r;
                break;
            }
            case "s": {
                iconResId = R.mipmap.avatar_s;
                break;
            }
            case "t": {
                iconResId = R.mipmap.avatar_t;
                break;
            }
            case "u": {
                iconResId = R.mipmap.avatar_u;
                break;
            }
            case "v": {
                iconResId = R.mipmap.avatar_v;
                break;
            }
            case "w": {
                iconResId = R.mipmap.avatar_w;
                break;
            }
            case "x": {
                iconResId = R.mipmap.avatar_x;
                break;
            }
            case "y": {
                iconResId = R.mipmap.avatar_y;
                break;
            }
            case "z": {
                iconResId = R.mipmap.avatar_z;
                break;
            }
            case "0": {
                iconResId = R.mipmap.avatar_0;
                break;
            }
            case "1": {
                iconResId = R.mipmap.avatar_1;
                break;
            }
            case "2": {
                iconResId = R.mipmap.avatar_2;
                break;
            }
            case "3": {
                iconResId = R.mipmap.avatar_3;
                break;
            }
            case "4": {
                iconResId = R.mipmap.avatar_4;
                break;
            }
            case "5": {
                iconResId = R.mipmap.avatar_5;
                break;
            }
            case "6": {
                iconResId = R.mipmap.avatar_6;
                break;
            }
            case "7": {
                iconResId = R.mipmap.avatar_7;
                break;
            }
            case "8": {
                iconResId = R.mipmap.avatar_8;
                break;
            }
            case "9": {
                iconResId = R.mipmap.avatar_9;
                break;
            }
            default: {
                break;
            }
        }

        // 0 is the value callers get when no case matched.
        return iconResId;
    }

    /**
     * Builds one character per input char. A Chinese character becomes the first letter of its
     * first pinyin reading from pinyin4j, so for a character with several readings only the first
     * counts. Any char for which pinyin4j returns null, such as Latin letters, digits or spaces,
     * is appended unchanged. The output is therefore as long as the input; for example, "李a"
     * yields "la".
     */
    public static String StringToPinYin(String fName) {
        String pinyinInitials = "";
        for (int i = 0; i < fName.length(); i++) {
            char c = fName.charAt(i);
            String[] array = PinyinHelper.toHanyuPinyinStringArray(c);
            if (array != null) {
                pinyinInitials += array[0].charAt(0);
            } else {
                pinyinInitials += c;
            }
        }
        return pinyinInitials;
    }
}
