/*
 * Immutable request that wraps one PushBandControl for upload, holding the reference it was given.
 */
package core_lib.domainbean_model.UserPushSettings;

/**
 * 上传用户的推送开关
 */
public final class UserPushSettingsNetRequestBean {
    private final PushBandControl pushSettings;

    public UserPushSettingsNetRequestBean(PushBandControl pushSettings) {
        this.pushSettings = pushSettings;
    }

    public PushBandControl getPushSettings() {
        return pushSettings;
    }

    /**
     * Its text nests PushBandControl's own toString output.
     */
    @Override
    public String toString() {
        return "UserPushSettingsNetRequestBean{" +
                "pushSettings=" + pushSettings +
                '}';
    }
}
