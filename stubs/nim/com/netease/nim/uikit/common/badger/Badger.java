// Stand-in for the NetEase NIM UIKit (not served): app-icon badge; there is no launcher here to show it.
package com.netease.nim.uikit.common.badger;

public class Badger {
    public static void updateBadgerCount(int unreadCount) {
    }
}
