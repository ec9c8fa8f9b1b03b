/*
 * Searches goods for the "keyword" extra and lists them page by page. onStartLoad fetches page 1,
 * and load-more asks for the page after the last good one. The Pinduoduo button checks for a
 * stored user: without one a login dialog appears, and a matching result retries the check; with
 * one it calls DetailApi.fetchUserInfo. openPddMcp shows the confirm dialog for a given URL.
 */
package com.briroza.detail;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.SearchBean;
import com.briroza.ny.core.dialog.PddConfirmDialog;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.http.api.DetailApi;
import com.briroza.ny.core.manager.UserManager;
import com.briroza.ny.core.net.callback.SearchCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * The goods matching the extra "keyword", page by page; a tap opens the product. The Pinduoduo
 * button asks for login, then for the Pinduoduo authorisation link.
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener {

    private String keyword;
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<SearchBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initViews() {
        super.initViews();
        keyword = getIntent().getStringExtra("keyword");
        ((TextView) findViewById(R.id.search_result_title)).setText(keyword);
        findViewById(R.id.search_result_back).setOnClickListener(this);
        findViewById(R.id.search_result_pdd).setOnClickListener(this);
        adapter = new BaseQuickAdapter<SearchBean, BaseViewHolder>(R.layout.item_collect) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, SearchBean bean) {
                // The price is the raw zk_final_price text placed after the currency sign.
                holder.setText(R.id.collect_item_title, bean.getTitle())
                        .setText(R.id.collect_item_price, "¥" + bean.getZk_final_price());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, DetailActivity.class);
            // The item is read from the adapter at the tapped position, so it matches the row; its
            // item_id and user_type go to DetailActivity as the "sid" and "shop_type" extras.
            intent.putExtra("sid", adapter.getItem(position).getItem_id());
            intent.putExtra("shop_type", adapter.getItem(position).getUser_type());
            startActivity(intent);
        });
        RecyclerView recyclerView = findViewById(R.id.search_result_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.search_result_refresh);
        // Only load-more is enabled; the first page comes from onStartLoad, not from a pull.
        refreshLayout.setEnableRefresh(false);
        // Each load-more asks for page + 1; after pages 1 and 2 have loaded, page is 2 and the
        // request is for page 3.
        refreshLayout.setOnLoadMoreListener(layout -> search(page + 1));
    }

    @Override
    protected void onStartLoad() {
        super.onStartLoad();
        search(1);
    }

    private void search(int nextPage) {
        HttpClient.search(keyword, nextPage, new SearchCallback() {
            @Override
            public void onSearchList(List<SearchBean> list) {
                // page changes only here, so a failed request leaves it at the last page that
                // loaded.
                page = nextPage;
                if (nextPage == 1) adapter.setNewData(list);
                else adapter.addData(list);
                // finishLoadMore ends the footer's loading state, so the next load-more can fire.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(int errorCode, Exception e) {
                // Only a failed first page shows the empty layout; a failed later page keeps the
                // rows already shown.
                if (nextPage == 1) adapter.setEmptyView(R.layout.layout_screens_empty);
                // Any failure marks the list as having no more data, so load-more no longer
                // triggers.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    private void authorizePdd() {
        // Without a stored user the dialog is shown and nothing is requested.
        if (new UserManager().getUser() == null) {
            new AlertDialog.Builder(this).setMessage("请先登录")
                    .setPositiveButton("登录", new SearchLoginClickListener(this))
                    .setNegativeButton("取消", new EmptyDialogClickListener(this))
                    .show();
            return;
        }
        DetailApi.fetchUserInfo(new SearchResultAuthCallback(this));
    }

    final void openPddMcp(String url) {
        PddConfirmDialog dialog = new PddConfirmDialog(this);
        dialog.setCallback(new AppInstallClickListener(this, url, dialog));
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.search_result_back) {
            finish();
        } else {
            authorizePdd();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 3001 that carries state true retries authorizePdd; a
        // missing intent or a false state does nothing.
        if (requestCode == 3001 && data != null && data.getBooleanExtra("state", false)) {
            authorizePdd();
        }
    }
}
