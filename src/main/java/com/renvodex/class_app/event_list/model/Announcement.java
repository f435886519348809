/*
 * Holds one announcement posted by a user under a source category, with a creation time kept as
 * epoch milliseconds. Only the display fields can be set, through the constructor, and nothing can
 * change them afterwards.
 */
package com.renvodex.class_app.event_list.model;

import java.util.Calendar;

public class Announcement {

    //公告Id
    private String announcementId;
    //用户Id
    private String userId;
    //用户头像
    private String userIcon;
    //用户名称
    private String userName;
    //分类id
    private String sourceId;
    //分类名称
    private String sourceText;
    //创建时间
    private long createTime;
    //标题
    private String title;
    //描述
    private String content;

    public String getAnnouncementId() {
        return announcementId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceText() {
        return sourceText;
    }

    /**
     * Builds a new Calendar on each call from the stored milliseconds, so changing the returned
     * object never alters the announcement; it uses the device's default time zone and locale.
     */
    public Calendar getCreateTime() {
        Calendar createTimeCalendar = Calendar.getInstance();
        createTimeCalendar.setTimeInMillis(createTime);
        return createTimeCalendar;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * The id fields announcementId, userId and sourceId are not set here and stay null, so callers
     * using only this constructor get null from their getters.
     */
    public Announcement(String userIcon, String userName, String sourceText, long createTime, String title, String content) {
        this.userIcon = userIcon;
        this.userName = userName;
        this.sourceText = sourceText;
        this.createTime = createTime;
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "Announcement{" +
                "announcementId='" + announcementId + '\'' +
                ", userId='" + userId + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", userName='" + userName + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", sourceText='" + sourceText + '\'' +
                ", createTime=" + createTime +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
