// Stand-in for the NetEase NIM UIKit (not served): drag state of unread badges; the stand-in has no
// draggable badge, so the list is always touchable.
package com.netease.nim.uikit.common.ui.drop;

public class DropManager {
    private static final DropManager instance = new DropManager();

    public static DropManager getInstance() {
        return instance;
    }

    public boolean isTouchable() {
        return true;
    }
}
