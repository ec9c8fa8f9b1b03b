/*
 * Shows a two-column grid of items for one material id, fetched 30 per page through HttpClient and
 * handed to MaterialFragmentDataCallback. Setup is lazy: initLazy runs initData to read the id
 * from the arguments, then initLayout to bind the recycler, then initViews. initViews builds the
 * adapter, the optional ad header and the refresh listeners, and requests the first page. A
 * pull-down resets the page index to 1 before loading, while a pull-up loads with the current
 * index. Tapping an item converts it to a WareBean and opens DetailActivity with it as JSON.
 */
package com.briroza.ny.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.briroza.detail.DetailActivity;
import com.briroza.ny.core.ad.AdLoader;
import com.briroza.ny.core.base.BaseLazyLoadFragment;
import com.briroza.ny.core.bean.TbMaterielBean;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.main.adapter.MaterialAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MaterialFragment extends BaseLazyLoadFragment
    implements OnRefreshLoadMoreListener, OnItemClickListener {

  @BindView(R2.id.tab_page_smart_refresh)
  SmartRefreshLayout mRefreshLayout;

  @BindView(R2.id.tab_page_recycler)
  RecyclerView mRecyclerView;

  @BindView(R2.id.tab_page_move_top)
  FrameLayout moveTop;

  RelativeLayout headerView;
  MaterialAdapter adapter;

  /**
   * Default id, used when there are no arguments or the "mid" key is absent.
   */
  private String materialId = "3756";
  /**
   * One-based page number sent with each request; refresh sets it back to 1.
   */
  int pageIndex = 1;
  /**
   * Passed to the adapter at setup and read by onItemClick to find the tapped item.
   */
  List<TbMaterielBean> items = new ArrayList<>();

  public static MaterialFragment newInstance(String id) {
    MaterialFragment fragment = new MaterialFragment();
    Bundle args = new Bundle();
    args.putString("mid", id);
    fragment.setArguments(args);
    return fragment;
  }

  private void openDetail(TbMaterielBean bean) {
    WareBean ware = TbMaterielBean.parse(bean);
    // parse may yield null, and in that case the tap does nothing.
    if (ware != null) {
      Intent intent = new Intent(getActivity(), DetailActivity.class);
      intent.putExtra("data", JSON.toJSONString(ware));
      startActivity(intent);
    }
  }

  private void addHeader() {
    // The header is added only when the ad switch reads 1; otherwise the list has no header at
    // all.
    int adSwitch = CommonUtils.getAdSwitch(getContext());
    if (adSwitch != 1) return;

    // Only these material ids show an ad header
    if (materialId.equals("9660") || materialId.equals("13366")) {
      headerView = new RelativeLayout(getContext());
      headerView.setPadding(0, 20, 0, 20);
      headerView.setGravity(Gravity.CENTER);
      // Created hidden, so it takes no space in the list.
      headerView.setVisibility(View.GONE);
      RelativeLayout.LayoutParams params =
          new RelativeLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.setMargins(20, 20, 20, 0);
      headerView.setLayoutParams(params);
      adapter.setHeaderView(headerView);
      loadAd();
    }
  }

  private void loadAd() {
    // The switch check is repeated here, so loadAd does nothing unless the switch is 1, even when
    // it is called directly.
    int adSwitch = CommonUtils.getAdSwitch(getContext());
    if (adSwitch != 1) return;
    AdLoader.getInstance(getActivity()).loadAd(1, -1, new MaterialFragmentAdCallback(this));
  }

  private void loadPage() {
    // Requests 30 items of page pageIndex for materialId; MaterialFragmentDataCallback receives
    // the result and holds this fragment.
    HttpClient.getMaterialList(materialId, pageIndex, 30, new MaterialFragmentDataCallback(this));
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    CommonUtils.log("上拉加载更多:page=" + pageIndex);
    loadPage();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fg_mate;
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    pageIndex = 1;
    loadPage();
  }

  @Override
  protected View getMoveTopView() {
    return moveTop;
  }

  @Override
  protected void initViews() {
    super.initViews();
    adapter = new MaterialAdapter(R.layout.mate_item, items);
    adapter.setAnimationFirstOnly(true);
    adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    adapter.setHeaderWithEmptyEnable(true);
    adapter.setEmptyView(createEmptyView(mRefreshLayout));
    adapter.setOnItemClickListener(this);

    // Must come after the adapter is created, because addHeader sets the header on it.
    addHeader();

    mRefreshLayout.setEnableRefresh(true);
    mRefreshLayout.setEnableLoadMore(true);
    mRefreshLayout.setOnRefreshLoadMoreListener(this);

    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setNestedScrollingEnabled(false);
    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    mRecyclerView.addOnScrollListener(scrollListener);
    mRecyclerView.setAdapter(adapter);
    setStateView(11, "");
    loadPage();
  }

  @Override
  protected void initData() {
    super.initData();
    if (getArguments() != null) {
      // The fallback covers a bundle without the key; a missing bundle keeps the field default.
      materialId = getArguments().getString("mid", "3756");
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
    // initData must run before initViews, because addHeader and loadPage both read materialId.
    initData();
    initLayout();
    initViews();
  }

  @Override
  public void onItemClick(
      @NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
    try {
      // Any exception, such as a position out of range, is printed and the tap is ignored.
      if (items != null) {
        TbMaterielBean bean = items.get(position);
        if (bean != null) {
          openDetail(bean);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    CommonUtils.log("首页--物料:" + materialId);
  }
}
