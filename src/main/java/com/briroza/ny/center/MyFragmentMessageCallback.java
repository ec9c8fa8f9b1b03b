/*
 * Sets MyFragment's messageCount from the size of the returned message list and refreshes the
 * unread badge after every response.
 */
package com.briroza.ny.center;

import com.briroza.ny.core.bean.MessageBean;

import java.util.List;

class MyFragmentMessageCallback extends com.briroza.ny.core.net.CallbackAdapter<MessageBean> {
  final MyFragment fragment;

  MyFragmentMessageCallback(MyFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onError(Throwable th) {
    // On error messageCount keeps its last value.
    this.fragment.refreshUnreadBadge();
  }

  @Override public void onList(List<MessageBean> messageList) {
    // Null and empty lists both give 0, while a list of three messages gives 3.
    if (messageList != null && messageList.size() > 0) {
      this.fragment.messageCount = messageList.size();
    } else {
      this.fragment.messageCount = 0;
    }
    this.fragment.refreshUnreadBadge();
  }
}
