// Stand-in for the NetEase NIM UIKit (not served): app-icon badge (kept, there is no launcher).
package com.netease.nim.uikit.common.badger;

public class Badger {
    private static int count;

    public static void updateBadgerCount(int unreadCount) {
        count = unreadCount;
    }

    public static int getBadgerCount() {
        return count;
    }
}
