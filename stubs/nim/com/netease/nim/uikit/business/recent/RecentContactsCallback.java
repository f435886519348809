// Stand-in for the NetEase NIM UIKit (not served): recent-session list callback.
package com.netease.nim.uikit.business.recent;

public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);
}
