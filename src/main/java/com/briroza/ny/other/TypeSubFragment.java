/*
 * Shows one category's materials as a two-column grid with pull-to-refresh and load-more. Pages
 * are fetched through HttpClient.getMaterialList, and TypeSubCallback handles each reply by
 * writing back into items, adapter and pageIndex. Setup is lazy: initLazy reads the "mid"
 * argument, binds scroll handling, then builds the views and loads page 1. A refresh resets
 * pageIndex to 1, while load-more reuses the value the callback advanced. Tapping an item converts
 * it to a WareBean and opens DetailActivity with it as JSON.
 */
package com.briroza.ny.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.briroza.detail.DetailActivity;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.base.BaseLazyLoadFragment;
import com.briroza.ny.core.bean.TbMaterielBean;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.main.adapter.MaterialAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class TypeSubFragment extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {
    @BindView(R2.id.type_smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R2.id.type_recycler_view)
    RecyclerView mRecycler;
    @BindView(R2.id.type_move_top)
    FrameLayout moveTop;
    /**
     * Package-private so TypeSubCallback can replace or extend it; it stays null until the first
     * non-empty page arrives.
     */
    List<TbMaterielBean> items;
    MaterialAdapter adapter;
    /**
     * Next page to request, starting at 1; TypeSubCallback increments it after each non-empty
     * page.
     */
    int pageIndex = 1;
    private int pageSize = 30;
    private String materialId;

    public static TypeSubFragment newInstance(String mid) {
        TypeSubFragment fragment = new TypeSubFragment();
        Bundle args = new Bundle();
        args.putString("mid", mid);
        fragment.setArguments(args);
        return fragment;
    }

    protected void loadData() {
        // materialId is null when no "mid" argument was set, and that null is sent as is.
        HttpClient.getMaterialList(materialId, pageIndex, pageSize, new TypeSubCallback(this));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_type_sub;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes TypeSubCallback replace the list instead of appending to it.
        pageIndex = 1;
        loadData();
    }

    @Override
    protected View getLoadingView() {
        return moveTop;
    }

    @Override
    protected void initView() {
        super.initView();
        // items is normally still null here, so the adapter starts empty and later receives data
        // through setNewData.
        adapter = new MaterialAdapter(R.layout.page_type_item, items);
        adapter.setAnimationFirstOnly(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(createEmptyView((ViewGroup) mSmartRefresh));
        adapter.setOnItemClickListener(this);

        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshLoadMoreListener(this);

        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycler.addOnScrollListener(scrollListener);
        mRecycler.setAdapter(adapter);

        // Sets state code 11, the same code the callbacks pass to showState when no items exist,
        // before the first request is sent.
        setStateView(11, "");
        loadData();
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        if (getArguments() != null && getArguments().containsKey("mid")) {
            // The default applies only when "mid" is present but null; when the key is missing,
            // materialId stays null.
            materialId = getArguments().getString("mid", GoodsType.WOMEN.getCode());
        }
    }

    @Override
    protected void initScroll() {
        super.initScroll();
        bindRecycler(mRecycler);
    }

    @Override
    protected void initLazy() {
        super.initLazy();
        // Arguments are read before initView because initView calls loadData, which sends
        // materialId.
        initArguments();
        initScroll();
        initView();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        try {
            // Before the first page, items is null and taps do nothing. The catch covers an
            // out-of-range position or a failed conversion.
            if (items != null) {
                TbMaterielBean item = items.get(position);
                if (null != item) {
                    WareBean bean = TbMaterielBean.parse(item);
                    if (null != bean) {
                        Intent intent = new Intent(getContext(), DetailActivity.class);
                        intent.putExtra("data", JSON.toJSONString(bean));
                        startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
