/*
 * Serializable description of one push message: its recipient, push type, title, body, a banner
 * used as its jump target, and a band-control object. Fields have getters only, with no setters or
 * constructor arguments. isValid treats a missing push type as unusable.
 */
package core_lib.domainbean_model.UserPushSettings;

import core_lib.domainbean_model.BannerList.HZTBanner;
import core_lib.global_data_cache.GlobalConstant;

import java.io.Serializable;

public class PushModel implements Serializable {
    /**
     * The text fields default to "" so that readers get an empty string, not null, when a value
     * was never filled.
     */
    private String userId = "";
    private GlobalConstant.PushType pushType;
    private String title = "";
    private String content = "";
    private HZTBanner jump;
    private PushBandControl bandControl;

    public String getUserId() {
        return userId;
    }

    public GlobalConstant.PushType getPushType() {
        return pushType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public HZTBanner getJump() {
        return jump;
    }

    /**
     * Only the push type is checked, so an empty title or content still counts as valid.
     */
    public boolean isValid() {
        return pushType != null;
    }

    /**
     * Creates the object on first call and keeps it, so callers never get null and repeated calls
     * return the same instance.
     */
    public PushBandControl getBandControl() {
        if (bandControl == null) {
            bandControl = new PushBandControl();
        }
        return bandControl;
    }

    /**
     * Reads bandControl directly, so it prints null until getBandControl has been called once.
     */
    @Override
    public String toString() {
        return "PushModel{" +
                "userId='" + userId + '\'' +
                ", pushType=" + pushType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", jump=" + jump +
                ", bandControl=" + bandControl +
                '}';
    }
}
