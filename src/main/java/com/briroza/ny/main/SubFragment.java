/*
 * Shows one goods category as a paged two-column product grid below a header that holds an ad
 * container and a four-column grid of shuffled sub-categories. Setup runs lazily in initLazy:
 * readArguments takes the HdkCat from the arguments, initHeader builds the header views, and
 * initViews wires both adapters and starts the first list and banner loads. Refresh, load-more and
 * sub-category taps all go through loadList using pageNo and selectedSubName, with responses
 * handed to SubFragmentHdkCallback. Tapping a product opens a ProductDialog with an optional
 * express ad or starts DetailActivity, depending on the stored detail mode.
 */
package com.briroza.ny.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.briroza.detail.DetailActivity;
import com.briroza.ny.core.adv.csj.AdManager;
import com.briroza.ny.core.adv.csj.CsjAdCallback;
import com.briroza.ny.core.base.BaseLazyLoadFragment;
import com.briroza.ny.core.bean.HdkBean;
import com.briroza.ny.core.bean.HdkCat;
import com.briroza.ny.core.bean.HdkSubCat;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.core.util.BeanUtils;
import com.briroza.ny.core.ad.AdLoader;
import com.briroza.ny.core.dialog.ProductDialog;
import com.briroza.ny.main.adapter.SubListAdapter;
import com.briroza.ny.main.adapter.SubcatAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Collections;
import java.util.List;

public class SubFragment extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {

