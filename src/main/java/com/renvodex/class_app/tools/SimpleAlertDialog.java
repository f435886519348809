/*
 * A bare AlertDialog subclass whose protected constructor only forwards the context.
 */
package com.renvodex.class_app.tools;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * 一个空的AlertDialog子类
 */

public class SimpleAlertDialog extends AlertDialog {
    protected SimpleAlertDialog(Context context) {
        super(context);
    }
}
