// Stand-in for the Getui push SDK (not served): initialize registers this install once, with a
// random client id kept in SharedPreferences; no pushes arrive.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private static final String KEY_CLIENT_ID = "client_id";

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        SharedPreferences preferences = preferences(context);
        if (!preferences.contains(KEY_CLIENT_ID)) {
            preferences.edit().putString(KEY_CLIENT_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /** null until initialize has run once on this install. */
    public String getClientid(Context context) {
        return preferences(context).getString(KEY_CLIENT_ID, null);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("getui", Context.MODE_PRIVATE);
    }
}
