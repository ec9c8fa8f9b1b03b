/*
 * Stores the size of the returned message list as the fragment's unreadCount and refreshes the
 * shown count only once templateReady is set.
 */
package com.briroza.ny.center;

import com.briroza.ny.core.bean.MessageBean;

import java.util.List;

class MessageCountCallback extends com.briroza.ny.core.net.CallbackAdapter<MessageBean> {
  final MyBaseFragment fragment;

  MessageCountCallback(MyBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onError(Throwable th) {
    // An error keeps the previous unreadCount but still refreshes the display.
    if (this.fragment.templateReady) {
      this.fragment.updateUnreadCount();
    }
  }

  @Override public void onList(List<MessageBean> messages) {
    // A null or empty list counts as 0.
    if (messages != null && messages.size() > 0) {
      this.fragment.unreadCount = messages.size();
    } else {
      this.fragment.unreadCount = 0;
    }

    if (this.fragment.templateReady) {
      this.fragment.updateUnreadCount();
    }
  }
}
