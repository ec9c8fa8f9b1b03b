/*
 * Shows one section's goods in a two-column grid, fetched page by page: onStartLoad,
 * pull-to-refresh and load-more all call loadPage, which reads pageIndex and writes goodsList, the
 * list the adapter shows.
 */
package com.briroza.detail;

import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.HdkBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.util.BeanUtils;
import com.briroza.ny.main.adapter.SubListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of one banner section (extras "section" and "title"), paged; a tap opens the detail.
 */
public class BannerListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    SmartRefreshLayout refreshLayout;
    SubListAdapter adapter;
    /**
     * The adapter holds this same list object, so its contents appear after notifyDataSetChanged.
     */
    List<HdkBean> goodsList = new ArrayList<>();
    int section;
    /**
     * The next page to request, starting at 1; after pages 1 and 2 have loaded it is 3.
     */
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_list;
    }

    @Override
    protected void initData() {
        // A missing section extra gives section 0.
        section = getIntent().getIntExtra("section", 0);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.bl_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.bl_back).setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.bl_refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerView = findViewById(R.id.bl_recycler);
        adapter = new SubListAdapter(R.layout.main_item, goodsList);
        adapter.setEmptyView(createEmptyView(recyclerView));
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, DetailActivity.class);
            // Goods are handed on as a WareBean serialised to JSON in the data extra.
            intent.putExtra("data", JSON.toJSONString(BeanUtils.toWareBean(goodsList.get(position))));
            startActivity(intent);
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStartLoad() {
        setLoadState(STATE_LOADING, "");
        loadPage();
    }

    private void loadPage() {
        HttpClient.getSectionGoods(section, pageIndex, new SimpleStringCallback() {
            @Override
            public void onData(String data) {
                List<HdkBean> list = JSON.parseArray(data, HdkBean.class);
                refreshLayout.finishRefresh();
                if (list == null || list.isEmpty()) {
                    // A null or empty page counts as a failure, which ends paging without clearing
                    // what is shown.
                    onFailure(0, null);
                    return;
                }
                // Page 1 replaces the list, so a refresh does not append duplicates.
                if (pageIndex == 1) goodsList.clear();
                goodsList.addAll(list);
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                // Advanced only after a page with items.
                pageIndex++;
            }

            @Override
            public void onFailure(int code, Exception e) {
                refreshLayout.finishRefresh();
                // Every failure, a network error included, marks no more data; load-more stays off
                // until onRefresh resets it.
                refreshLayout.finishLoadMoreWithNoMoreData();
                // The empty state appears only when nothing has loaded, so a failed later page
                // keeps the earlier items.
                if (goodsList.isEmpty()) setLoadState(STATE_EMPTY, "");
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        pageIndex = 1;
        // Re-enables load-more after an earlier end of data.
        layout.resetNoMoreData();
        loadPage();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        loadPage();
    }
}
