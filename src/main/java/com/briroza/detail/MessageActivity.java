/*
 * Lists stored messages merged with the server's list. initViews sets up an adapter that draws a
 * dot for state 0. onStartLoad opens a MessageLoader, fetches the server list, adds only the
 * messages whose id is not yet stored and saves the result. Whether the fetch succeeds or fails,
 * showMessages then displays everything stored and marks it read (state 1); onDestroy closes the
 * loader if it was created.
 */
package com.briroza.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briroza.ny.core.base.BaseActivity;
import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.bean.MessageBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.model.MessageLoader;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The stored messages; unread ones carry a dot. Opening the screen marks them all read.
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.message_recycler)
    RecyclerView mRecyclerView;

    List<MessageBean> messages;

    BaseQuickAdapter<MessageBean, BaseViewHolder> adapter;

    int unreadCount;

    private MessageLoader messageLoader;

    @OnClick({R.id.message_back, R.id.message_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message_back:
                onBackPressed();
                break;
            case R.id.message_title:
                mRecyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, MessageBean message) {
                // The dot shows only for state 0; any other state, including the 1 that
                // showMessages saves, hides it.
                holder.setText(R.id.message_item_title, message.getTitle())
                        .setText(R.id.message_item_content, message.getContent())
                        .setVisible(R.id.message_item_dot, message.getState() == 0);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_screens_empty);
    }

    @Override
    protected void onStartLoad() {
        super.onStartLoad();
        // Created before the request is sent, because both onData and onFailure read it through
        // showMessages.
        messageLoader = new MessageLoader();
        // Nothing in the app says how messages arrive: new ones are taken from the server's list.
        HttpClient.getGoodsMessages(1, new SimpleStringCallback() {
            @Override
            public void onData(String data) {
                // The stored ids seed the set, so Set.add returns false for a server message with
                // a known id and for a repeat within the same reply; for example, stored {a, b}
                // and a reply of {b, c, c} adds c once.
                List<MessageBean> stored = messageLoader.findAll();
                Set<String> ids = new HashSet<>();
                for (MessageBean message : stored) ids.add(message.getId());
                // The reply is an object whose "list" member holds the messages; only that array
                // is parsed.
                for (MessageBean message : JSON.parseArray(JSON.parseObject(data).getString("list"), MessageBean.class)) {
                    if (ids.add(message.getId())) stored.add(message);
                }
                // The merged list is saved before showMessages reads it back, so new messages
                // appear in this same visit.
                messageLoader.save(stored);
                showMessages();
            }

            @Override
            public void onFailure(int code, Exception e) {
                // A failed request still shows what is stored, so earlier messages remain visible.
                showMessages();
            }
        });
    }

    private void showMessages() {
        // The shown list comes from its own findAll, which runs before a second list is marked and
        // saved.
        new MessageListCallback(this).onList(messageLoader.findAll());
        List<MessageBean> read = messageLoader.findAll();
        // Every stored message is set to state 1 and written back, so the dots are gone on the
        // next load.
        for (MessageBean message : read) message.setState(1);
        messageLoader.save(read);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageLoader != null) messageLoader.close();
    }
}
