/*
 * Shows VideoDetailActivity's chat messages one at a time. Each onStart appends the message at
 * chatIndex to shownChats, refreshes and scrolls the list, advances the index, and restarts the
 * timer while messages remain.
 */
package com.briroza.detail;

import com.briroza.ny.core.net.callback.DefaultLoadCallback;

class VideoDetailPlayTimerCallback extends DefaultLoadCallback<Long> {
    final VideoDetailActivity activity;

    VideoDetailPlayTimerCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // chatIndex must be a valid index into chatMessages when onStart runs.
        activity.shownChats.add(activity.chatMessages.get(activity.chatIndex));
        activity.chatAdapter.notifyDataSetChanged();
        activity.chatListView.scrollToPosition(activity.chatIndex);
        activity.chatIndex++;
        // With 3 messages, starts at indices 0 and 1 restart the timer; after index 2, chatIndex
        // is 3 and the chain stops.
        if (activity.chatIndex < activity.chatMessages.size()) {
            activity.startChatTimer();
        }
    }
}
