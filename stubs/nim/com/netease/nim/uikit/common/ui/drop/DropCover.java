// Stand-in for the NetEase NIM UIKit (not served): drag-to-clear unread badge (no dragging in the stand-in).
package com.netease.nim.uikit.common.ui.drop;

public class DropCover {
    public interface IDropCompletedListener {
        void onCompleted(Object id, boolean explosive);
    }
}
