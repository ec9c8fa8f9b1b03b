/*
 * Shows the "guess you like" list with refresh, load-more and an optional ad above it. initLazy
 * builds a DetailSameAdapter over items, wires the tap to DetailActivity, then optionally asks
 * AdLoader for an ad and requests the first page. GuessCallback and GuessAdvCallback receive this
 * fragment and work on its package-visible fields. pageIndex drives paging: refresh sets it to 1
 * and load-more repeats the request with its current value.
 */
package com.briroza.ny.other;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briroza.detail.DetailActivity;
import com.briroza.ny.cmp.adapter.DetailSameAdapter;
import com.briroza.ny.core.ad.AdLoader;
import com.briroza.ny.core.base.BaseLazyLoadFragment;
import com.briroza.ny.core.bean.GuessLikeBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * "Guess you like": pages of GuessLikeBean filled by GuessCallback, with refresh, load-more and
 * an ad slot; a tap opens the product.
 */
public class GuessFragment extends BaseLazyLoadFragment implements OnRefreshLoadMoreListener {

    List<GuessLikeBean> items;
    DetailSameAdapter adapter;
    SmartRefreshLayout mSmartRefresh;
    /**
     * The slot that GuessAdvCallback is given this fragment to fill; it stays empty when no ad is
     * requested.
     */
    ViewGroup advContent;
    /** Next page to ask for; GuessCallback advances it after a non-empty page. */
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_guess;
    }

    @Override
    protected void initLazy() {
        super.initLazy();
        View root = getView();
        advContent = root.findViewById(R.id.guess_adv_content);
        mSmartRefresh = root.findViewById(R.id.guess_refresh);
        RecyclerView recycler = root.findViewById(R.id.guess_recycler);
        adapter = new DetailSameAdapter(R.layout.detail_same_item, items);
        adapter.setEmptyView(createEmptyView(mSmartRefresh));
        adapter.setOnItemClickListener((a, view, position) -> {
            // Rows map one to one onto items, so the list the callback fills must be the one the
            // adapter holds.
            GuessLikeBean bean = items.get(position);
            Intent intent = new Intent(getContext(), DetailActivity.class);
            // The extras are named as DetailActivity reads them, while the values come from this
            // bean's tao_id, fcode and user_type.
            intent.putExtra("sid", bean.getTao_id());
            intent.putExtra("fcode", bean.getFcode());
            intent.putExtra("shop_type", bean.getUser_type());
            startActivity(intent);
        });
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        mSmartRefresh.setOnRefreshLoadMoreListener(this);
        setStateView(10, "");
        // The ad is asked for only when the stored ad switch is 1; any other value leaves
        // advContent empty.
        if (CommonUtils.getAdSwitch(getContext()) == 1) {
            AdLoader.getInstance(getActivity()).loadAd(1, -1, new GuessAdvCallback(this));
        }
        // The list request does not wait for the ad; the two answer independently and in either
        // order.
        request();
    }

    private void request() {
        HttpClient.getGuessList(pageIndex, new GuessCallback(this));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh goes back to the first page before asking.
        pageIndex = 1;
        request();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        request();
    }
}