  /**
   * Reset to 1 by refresh and by sub-category taps; this class itself never increments it.
   */
  int pageNo = 1;
  /**
   * Product taps index into this list by adapter position; this class never assigns it, so while
   * it is null taps do nothing.
   */
  List<HdkBean> goodsList;
  ProductDialog detailDialog;
  @BindView(R2.id.sub_list_refresh)
  SmartRefreshLayout mSmartRefresh;
  @BindView(R2.id.sub_list_recycler)
  RecyclerView mRecycler;
  @BindView(R2.id.sub_list_move_top)
  FrameLayout moveTop;
  SubListAdapter listAdapter;
  RelativeLayout adContainer;
  private LinearLayout headerLayout;
  private HdkCat cat;
  private List<HdkSubCat> subCats;
  private RecyclerView catRecycler;
  private SubcatAdapter catAdapter;
  /** Set by a sub-category tap; refresh and load-more page it. */
  private String selectedSubName = "";
  /**
   * 1 when the tapped product's shop type is "B", otherwise 0; sent to DetailActivity as
   * shop_type.
   */
  private int shopType = 0;
  private OnItemClickListener itemClickListener = (adapter, view, position) -> {
    // Any exception, such as a position outside the list, is printed and the tap is ignored.
    try {
      if (goodsList != null) {
        HdkBean bean = goodsList.get(position);
        shopType = bean.getShoptype().equals("B") ? 1 : 0;
        if (bean != null) {
          WareBean wareBean = BeanUtils.toWareBean(bean);
          openDetail(wareBean);
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  };

  /**
   * The category travels as a Serializable argument under "cat", which readArguments reads back.
   */
  public static SubFragment newInstance(HdkCat cat) {
    SubFragment fragment = new SubFragment();
    Bundle args = new Bundle();
    args.putSerializable("cat", cat);
    fragment.setArguments(args);
    return fragment;
  }

  private void openDetail(WareBean bean) {
    // Detail mode 1 shows an in-place dialog; any other value starts DetailActivity.
    if (CommonUtils.getDetailMode(getContext()) == 1) {
      detailDialog = new ProductDialog(getActivity(),
          bean);
      detailDialog.showDialog();

      // Only an ad switch of 0 skips this ad, while loadBanner needs exactly 1, so other values
      // load this ad but no banner.
      if (CommonUtils.getAdSwitch(getContext()) == 0) {
        return;
      }
      AdManager adManager = AdManager.getInstance(getActivity());
      // The express ad is requested at 80% of the screen width, e.g. 864 px on a 1080 px screen;
      // the cast drops any fraction.
      adManager.loadExpressAd(0, 1, (int) (screenWidth * 0.8), new SubFragmentAdListener(this));

    } else {
      Intent intent = new Intent(getActivity(), DetailActivity.class);
      intent.putExtra("data", JSON.toJSONString(bean));
      // The same 2019 is sent as an extra and used as the activity request code.
      intent.putExtra("reqcode", 2019);
      intent.putExtra("shop_type", shopType);
      startActivityForResult(intent, 2019);
    }
  }


  /**
   * A null catName means the whole category, whose id and main name come from cat, so cat must be
   * set; a sub-category name is sent with id -1.
   */
  private void loadList(String catName) {
    int catId = -1;
    if (catName == null) {
      catId = cat.getCid();
      catName = cat.getMainName();
    }
    HttpClient.getCatGoods(pageNo, catName, catId, new SubFragmentHdkCallback(this));
  }

  private void loadBanner() {
    if (CommonUtils.getAdSwitch(getContext()) != 1) {
      return;
    }
    AdLoader loader = AdLoader.getInstance(getActivity());
    loader.loadAd(1, 1, screenWidth, new SubFragmentBannerCallback(this));
  }


  private void reloadData() {
    // Sends the chosen sub-category name, or null for the whole category before any sub-category
    // is tapped.
    loadList(selectedSubName.isEmpty() ? null : selectedSubName);
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    reloadData();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fg_sub;
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Refresh restarts at page 1 but stays in the chosen sub-category.
    pageNo = 1;
    reloadData();
  }

  @Override
  protected View getMoveTopView() {
    return moveTop;
  }

  @Override
  protected void initViews() {
    super.initViews();
    // subCats was shuffled in readArguments, so the grid order can differ between fragment
    // instances.
    catAdapter = new SubcatAdapter(R.layout.sub_cat_item, subCats);
    catAdapter.setAnimationFirstOnly(true);
    catAdapter.setHeaderWithEmptyEnable(false);
    // Sub-category taps come to this fragment's onItemClick, while product taps use
    // itemClickListener.
    catAdapter.setOnItemClickListener(this);
    catRecycler.setHasFixedSize(true);
    catRecycler.setNestedScrollingEnabled(false);
    catRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
    catRecycler.setAdapter(catAdapter);

    mSmartRefresh.setEnableRefresh(true);
    mSmartRefresh.setEnableLoadMore(true);
    mSmartRefresh.setOnRefreshLoadMoreListener(this);
    listAdapter = new SubListAdapter(R.layout.main_item, goodsList);
    listAdapter.setAnimationFirstOnly(true);
    // Lets the ad and sub-category header stay visible while the product list shows its empty
    // view.
    listAdapter.setHeaderWithEmptyEnable(true);
    listAdapter.setHeaderView(headerLayout);
    listAdapter.setEmptyView(createEmptyView(mSmartRefresh));
    listAdapter.setOnItemClickListener(itemClickListener);
    mRecycler.setHasFixedSize(true);
    mRecycler.setNestedScrollingEnabled(false);
    mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
    mRecycler.addOnScrollListener(scrollListener);
    mRecycler.setAdapter(listAdapter);
    setStateView(11, "");
    // The first list load and the banner start as soon as the views are wired.
    reloadData();
    loadBanner();
  }

  /**
   * 加载时先调用
   */
  @Override
  protected void readArguments() {
    super.readArguments();
    if (getArguments() != null) {
      cat = (HdkCat) getArguments().getSerializable("cat");
    }
    if (cat != null) {
      subCats = cat.getList();
      // Shuffles the category's own list in place, so the grid and onItemClick's position lookup
      // both use the shuffled order.
      Collections.shuffle(subCats);
    }
  }

  @Override
  protected void initHeader() {
    super.initHeader();
    bindRecycler(mRecycler);
    headerLayout = new LinearLayout(getContext());
    headerLayout.setOrientation(LinearLayout.VERTICAL);
    adContainer = new RelativeLayout(getContext());
    // adContainer sits above the sub-category grid, and both span the full screen width.
    headerLayout.addView(adContainer, new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    catRecycler = new RecyclerView(getContext());
    headerLayout.addView(catRecycler, new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  @Override
  protected void initLazy() {
    super.initLazy();
    // Order matters: readArguments supplies subCats, initHeader creates headerLayout and
    // catRecycler, and initViews needs all three.
    readArguments();
    initHeader();
    initViews();//初始化控件
  }

  @Override
  public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
    // position indexes the shuffled subCats; choosing one restarts paging at 1, and later
    // refreshes stay in that sub-category.
    selectedSubName = subCats.get(position).getSonName();
    pageNo = 1;
    loadList(selectedSubName);
  }

  /**
   * A listener kept as a field; openDetail creates its own SubFragmentAdListener for each ad
   * request.
   */
  CsjAdCallback loadCallback = new SubFragmentAdListener(this);

}
