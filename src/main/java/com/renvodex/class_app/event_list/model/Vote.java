/*
 * Holds one poll: its author and source, creation and end times, the id of the option chosen and
 * the list of options with their counts. VoteCell reads the title, author name, source text and
 * creation time for the header, then walks getVoteItem and compares each option id with
 * getVoteOptionId to pick the highlighted row.
 */
package com.renvodex.class_app.event_list.model;

import java.util.Calendar;
import java.util.List;

public class Vote {

    //投票Id
    private String voteId;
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
    //结束时间
    private long endTime;
    //标题
    private String title;
    //投票人数
    private String voteCount;
    //投票选项Id
    private String voteOptionId;
    //投票集合
    private List<VoteItem> voteItem;

    /**
     * The list reference is stored as passed, so later changes to that list show up in
     * getVoteItem; voteId, userId, sourceId and voteCount stay null.
     */
    public Vote(String userIcon, String userName, String sourceText, long createTime, long endTime, String title, String voteOptionId, List<VoteItem> voteItem) {
        this.userIcon = userIcon;
        this.userName = userName;
        this.sourceText = sourceText;
        this.createTime = createTime;
        this.endTime = endTime;
        this.title = title;
        this.voteOptionId = voteOptionId;
        this.voteItem = voteItem;
    }

    public String getVoteId() {
        return voteId;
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
     * Returns a new Calendar from the stored milliseconds each time, in the default time zone.
     */
    public Calendar getCreateTime() {
        Calendar createTimeCalendar = Calendar.getInstance();
        createTimeCalendar.setTimeInMillis(createTime);
        return createTimeCalendar;
    }

    /**
     * VoteCell matches this against each option's id, so a value that matches no option leaves
     * every row unhighlighted.
     */
    public String getVoteOptionId() {
        return voteOptionId;
    }

    public List<VoteItem> getVoteItem() {
        return voteItem;
    }

    /**
     * Unlike getCreateTime, this returns the raw milliseconds rather than a Calendar, so callers
     * must convert it themselves.
     */
    public long getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Kept as a String and set by no code in this class, so it is null for objects built through
     * the constructor.
     */
    public String getVoteCount() {
        return voteCount;
    }

    @Override
    public String toString() {
        return "Vote{" +
                "voteId='" + voteId + '\'' +
                ", userId='" + userId + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", userName='" + userName + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", sourceText='" + sourceText + '\'' +
                ", createTime=" + createTime +
                ", endTime=" + endTime +
                ", title='" + title + '\'' +
                ", voteCount='" + voteCount + '\'' +
                ", voteOptionId='" + voteOptionId + '\'' +
                ", voteItem=" + voteItem +
                '}';
    }
}
