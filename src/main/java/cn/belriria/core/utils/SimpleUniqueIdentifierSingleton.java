/*
 * Static front for two identifiers: a device UUID from DeviceUuidFactory and an installation id
 * from InstallationID.
 */
package cn.belriria.core.utils;

import android.content.Context;

import cn.belriria.core.utils.android_device_unique_identifier.DeviceUuidFactory;
import cn.belriria.core.utils.android_device_unique_identifier.InstallationID;

/**
 * 系统级别的全局唯一标识符获取工具
 */
public final class SimpleUniqueIdentifierSingleton {
    private SimpleUniqueIdentifierSingleton() {
    }

    public static String getDeviceUniqueIdentifierString(Context context) {
        // Builds a new factory on each call and returns its UUID in standard text form.
        return new DeviceUuidFactory(context).getDeviceUuid().toString();
    }

    /**
     * 获取客户端安装时生成的唯一标识符
     */
    public static String getInstallationIdentifierString(Context context) {
        return InstallationID.id(context);
    }
}
