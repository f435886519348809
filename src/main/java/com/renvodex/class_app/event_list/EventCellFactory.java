/*
 * Maps each Event to an integer view type by its event type, and maps a view type back to a cell
 * control. The adapter calls both methods, so the TYPE_ constants are the shared keys between
 * them. Any type they do not handle falls back to TYPE_ERROR and an empty control that binds
 * nothing.
 */
package com.renvodex.class_app.event_list;

import android.content.Context;

import cn.belriria.core.views.BaseControl;

import com.renvodex.class_app.event_list.cell.AnnouncementCell;
import com.renvodex.class_app.event_list.cell.TaskCell;
import com.renvodex.class_app.event_list.cell.VoteCell;
import com.renvodex.class_app.event_list.model.Event;

public class EventCellFactory {
    public static final int TYPE_TASK = 0;
    public static final int TYPE_VOTE = 1;
    public static final int TYPE_ANNOUNCEMENT = 2;
    public static final int TYPE_ERROR = 3;

    /**
     * Counts the four TYPE_ values, 0 through 3; adding a type means raising this to match.
     */
    private static final int ITEM_VIEW_TYPE_COUNT = 4;

    public static int getViewTypeCount() {
        return ITEM_VIEW_TYPE_COUNT;
    }

    public static int getItemViewType(Event event) {
        switch (event.getEventType()) {
            case Task:
                return TYPE_TASK;
            case Vote:
                return TYPE_VOTE;
            case Announcement:
                return TYPE_ANNOUNCEMENT;
        }
        // Reached for any enum value outside the three cases; a null event type throws
        // NullPointerException in the switch before reaching here.
        return TYPE_ERROR;
    }

    public static BaseControl createCellForRecyclerView(Context context, int viewType) {
        switch (viewType) {
            case TYPE_TASK:
                return new TaskCell(context);
            case TYPE_VOTE:
                return new VoteCell(context);
            case TYPE_ANNOUNCEMENT:
                return new AnnouncementCell(context);
        }
        // Any view type other than 0, 1 or 2, including TYPE_ERROR, gets an empty control so that
        // holder creation still returns a view.
        return new SafeNullView(context);
    }

    private static class SafeNullView extends BaseControl<Object> {

        public SafeNullView(Context context) {
            super(context);
        }

        @Override
        public void bind(Object o) {

        }

        @Override
        public void unbind() {

        }
    }
}
