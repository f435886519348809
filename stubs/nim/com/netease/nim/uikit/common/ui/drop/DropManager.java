// Stand-in for the NetEase NIM UIKit (not served): drag state of unread badges; the stand-in has no
// draggable badge, so the list is always touchable.
package com.netease.nim.uikit.common.ui.drop;

import java.util.ArrayList;
import java.util.List;

public class DropManager {
    private static final DropManager instance = new DropManager();
    private final List<DropCover.IDropCompletedListener> dropCompletedListeners = new ArrayList<>();

    public static DropManager getInstance() {
        return instance;
    }

    public boolean isTouchable() {
        return true;
    }

    /** Told when a badge drag ends (never, here: nothing is dragged). */
    public void addDropCompletedListener(DropCover.IDropCompletedListener listener) {
        if (!dropCompletedListeners.contains(listener)) {
            dropCompletedListeners.add(listener);
        }
    }

    public void removeDropCompletedListener(DropCover.IDropCompletedListener listener) {
        dropCompletedListeners.remove(listener);
    }
}
