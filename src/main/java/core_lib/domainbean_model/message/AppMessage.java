/*
 * Holds one message: its content id, its text and a creation time kept as a raw long. The fields
 * are only read back through getters, and getCreateTime turns the long into a Calendar.
 */
package core_lib.domainbean_model.message;

import java.util.Calendar;
import java.util.Date;

public class AppMessage {

    private String contentID;
    private String content;
    private long createTime;

    public AppMessage(String contentID, String content, long createTime) {
        this.contentID = contentID;
        this.content = content;
        this.createTime = createTime;
    }

    public String getContentID() {
        return contentID;
    }

    public String getContent() {
        return content;
    }

    /**
     * Builds a new Calendar in the default time zone on every call, reading createTime as
     * milliseconds since the epoch, so changing the returned object never alters the message.
     */
    public Calendar getCreateTime() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(createTime));
        return c;
    }

    @Override
    public String toString() {
        return "AppMessage{" +
                "contentID='" + contentID + '\'' +
                ", content='" + content + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
