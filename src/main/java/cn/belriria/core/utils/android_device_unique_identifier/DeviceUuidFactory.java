/*
 * Produces one UUID per app data store. The first constructor call in a process loads it from
 * SharedPreferences, or derives and saves it, and keeps it in a static field. Every instance then
 * returns that same value.
 */
package cn.belriria.core.utils.android_device_unique_identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 设备的唯一标识: 由 ANDROID_ID 生成 (部分设备共用同一个错误的 ANDROID_ID 时改用随机值), 生成后保存, 之后一直不变.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    /**
     * 许多 Android 2.2 设备共用的错误 ANDROID_ID.
     */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    /**
     * volatile makes the value written inside the lock visible to the unlocked check at the top of
     * the constructor.
     */
    private static volatile UUID uuid;

    public DeviceUuidFactory(Context context) {
        if (uuid != null) {
            return;
        }
        synchronized (DeviceUuidFactory.class) {
            // Checked again under the lock because another thread may have set it between the
            // first check and entering the block.
            if (uuid != null) {
                return;
            }
            SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            String id = prefs.getString(PREFS_DEVICE_ID, null);
            // A saved value always wins, so the UUID does not change even if ANDROID_ID later
            // differs.
            if (id != null) {
                uuid = UUID.fromString(id);
                return;
            }
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A name-based UUID makes the same ANDROID_ID always give the same UUID. An empty id
            // or the known bad value falls back to a random one.
            uuid = !TextUtils.isEmpty(androidId) && !BROKEN_ANDROID_ID.equals(androidId)
                    ? UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8")))
                    : UUID.randomUUID();
            // apply writes in the background. This process already holds the value in the static
            // field.
            prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
