/*
 * Shows one tab of the NineFragment pager as a vertical list, loaded 30 items per page through
 * HttpClient into NineSubFragmentDataCallback. Lazy setup runs initData, which turns the "index"
 * argument into the tabIndex string, then initLayout to bind the recycler, then initViews.
 * initViews builds the adapter and the refresh listeners, adds a header with an ad request for tab
 * 0 only, and requests the first page. Tapping an item parses it to a WareBean. Depending on the
 * detail mode, it then either shows a ProductDialog and requests an express ad, or opens
 * DetailActivity for a result.
 */
package com.briroza.ny.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.briroza.detail.DetailActivity;
import com.briroza.ny.core.ad.AdLoader;
import com.briroza.ny.core.adv.csj.AdManager;
import com.briroza.ny.core.adv.csj.CsjAdCallback;
import com.briroza.ny.core.base.BaseLazyLoadFragment;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.bean.ZtkBean;
import com.briroza.ny.core.dialog.ProductDialog;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.main.adapter.NineAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class NineSubFragment extends BaseLazyLoadFragment
    implements OnItemClickListener, OnRefreshLoadMoreListener {

  @BindView(R2.id.nine_sub_smart_refresh)
  SmartRefreshLayout mRefreshLayout;

  @BindView(R2.id.nine_sub_recycler)
  RecyclerView mRecyclerView;

  @BindView(R2.id.nine_sub_movetop)
  FrameLayout moveTop;

  NineAdapter adapter;
  RelativeLayout headerView;

  public static NineSubFragment newInstance(int index) {
    NineSubFragment fragment = new NineSubFragment();
    Bundle args = new Bundle();
    args.putInt("index", index);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Starts null; onItemClick treats a null list as empty.
   */
  List<ZtkBean> items;

  /**
   * Kept as a string because it is sent as the tab parameter of the list request and compared with
   * "0".
   */
  private String tabIndex = "0";
  /**
   * One-based page number; onRefresh resets it to 1.
   */
  int pageNo = 1;

  ProductDialog dialog;

  private void openDetail(WareBean data) {
    int mode = CommonUtils.getDetailMode(getContext());
    // Mode 1 shows the product in a dialog on this screen; any other mode opens DetailActivity
    // with request code 2019.
    if (mode == 1) {
      dialog = new ProductDialog(getActivity(), data);
      dialog.showDialog();
      int adSwitch = CommonUtils.getAdSwitch(getContext());
      // Here only a switch value of 0 skips the ad, so any other value lets it load.
      if (adSwitch == 0) return;
      // The ad width is 80% of the screen width; for example, 1000 gives 800.
      AdManager.getInstance(getActivity())
          .loadExpressAd(0, 1, (int) (screenWidth * 0.8), new NineSubAdListener(this));
    } else {
      Intent intent = new Intent(getActivity(), DetailActivity.class);
      // The product is passed as JSON under the data key.
      intent.putExtra("data", JSON.toJSONString(data));
      intent.putExtra("reqcode", 2019);
      startActivityForResult(intent, 2019);
    }
  }

  /**
   * A separate NineSubAdListener for this fragment, apart from the one openDetail creates for each
   * dialog.
   */
  CsjAdCallback adCallback = new NineSubAdListener(this);

  private void loadAd() {
    int adSwitch = CommonUtils.getAdSwitch(getContext());
    if (adSwitch != 1) return;
    AdLoader.getInstance(getActivity())
        .loadAd(1, 1, screenWidth, new NineSubFragmentAdCallback(this));
  }

  private void loadPage() {
    // Requests page pageNo, 30 items, for this tab's index.
    HttpClient.getNineList(pageNo, 30, tabIndex, new NineSubFragmentDataCallback(this));
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    loadPage();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fg_nine_sub;
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    pageNo = 1;
    loadPage();
  }

  @Override
  protected View getMoveTopView() {
    return moveTop;
  }

  @Override
  protected void initViews() {
    super.initViews();

    adapter = new NineAdapter(R.layout.page_nine_item, items);
    adapter.setAnimationFirstOnly(true);
    adapter.setHeaderWithEmptyEnable(true);
    adapter.setEmptyView(createEmptyView(mRefreshLayout));
    adapter.setOnItemClickListener(this);

    // Only the first tab carries an ad header
    if (tabIndex.equals("0")) {
      headerView = new RelativeLayout(getContext());
      headerView.setGravity(Gravity.CENTER);
      RelativeLayout.LayoutParams params =
          new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.setMargins(20, 20, 20, 0);
      headerView.setLayoutParams(params);
      adapter.setHeaderView(headerView);
      loadAd();
    }

    mRefreshLayout.setEnableRefresh(true);
    mRefreshLayout.setEnableLoadMore(true);
    mRefreshLayout.setOnRefreshLoadMoreListener(this);

    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setNestedScrollingEnabled(false);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.addOnScrollListener(scrollListener);
    mRecyclerView.setAdapter(adapter);
    setStateView(11, "");
    loadPage();
  }

  @Override
  protected void initData() {
    super.initLayout();
    if (getArguments() != null) {
      // Prefixing an empty string turns the int into the string form used by loadPage and
      // initViews; a missing key gives "0".
      tabIndex = "" + getArguments().getInt("index", 0);
    }
  }

  @Override
  protected void initLayout() {
    super.initLayout();
    bindRecycler(mRecyclerView);
  }

  @Override
  protected void initLazy() {
    super.initLazy();
    // initData must run first, because initViews checks tabIndex for the header and loadPage sends
    // it.
    initData();
    initLayout();
    initViews();
  }

  @Override
  public void onItemClick(
      @NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
    // A null or empty list ignores the tap before any lookup.
    int size = items == null ? 0 : items.size();
    if (size <= 0) return;
    WareBean ware = ZtkBean.parse(items.get(position));
    if (ware != null) {
      openDetail(ware);
    }
  }
}
