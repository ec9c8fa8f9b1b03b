/*
 * Shows a one-page rank of coupon goods: onStartLoad asks HttpClient for the rank through
 * DtkRankCallback and, when the ad switch is 1, asks AdManager for an express ad through
 * DtkRankAdCallback, whose results are handled in those callback classes. refreshLayout,
 * recyclerView and moveTop are set by DtkRankListActivity_ViewBinding, and initView needs them
 * set.
 */
package com.briroza.detail;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briroza.ny.core.adv.csj.AdManager;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.RankBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranked coupon goods list with an optional ad above it; a tap opens the goods' detail.
 */
public class DtkRankListActivity extends BaseActivity {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    FrameLayout moveTop;
    /**
     * The adapter shows this same list, and the item click indexes it by position.
     */
    List<RankBean> rankList = new ArrayList<>();
    BaseQuickAdapter<RankBean, BaseViewHolder> adapter;
    /**
     * Holds the AdSlot used as the list header, not an AdManager.
     */
    AdSlot adManager;

    /** The ad header: a loaded ad is shown in it, a failed or dismissed one is cleared. */
    class AdSlot {
        final RelativeLayout container = new RelativeLayout(DtkRankListActivity.this);

        /**
         * Old views are removed first, so the header holds at most one ad.
         */
        void onAdClick(View view) {
            container.removeAllViews();
            container.addView(view);
        }

        void reload() {
            container.removeAllViews();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dtk_rank_list;
    }

    @Override
    protected void initView() {
        adapter = new BaseQuickAdapter<RankBean, BaseViewHolder>(R.layout.dtk_rank_item, rankList) {
            @Override
            protected void convert(BaseViewHolder holder, RankBean bean) {
                // With an actual price of 19.9 and a coupon of 10, the price line reads 券后￥19.9
                // 10元券, with two spaces.
                holder.setText(R.id.dtk_item_title, bean.getDtitle())
                        .setText(R.id.dtk_item_price, "券后￥" + bean.getActualPrice() + "  " + bean.getCouponPrice() + "元券")
                        .setText(R.id.dtk_item_sales, "月销" + bean.getMonthSales());
                Glide.with(DtkRankListActivity.this).load(bean.getMainPic()).into((ImageView) holder.getView(R.id.dtk_item_img));
            }
        };
        adManager = new AdSlot();
        adapter.setHeaderView(adManager.container);
        // Keeps the ad header visible while the empty view shows.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(createEmptyView(recyclerView));
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, DetailActivity.class);
            // Only the goods id and shop type are passed, not a ware as JSON as the other lists
            // do.
            intent.putExtra("sid", rankList.get(position).getGoodsId());
            intent.putExtra("shop_type", rankList.get(position).getShopType());
            startActivity(intent);
        });
        // The rank has a single page: a load-more ends with "no more data".
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> {
            layout.setNoMoreData(true);
            layout.finishLoadMoreWithNoMoreData();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Hidden until the list scrolls past one screen.
        moveTop.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Shown once the scroll offset exceeds one screen height; with a height of 1920 it
                // shows at 1921 and hides at 1920.
                moveTop.setVisibility(rv.computeVerticalScrollOffset() > screenHeight ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onStartLoad() {
        setLoadState(STATE_LOADING, "");
        HttpClient.getRecommendList(1, new DtkRankCallback(this));
        if (CommonUtils.getAdSwitch(this) == 1) {
            // The ad is requested at full screen width, and only when the switch reads exactly 1.
            AdManager.getInstance(this).loadExpressAd(0, 1, screenWidth, new DtkRankAdCallback(this));
        }
    }

    public void onClick(View view) {
        finish();
    }

    public void onClicked(View view) {
        // Hidden at once; the scroll listener keeps it hidden as the offset falls.
        moveTop.setVisibility(View.GONE);
        recyclerView.smoothScrollToPosition(0);
    }
}
