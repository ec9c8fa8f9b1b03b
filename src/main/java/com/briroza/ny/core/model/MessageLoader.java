/*
 * Stores messages in the "message_store" file through BaseLoader: loads hand lists to a
 * CallbackAdapter, and readAll sets every message's state to 1 and saves the list back, which in
 * turn notifies any observer.
 */
package com.briroza.ny.core.model;

import com.briroza.ny.core.bean.MessageBean;
import com.briroza.ny.core.net.CallbackAdapter;

import java.util.List;

/**
 * The user's messages in the app storage; state 0 is unread.
 */
public class MessageLoader extends BaseLoader<MessageBean> {

    public MessageLoader() {
        super("message_store", MessageBean.class);
    }

    /** Hands the unread messages to the callback. */
    public void loadMessageCount(CallbackAdapter<MessageBean> callback) {
        try {
            // Filters the stored list on state 0 and hands over the unread messages themselves, so
            // the caller counts them; errors go to onError.
            callback.onList(findAll().where().equalTo("state", 0).findAll());
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    /** Hands all stored messages to the callback. */
    public void loadMessages(CallbackAdapter<MessageBean> callback) {
        // Unlike loadMessageCount, exceptions here are not caught and reach the caller.
        callback.onList(findAll());
    }

    /** Marks every stored message read. */
    public void readAll() {
        // The list is a fresh copy, so the state changes only persist through the save below.
        List<MessageBean> messages = findAll();
        for (MessageBean message : messages) {
            message.setState(1);
        }
        // Writes back every message, and observers then get the updated list.
        save(messages);
    }

    public void destroy() {
        close();
    }
}
