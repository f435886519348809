/*
 * Pairs a NIM RecentContact with a selection flag, so that a list of recent conversations can mark
 * which entries are chosen.
 */
package com.renvodex.class_app.drawer.model;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public class TemporarySession {

    private RecentContact recentContact;             /** NIM 会话信息汇总类 */
    private boolean isChoose;                           /** 是否被选中 */

    public RecentContact getRecentContact() {
        return recentContact;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Both values are fixed here and only read afterward; toString relies on the contact's own
     * toString.
     */
    public TemporarySession(RecentContact recentContact, boolean isChoose ) {
        this.recentContact = recentContact;
        this.isChoose = isChoose;
    }

    @Override
    public String toString() {
        return "TemporarySession{" +
                "recentContact=" + recentContact +
                ", isChoose=" + isChoose +
                '}';
    }
}
