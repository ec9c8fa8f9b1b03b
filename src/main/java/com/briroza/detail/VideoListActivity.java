/*
 * Shows video goods in a paged list backed by goodsList, which the adapter reads directly, so
 * every change to the list is followed by notifyDataSetChanged. onStartLoad, onRefresh and
 * onLoadMore all go through loadPage, which requests page pageIndex. A non-empty page is appended,
 * or replaces the list when pageIndex is 1, and then pageIndex advances; an empty or failed page
 * ends paging with no-more-data. A pull-to-refresh resets pageIndex to 1 and clears the
 * no-more-data flag before loading again, and tapping a row sends that goods item as JSON to
 * VideoDetailActivity.
 */
package com.briroza.detail;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.briroza.ny.cmp.adapter.VideoListAdapter;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.tk.HdkGoodsListDataBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * All video goods, paged, with refresh and load-more; a tap opens the goods' video page.
 */
public class VideoListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    SmartRefreshLayout refreshLayout;
    VideoListAdapter adapter;
    List<HdkGoodsListDataBean.GoodsData> goodsList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it only advances after a page with data, so a failed
     * load asks for the same page again, e.g. after pages 1 and 2 have loaded it is 3.
     */
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initView() {
        findViewById(R.id.vl_back).setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.vl_refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerView = findViewById(R.id.vl_recycler);
        adapter = new VideoListAdapter(R.layout.tj_main_video_list_item, goodsList);
        adapter.setEmptyView(createEmptyView(recyclerView));
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, VideoDetailActivity.class);
            // The item is taken from goodsList by position, which matches the adapter's rows
            // because the adapter holds this same list, and travels as a JSON string under "data".
            intent.putExtra("data", JSON.toJSONString(goodsList.get(position)));
            startActivity(intent);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStartLoad() {
        setLoadState(STATE_LOADING, "");
        loadPage();
    }

    private void loadPage() {
        HttpClient.fetchVideoGoods(pageIndex, 2, new SimpleStringCallback() {
            @Override
            public void onData(String data) {
                List<HdkGoodsListDataBean.GoodsData> list = JSON.parseArray(data, HdkGoodsListDataBean.GoodsData.class);
                refreshLayout.finishRefresh();
                // A null or empty parse is handled like a failure, which ends load-more with
                // no-more-data and shows the empty state only if nothing was loaded.
                if (list == null || list.isEmpty()) {
                    onFailure(0, null);
                    return;
                }
                // Page 1 replaces the list (first load or refresh) and later pages append;
                // clearing only here keeps the old rows visible until the refreshed page arrives.
                if (pageIndex == 1) goodsList.clear();
                goodsList.addAll(list);
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                pageIndex++;
            }

            @Override
            public void onFailure(int code, Exception e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMoreWithNoMoreData();
                // Rows already loaded stay on screen after a failure; the empty state appears only
                // when the list holds nothing.
                if (goodsList.isEmpty()) setLoadState(STATE_EMPTY, "");
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        pageIndex = 1;
        // Without this reset, a list that had reached its end would refuse further load-more after
        // a refresh.
        layout.resetNoMoreData();
        loadPage();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        loadPage();
    }
}
