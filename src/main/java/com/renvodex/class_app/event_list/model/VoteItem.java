/*
 * One poll option: its id, its label, and a current vote count shown against a target count.
 * VoteCell uses the two counts as progress and maximum of a bar and matches optionId with the
 * vote's chosen option.
 */
package com.renvodex.class_app.event_list.model;

public class VoteItem {

    //选项Id
    private String optionId;
    //选项文本
    private String optionText;
    //目标人数
    private int targetUserCount;
    //当前投票人数
    private int progressUserCount;

    /**
     * Counts are stored as given; no check keeps progressUserCount within 0 to targetUserCount.
     */
    public VoteItem(String optionId, String optionText, int targetUserCount, int progressUserCount) {
        this.optionId = optionId;
        this.optionText = optionText;
        this.targetUserCount = targetUserCount;
        this.progressUserCount = progressUserCount;
    }

    public String getOptionId() {
        return optionId;
    }

    public String getOptionText() {
        return optionText;
    }

    public int getTargetUserCount() {
        return targetUserCount;
    }

    public int getProgressUserCount() {
        return progressUserCount;
    }
}
