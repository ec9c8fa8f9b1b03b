/*
 * Stores the fetched message list on MessageActivity and pushes a non-empty list to the adapter.
 * It then adds one to the activity's unreadCount for each message whose state is 0.
 */
package com.briroza.detail;

import com.briroza.ny.core.bean.MessageBean;
import com.briroza.ny.core.net.CallbackAdapter;

import java.util.List;

class MessageListCallback extends CallbackAdapter<MessageBean> {

    final MessageActivity activity;

    MessageListCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onList(List<MessageBean> t) {
        activity.messages = t;
        if (activity.messages != null && activity.messages.size() > 0) {
            activity.adapter.setNewData(activity.messages);
            activity.adapter.notifyDataSetChanged();
            //计算未读消息数量
            for (final MessageBean message : activity.messages) {
                // unreadCount is only added to here, so its starting value comes from the
                // activity.
                if (message.getState() == 0)
                    activity.unreadCount++;
            }
        }
    }
}
