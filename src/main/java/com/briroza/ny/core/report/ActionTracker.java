/*
 * Maps goods actions onto EventTracker.send with no context, so each event is sent through the
 * application context with type "action" or "keyword", the action number as code and the item id
 * or keyword as value.
 */
package com.briroza.ny.core.report;

/**
 * Sends user actions on goods (coupon, buy, collect, share, search keyword...) to the stat
 * endpoint.
 */
public final class ActionTracker {

    private ActionTracker() {
    }

    public static void track(int action, String value) {
        // Code is the action as text, for example 3 becomes "3".
        EventTracker.send(null, "action", String.valueOf(action), value);
    }

    public static void track(int action) {
        track(action, "");
    }

    /**
     * record, report and trackItem all send the same "action" event as track with the sid as
     * value.
     */
    public static void record(int action, String sid) {
        track(action, sid);
    }

    public static void report(int action, String sid) {
        track(action, sid);
    }

    public static void trackItem(int action, String sid) {
        track(action, sid);
    }

    public static void trackSearchKeyword(int action, String keyword) {
        // Uses type "keyword" instead of "action" to keep search terms apart from goods actions.
        EventTracker.send(null, "keyword", String.valueOf(action), keyword);
    }
}
