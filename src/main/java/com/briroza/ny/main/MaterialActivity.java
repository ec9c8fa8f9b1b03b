/*
 * Shows one material feed as a two-column grid with pull-to-refresh and load-more. initData reads
 * the feed id and title from the intent. initView builds the adapter, the hidden ad header, the
 * grid and the back-to-top button. onStartLoad starts the first page request and, when the ad
 * switch is 1, an ad request. Each page request goes to HttpClient with materialId and pageIndex,
 * and its answer goes to MaterialActivityDataCallback. Tapping an entry turns it into a WareBean
 * and shows it either in a dialog or on the detail screen.
 */
package com.briroza.ny.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.briroza.detail.DetailActivity;
import com.briroza.ny.core.ad.AdLoader;
import com.briroza.ny.core.adv.csj.AdManager;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.TbMaterielBean;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.dialog.ProductDialog;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.main.adapter.MaterialAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Titled two-column list of one material feed (extras "mid" and "title"), paged 30 at a time.
 */
public class MaterialActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    ImageView mBack;
    TextView mTitle;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    FrameLayout moveTop;
    RelativeLayout adContainer;
    ProductDialog detailDialog;
    MaterialAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; item clicks look entries up in it by
     * position.
     */
    List<TbMaterielBean> items = new ArrayList<>();
    /**
     * 1-based page number sent with every request; refresh puts it back to 1.
     */
    int pageIndex = 1;
    private String materialId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material;
    }

    @Override
    protected void initData() {
        materialId = getIntent().getStringExtra("mid");
        mTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initView() {
        adapter = new MaterialAdapter(R.layout.mate_item, items);
        // Keeps the ad header visible even while the empty view is shown, so an ad can still
        // appear above an empty list.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(createEmptyView(mRefreshLayout));
        adapter.setOnItemClickListener((a, v, position) -> openDetail(items.get(position)));
        // Holder for the ad, set as the adapter header; it starts GONE so an empty slot takes no
        // space.
        adContainer = new RelativeLayout(this);
        adContainer.setVisibility(View.GONE);
        adapter.setHeaderView(adContainer);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The button shows only once the list has scrolled more than one screen height,
                // e.g. an offset of 2000 px on a 1920 px high screen.
                moveTop.setVisibility(recyclerView.computeVerticalScrollOffset() > screenHeight ? View.VISIBLE : View.GONE);
            }
        });
        moveTop.setVisibility(View.GONE);
        moveTop.setOnClickListener(v -> {
            // Hidden at once on tap so it does not stay up while the smooth scroll runs back to
            // the first position.
            moveTop.setVisibility(View.GONE);
            mRecyclerView.smoothScrollToPosition(0);
        });
    }

    @Override
    protected void onStartLoad() {
        setLoadState(STATE_LOADING, "");
        loadPage();
        // The ad is requested only when the switch reads exactly 1; the page load above runs
        // either way.
        if (CommonUtils.getAdSwitch(this) == 1) {
            AdLoader.getInstance(this).loadAd(1, -1, new MaterialActivityAdCallback(this));
        }
    }

    private void loadPage() {
        // Always asks for 30 entries of the current page; the answer goes to
        // MaterialActivityDataCallback, which is given this activity.
        HttpClient.getMaterialList(materialId, pageIndex, 30, new MaterialActivityDataCallback(this));
    }

    /** Detail mode 1 shows the product dialog with an ad; otherwise the detail screen opens. */
    private void openDetail(TbMaterielBean bean) {
        WareBean ware = TbMaterielBean.parse(bean);
        // A bean that cannot be parsed makes the tap do nothing.
        if (ware == null) return;
        if (CommonUtils.getDetailMode(this) == 1) {
            detailDialog = new ProductDialog(this, ware);
            detailDialog.showDialog();
            // The dialog is already showing at this point; only the ad is skipped when the switch
            // is 0. The ad is 80% of the screen width, e.g. 864 px on a 1080 px screen.
            if (CommonUtils.getAdSwitch(this) == 0) return;
            AdManager.getInstance(this).loadExpressAd(0, 1, (int) (0.8 * screenWidth), new MaterialActivityAdListener(this));
        } else {
            Intent intent = new Intent(this, DetailActivity.class);
            // The detail screen receives the ware as a JSON string under "data".
            intent.putExtra("data", JSON.toJSONString(ware));
            startActivity(intent);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.mat_back) {
            finish();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts from the first page.
        pageIndex = 1;
        loadPage();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more requests with the current pageIndex; unlike refresh it does not reset it.
        loadPage();
    }
}
