/*
 * Shows goods messages in a paged list inside a pull-to-refresh layout. initViews builds the
 * adapter, the empty view and the tap handler, wires the refresh listener and sets the loading
 * state. onStartLoad asks HttpClient for the page held in page and passes a GoodsPushMsgCallback,
 * which reaches back into this activity through package-private members such as showStatus.
 * Refresh resets page to 1 before loading. Load-more requests whatever page currently holds,
 * because this class never advances it.
 */
package com.briroza.detail;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.GoodsMessageBean;
import com.briroza.ny.core.glide.ImageLoader;
import com.briroza.ny.core.http.HttpClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Pages of goods push messages filled by GoodsPushMsgCallback; a tap opens the product.
 */
public class GoodsPushMsgActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.push_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.push_recycler)
    RecyclerView mRecyclerView;

    /**
     * This class never assigns the list. The tap handler indexes it by adapter position, so it
     * must hold the same items, in the same order, as the adapter.
     */
    List<GoodsMessageBean> messageList;
    BaseQuickAdapter<GoodsMessageBean, BaseViewHolder> messageAdapter;
    /**
     * Starts at 1 and is reset to 1 on refresh. Nothing in this class increments it.
     */
    int page = 1;

    @OnClick(R.id.push_back)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_push_msg;
    }

    @Override
    protected void initViews() {
        super.initViews();
        messageAdapter = new BaseQuickAdapter<GoodsMessageBean, BaseViewHolder>(R.layout.item_goods_push) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, GoodsMessageBean message) {
                holder.setText(R.id.push_item_title, message.getTitle()).setText(R.id.push_item_content, message.getContent());
                ImageLoader.load(getContext(), message.getPic(), true, false, true, true, (ImageView) holder.getView(R.id.push_item_img));
            }
        };
        // Shown by the adapter whenever it has no items, for example when the first page comes
        // back empty.
        messageAdapter.setEmptyView(createEmptyView(mRecyclerView));
        // Opens DetailActivity for the tapped message, passing its sid, fcode and shop type as
        // extras under those keys.
        messageAdapter.setOnItemClickListener((a, view, position) -> {
            GoodsMessageBean message = messageList.get(position);
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("sid", message.getSid());
            intent.putExtra("fcode", message.getFcode());
            intent.putExtra("shop_type", message.getShopType());
            startActivity(intent);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(messageAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        setLoadState(STATE_LOADING, "");
    }

    @Override
    protected void onStartLoad() {
        super.onStartLoad();
        HttpClient.getGoodsMessages(page, new GoodsPushMsgCallback(this));
    }

    /**
     * Package-private so code in this package, such as the page callback, can reach the base
     * class's showState.
     */
    void showStatus(int type, int state, String msg) {
        showState(type, state, msg);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to the first page makes a refresh reload from the start rather than repeat
        // the last page requested.
        page = 1;
        onStartLoad();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        onStartLoad();
    }
}
