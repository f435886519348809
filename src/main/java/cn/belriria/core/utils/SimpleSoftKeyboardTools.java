/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager of the application held
 * by ApplicationSingleton. The results of show and hide are logged.
 */
package cn.belriria.core.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 对Android系统的软键盘进行操作的工具类
 */
public final class SimpleSoftKeyboardTools {
    private static final String TAG = "SimpleSoftKeyboardTools";

    private SimpleSoftKeyboardTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }


    public static void openSoftKeyboard(EditText editText) {
        boolean result = ((InputMethodManager) ApplicationSingleton.getInstance.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE)).
                showSoftInput(editText, 0);
        DebugLog.e(TAG, "openSoftKeyboard-->结果 : " + result);
    }


    public static void closeSoftKeyboard(EditText editText) {
        boolean result = ((InputMethodManager) ApplicationSingleton.getInstance.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(editText.getWindowToken(), 0);
        DebugLog.e(TAG, "closeSoftKeyboard-->结果 : " + result);
    }

    /**
     * Flips the keyboard between shown and hidden without needing a view; SHOW_FORCED keeps it
     * open after it is shown this way until it is closed explicitly.
     */
    public static void switchSoftKeyboard() {
        ((InputMethodManager) ApplicationSingleton.getInstance.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
