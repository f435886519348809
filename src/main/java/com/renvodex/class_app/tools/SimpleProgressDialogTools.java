/*
 * Keeps at most one progress dialog per Activity in a static map keyed by that Activity. The
 * dialog is created on the first show and reused afterwards.
 */
package com.renvodex.class_app.tools;

import android.app.Activity;

import com.renvodex.class_app.controls.SimpleProgressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 每个 Activity 最多一个 SimpleProgressDialog: show 显示, dismiss 隐藏, Activity 销毁时 destroy.
 */
public final class SimpleProgressDialogTools {

    private SimpleProgressDialogTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * Static and holding strong references, so an entry lasts until destroy is called for its
     * Activity.
     */
    private static final Map<Activity, SimpleProgressDialog> dialogs = new HashMap<>();

    public static void show(Activity activity) {
        // A null or finishing Activity gets no dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SimpleProgressDialog dialog = dialogs.get(activity);
        if (dialog == null) {
            dialogs.put(activity, SimpleProgressDialog.show(activity));
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Activity activity) {
        SimpleProgressDialog dialog = dialogs.get(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void destroy(Activity activity) {
        dismiss(activity);
        // Dropping the entry means the next show for this Activity creates a fresh dialog.
        dialogs.remove(activity);
    }
}
