/*
 * Shows one ranked goods tab inside TjFragment's pager as a two-column grid of SearchBean items.
 * channelType comes from the position constructor and is read back from the arguments in loadData.
 * requestList sends channel 0 to the recommend request and every other channel to a paged rank
 * request. Load-more comes from this tab's own refresh layout or from TjFragment through
 * loadMoreData, and refresh comes through refreshData, which reports via ActionListener. A tapped
 * item is converted to a WareBean and opened in a dialog or a detail activity, then reported.
 */
package com.briroza.ny.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.briroza.detail.DetailActivity;
import com.briroza.ny.core.adv.csj.AdManager;
import com.briroza.ny.core.adv.csj.CsjAdCallback;
import com.briroza.ny.core.base.BaseFragment;
import com.briroza.ny.core.bean.SearchBean;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.net.callback.ActionListener;
import com.briroza.ny.core.util.NetworkUtil;
import com.briroza.ny.main.adapter.TjRankListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TjListFragment extends BaseFragment
        implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener {
    @BindView(2131428336)
    FrameLayout baseActivityMoveTop;
    @BindView(2131428337)
    RecyclerView searchRecyclerView;
    @BindView(2131428338)
    SmartRefreshLayout searchSwipLayout;
    /**
     * Remembered from the last onLoadMore so requestList can end that load-more on channel 0. It
     * stays null until the first load-more.
     */
    RefreshLayout refreshLayout;
    com.briroza.ny.core.dialog.ProductDialog popup;
    /**
     * The page number is 1-based. refreshData and onRefresh reset it to 1, and onLoadMore advances
     * it.
     */
    int pageIndex = 1;
    List<SearchBean> searchList = new ArrayList<>();
    TjRankListAdapter rankAdapter;
    private int channelType = -1;

    /**
     * For the system's recreation; channelType comes back from the arguments in loadData.
     */
    public TjListFragment() {
    }

    /**
     * Maps the tab position to a channel: 0→0, 1→2, 2→3, 3→1. Any other position leaves
     * channelType at -1. Channel 0 is the recommend tab. The channel is kept in the arguments.
     */
    public TjListFragment(int position) {
        switch (position) {
            case 0:
                channelType = 0;
                break;
            case 1:
                channelType = 2;
                break;
            case 2:
                channelType = 3;
                break;
            case 3:
                channelType = 1;
                break;
            default:
                break;
        }
        Bundle args = new Bundle();
        args.putInt("channelType", channelType);
        setArguments(args);
    }

    /**
     * The page is advanced before the request. On channel 0, requestList ends this load-more.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex += 1;
        this.refreshLayout = refreshLayout;
        requestList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_tj_data_list;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        requestList();
    }

    @Override
    protected View getTopView() {
        return baseActivityMoveTop;
    }

    @Override
    protected void setupVideoList() {
        super.setupVideoList();
        rankAdapter = new TjRankListAdapter(getActivity(), R.layout.tj_list_item, searchList);
        rankAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        rankAdapter.setAnimationFirstOnly(true);
        rankAdapter.setOnItemClickListener(this);
        rankAdapter.setHeaderWithEmptyEnable(true);

        // This fragment only registers itself as OnLoadMoreListener. onLoadMore is also reached through loadMoreData from
        // TjFragment.
        searchSwipLayout.setEnableRefresh(false);
        searchSwipLayout.setEnableLoadMore(true);
        searchSwipLayout.setOnLoadMoreListener(this);

        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setNestedScrollingEnabled(false);
        // GridLayoutManager extends LinearLayoutManager, so two columns can sit behind the linear
        // type.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2);
        linearLayoutManager.setSmoothScrollbarEnabled(true);

        searchRecyclerView.setLayoutManager(linearLayoutManager);
        searchRecyclerView.setAdapter(rankAdapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Restores the channel from the arguments, which is how an instance made by the
        // no-argument constructor gets it. A missing key gives -1.
        channelType = getArguments().getInt("channelType", -1);
    }

    // The recommend tab has no further pages, so a pending load-more just ends with "no more data".
    private void requestList() {
        if (channelType == 0) {
            // Page 1 still loads the recommend list. For example, the first load-more raises
            // pageIndex to 2 and ends here without a request.
            if (refreshLayout != null && pageIndex > 1) {
                refreshLayout.setNoMoreData(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            loadRecommend();
        } else {
            loadPage();
        }
    }

    @Override
    protected void setupHeader() {
        super.setupHeader();
        // The first request is made as soon as the header is set up.
        requestList();
        bindRecycler(searchRecyclerView);
    }

    @OnClick(2131428336)
    public void onClicked(View view) {
        // A tap on the move-top button hides it and scrolls the grid back to its first item.
        hideMoveTop();
        searchRecyclerView.smoothScrollToPosition(0);
    }

    private void openDetail(WareBean ware) {
        // Detail mode 1 shows a ProductDialog and, unless the ad state is 0, loads an express ad
        // 0.8 of the screen wide. Any other mode starts DetailActivity with sid, fcode and
        // shop_type, using request code 2019.
        if (com.briroza.ny.core.util.CommonUtils.getDetailMode(getContext()) == 1) {
            popup = new com.briroza.ny.core.dialog.ProductDialog(getContext(), ware);
            popup.show();
            if (com.briroza.ny.core.util.CommonUtils.getAdState(getContext()) == 0) return;
            AdManager adManager = AdManager.getInstance(getActivity());
            adManager.loadExpressAd(0, 1, (int) (0.8 * screenWidth), new TjListAdCallback(this));

        } else {
            Intent intent = new Intent(getContext(), DetailActivity.class);
            intent.putExtra("sid", ware.getSid());
            intent.putExtra("fcode", ware.getFcode());
            intent.putExtra("shop_type", ware.getMtype());
            startActivityForResult(intent, 2019);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Stops on a null entry or when SearchBean.parse yields no WareBean. Otherwise the click
        // is reported with action 1 after the detail opens.
        SearchBean bean = searchList.get(position);
        if (bean == null) return;
        WareBean ware = SearchBean.parse(bean);
        if (ware == null) return;
        openDetail(ware);
        com.briroza.ny.core.report.ActionTracker.report(1, ware.getSid());
    }

    private void loadRecommend() {
        HttpClient.getRecommendList(1, new RankCallback(this));
    }

    private void loadPage() {
        // Sends this tab's channel and current page to the rank request.
        HttpClient.fetchRankGoods(channelType, pageIndex, new SearchRankCallback(this));
    }

    /**
     * Online, this resets to page 1, requests again and calls onSuccess. Offline it calls only
     * onFinish. Any exception calls onFinish.
     */
    public void refreshData(ActionListener callback) {
        try {
            // onSuccess is called right after requestList returns, not when the response arrives.
            if (NetworkUtil.isConnected(getContext())) {
                pageIndex = 1;
                requestList();
            } else {
                callback.onFinish();
                return;
            }
            callback.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFinish();
        }
    }

    public void loadMoreData(ActionListener callback, RefreshLayout refreshLayout) {
        // Only the shown tab loads more; the other tabs TjFragment loops over ignore the call.
        if (isVisible() && getUserVisibleHint()) {
            onLoadMore(refreshLayout);
        }
    }

    CsjAdCallback adCallback = new TjListAdCallback(this);
}
