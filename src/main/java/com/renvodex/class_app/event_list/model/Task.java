/*
 * Holds one learning task posted by a user, with creation and end times as epoch milliseconds and
 * counts of target and actual participants. The constructor sets only the display fields and
 * whether the current user takes part; the remaining fields keep their defaults. Time getters
 * return fresh Calendar objects, and the other getters return stored values as they are.
 */
package com.renvodex.class_app.event_list.model;

import java.util.Calendar;

public class Task {

    //任务Id
    private String taskId;
    //用户Id
    private String userId;
    //用户头像
    private String userIcon;
    //用户名称
    private String userName;
    //任务分类id
    private String sourceId;

    //任务分类名称
    private String sourceText;
    //创建时间
    private long createTime;
    //结束时间
    private long endTime;
    //标题
    private String title;
    //描述
    private String content;
    //任务学习目标人数
    private int targetCount;
    //任务学习参与人数
    private int participatesCount;
    //任务状态
    private int taskState;
    //是否参与
    private boolean isParticipates;
    //任务图片
    private String imgList;

    public String getTaskId() {
        return taskId;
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
     * Each call wraps the stored milliseconds in a new Calendar in the default time zone, so
     * editing the result leaves the task unchanged.
     */
    public Calendar getCreateTime() {
        Calendar createTimeCalendar = Calendar.getInstance();
        createTimeCalendar.setTimeInMillis(createTime);
        return createTimeCalendar;
    }

    /**
     * taskId, userId, sourceId and imgList stay null and taskState stays 0 after this constructor,
     * as no other code here assigns them.
     */
    public Task(String userIcon, String userName, String sourceText, long createTime, long endTime, String title, String content, int targetCount, int participatesCount, boolean isParticipates) {
        this.userIcon = userIcon;
        this.userName = userName;
        this.sourceText = sourceText;
        this.createTime = createTime;
        this.endTime = endTime;
        this.title = title;
        this.content = content;
        // No check ties participatesCount to targetCount, so a participant count above the target
        // is kept as given.
        this.targetCount = targetCount;
        this.participatesCount = participatesCount;
        this.isParticipates = isParticipates;
    }

    /**
     * Works like getCreateTime, returning a new Calendar built from endTime, so an end time before
     * the creation time is returned unchanged.
     */
    public Calendar getEndTime() {
        Calendar endTimeCalendar = Calendar.getInstance();
        endTimeCalendar.setTimeInMillis(endTime);
        return endTimeCalendar;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getTargetCount() {
        return targetCount;
    }

    public int getParticipatesCount() {
        return participatesCount;
    }

    public int getTaskState() {
        return taskState;
    }

    /**
     * Returns the flag exactly as the constructor received it; nothing else in the class updates
     * it.
     */
    public boolean getIsParticipates() {
        return isParticipates;
    }

    public String getImgList() {
        return imgList;
    }

    @Override
    public String toString() {
        return "Task{" +
                "taskId='" + taskId + '\'' +
                ", userId='" + userId + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", userName='" + userName + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", sourceText='" + sourceText + '\'' +
                ", createTime='" + createTime + '\'' +
                ", endTime=" + endTime +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", targetCount=" + targetCount +
                ", participatesCount='" + participatesCount + '\'' +
                ", taskState=" + taskState +
                ", isParticipates='" + isParticipates + '\'' +
                ", imgList='" + imgList + '\'' +
                '}';
    }
}
