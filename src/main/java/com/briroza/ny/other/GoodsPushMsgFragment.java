/*
 * Shows goods push messages as a paged, refreshable list. initLazy runs once the lazy fragment is
 * shown; it wires the adapter, the click handler and the refresh listener, then requests the page
 * at pageIndex. Each request hands a new GoodsPushMsgCallback this fragment, and the callback
 * works on the package-visible fields items, adapter, mRefreshLayout and pageIndex. Refresh resets
 * pageIndex to 1, while load-more asks for pageIndex as it stands.
 */
package com.briroza.ny.other;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briroza.detail.DetailActivity;
import com.briroza.ny.core.base.BaseLazyLoadFragment;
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
public class GoodsPushMsgFragment extends BaseLazyLoadFragment implements OnRefreshLoadMoreListener {

    /**
     * Package-visible so GoodsPushMsgCallback can reach them. The click handler indexes items by
     * row position, so items must be the same list the adapter shows.
     */
    List<GoodsMessageBean> items;
    BaseQuickAdapter<GoodsMessageBean, BaseViewHolder> adapter;
    SmartRefreshLayout mRefreshLayout;
    /** Next page to ask for; GoodsPushMsgCallback advances it after a non-empty page. */
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_goods_push_msg;
    }

    @Override
    protected void initLazy() {
        super.initLazy();
        View root = getView();
        mRefreshLayout = root.findViewById(R.id.push_refresh);
        RecyclerView recycler = root.findViewById(R.id.push_recycler);
        // The adapter takes the list items refers to at this moment. Assigning a new list to items
        // later does not reach the adapter.
        adapter = new BaseQuickAdapter<GoodsMessageBean, BaseViewHolder>(R.layout.item_goods_push, items) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, GoodsMessageBean message) {
                holder.setText(R.id.push_item_title, message.getTitle()).setText(R.id.push_item_content, message.getContent());
                ImageLoader.load(getContext(), message.getPic(), true, false, true, true, (ImageView) holder.getView(R.id.push_item_img));
            }
        };
        adapter.setEmptyView(createEmptyView(mRefreshLayout));
        adapter.setOnItemClickListener((a, view, position) -> {
            // Position maps straight into items, which holds only while the adapter has no header
            // rows before the data.
            GoodsMessageBean message = items.get(position);
            Intent intent = new Intent(getContext(), DetailActivity.class);
            // DetailActivity identifies the product by the three extras sid, fcode and shop_type.
            intent.putExtra("sid", message.getSid());
            intent.putExtra("fcode", message.getFcode());
            intent.putExtra("shop_type", message.getShopType());
            startActivity(intent);
        });
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        setStateView(10, "");
        request();
    }

    private void request() {
        // The page number is read when the call is made, so a refresh and a load-more started
        // together could ask for different pages.
        HttpClient.getGoodsMessages(pageIndex, new GoodsPushMsgCallback(this));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always starts again from the first page.
        pageIndex = 1;
        request();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more does not change pageIndex here; it requests whatever value the last callback
        // left.
        request();
    }
}
