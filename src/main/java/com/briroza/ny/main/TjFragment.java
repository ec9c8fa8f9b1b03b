/*
 * Builds a lazily set-up page: a header with a banner carousel, two rows of shortcut entries, an
 * ad slot and a video goods list, above a ViewPager of four ranked-list tabs with an indicator
 * strip. initLazy fixes the setup order, running loadData, then setupHeader (which ends in
 * setupTabs), then setupVideoList. One SmartRefreshLayout drives the whole page. Pull-to-refresh
 * calls refreshData on every cached tab and reloads the video goods. Load-more calls loadMoreData
 * on every tab, which acts only on the visible one. Tabs report back through the ActionListener
 * methods onSuccess and onFinish, which end the refresh animation.
 */
package com.briroza.ny.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.briroza.detail.BannerListActivity;
import com.briroza.detail.DetailActivity;
import com.briroza.detail.H5Activity;
import com.briroza.detail.VideoDetailActivity;
import com.briroza.detail.VideoListActivity;
import com.briroza.ny.cmp.adapter.VideoListAdapter;
import com.briroza.ny.core.ad.AdLoader;
import com.briroza.ny.core.base.BaseLazyLoadFragment;
import com.briroza.ny.core.bean.BannerBean;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.bean.tk.HdkGoodsListDataBean;
import com.briroza.ny.core.net.callback.ActionListener;
import com.briroza.ny.core.view.ArcLayout;
import com.briroza.ny.core.view.indicator.CommonNavigator;
import com.briroza.ny.core.view.indicator.MagicIndicator;
import com.briroza.ny.core.view.indicator.ViewPagerHelper;
import com.briroza.ny.core.view.indicator.indicator.LinePagerIndicator;
import com.briroza.ny.core.view.indicator.view.TabTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 热销页面，包括优惠券
 */
public class TjFragment extends BaseLazyLoadFragment
        implements View.OnClickListener, OnBannerListener, OnRefreshListener,
        ViewPager.OnPageChangeListener, ActionListener, OnRefreshLoadMoreListener {
    @BindView(R.id.tj_header_layout)
    View header;
    @BindView(R.id.tj_smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.tj_magic_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.tj_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tj_scroll_view)
    ScrollView scrollView;
    @BindView(R.id.tj_move_top)
    FrameLayout moveTop;
    private TabNavigatorAdapter navigatorAdapter;
    private TabPagerAdapter pagerAdapter;
    /**
     * Keyed by tab position. Both adapters take their count from its size, so setupTabs fills it
     * before either adapter is created.
     */
    private SparseArray<String> tabTitles = new SparseArray<>();
    RecyclerView videoRecycler;
    VideoListAdapter videoAdapter;
    Banner banner;
    LinearLayout videoRecyclerLayout;
    RelativeLayout advContent;
    /**
     * OnBannerClick reads bannerList at the clicked banner position. bannerImages is the list
     * handed to the Banner in setupHeader.
     */
    List<BannerBean> bannerList;
    List<String> bannerImages = new ArrayList<>();
    /**
     * Builds one red line indicator and one title view per entry in tabTitles. Tapping a title
     * moves the ViewPager to that index, and ViewPagerHelper.bind in setupTabs keeps the strip in
     * step with swipes.
     */
    private class TabNavigatorAdapter extends com.briroza.ny.core.view.indicator.base.NavigatorAdapter {
        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public com.briroza.ny.core.view.indicator.base.PagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setColors(Color.RED);
            indicator.setLineHeight(8.0f);
            indicator.setRoundRadius(3.0f);
            return indicator;
        }

        @Override
        public com.briroza.ny.core.view.indicator.base.PagerTitleView getTitleView(Context context, final int index) {
            TabTitleView titleView = new TabTitleView(context);
            titleView.setNormalColor(getResources().getColor(com.briroza.detail.R.color.black));
            titleView.setSelectedColor(Color.RED);
            titleView.setNormalSize(16);
            titleView.setSelectedSize(16);
            titleView.setSelectedStyle(1);
            titleView.setText(tabTitles.get(index));
            titleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
            titleView.setBackgroundColor(0);
            // The indicator in setupTabs is 0.96 of the screen wide, so four titles share it
            // equally. The cast applies before the division: with screenWidth 1080, (int) 1036.8
            // is 1036, and 1036 / 4 gives 259 px.
            titleView.setWidth((int) (0.96 * screenWidth) / 4);
            return titleView;
        }
    }

    /**
     * Caches one TjListFragment per position, so getItem returns the same instance every time.
     * onLoadMore and refreshChildLists() call getItem directly, so without the cache they would create new
     * fragments instead of reaching the ones already shown.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Entries are added on the first getItem for a position and never removed.
         */
        private SparseArray<RxFragment> fragmentCache = new SparseArray<>();

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            RxFragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                fragment = new TjListFragment(position);
                fragmentCache.append(position, fragment);
            }
            return fragment;
        }
    }


    /**
     * The page-change callbacks are registered in setupTabs but do nothing. Keeping tab selection
     * in sync is left to ViewPagerHelper.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Every cached tab is called, and each one checks its own visibility. The shared
        // refreshLayout is passed along so the tab that loads can end it.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            ((TjListFragment) pagerAdapter.getItem(i)).loadMoreData(this, refreshLayout);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_tuijian;
    }

    @Override
    protected View getTopView() {
        return moveTop;
    }

    @Override
    protected void loadData() {
        super.loadData();
    }


    @Override
    protected void setupHeader() {
        super.setupHeader();
        ArcLayout arcLayout = (ArcLayout) findView(header, R.id.tj_head_arc_layout);
        // The arc header is a seventh of the screen height, for example 1920 / 7 = 274 px.
        arcLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight / 7));

        banner = (Banner) findView(header, R.id.tj_loop_banner);
        // The banner width is 0.95 of the screen and its height 2.5 unitSize, with unitSize / 5
        // above and below. With screenWidth 1080 and unitSize 100 that gives 1026 × 250, with 20
        // px margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (0.95 * screenWidth), (int) (2.5 * unitSize));
        int mtb = unitSize / 5;
        params.setMargins(0, mtb, 0, mtb);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        banner.setLayoutParams(params);
        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerImageLoader());
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(Transformer.Default);
        banner.setImages(bannerImages);
        banner.setOnBannerListener(this);
        // The banner request starts only after the Banner has its image loader, image list and
        // click listener.
        loadBanners();

        // Each shortcut icon is a square drawable, 0.8 unitSize on a side, for example 80 px when
        // unitSize is 100.
        int iconSize = (int) (0.8 * unitSize);

        //第一行
        TextView iconA = (TextView) findView(header, R.id.tj_ic_a);
        styleIconView(iconA, R.mipmap.ic_sec_a, iconSize);
        TextView iconB = (TextView) findView(header, R.id.tj_ic_b);
        styleIconView(iconB, R.mipmap.ic_sec_b, iconSize);
        TextView iconC = (TextView) findView(header, R.id.tj_ic_c);
        styleIconView(iconC, R.mipmap.ic_sec_c, iconSize);
        TextView iconD = (TextView) findView(header, R.id.tj_ic_d);
        styleIconView(iconD, R.mipmap.ic_sec_d, iconSize);

        //第二行
        findView(header, R.id.tj_dy_a).setOnClickListener(this);
        findView(header, R.id.tj_dy_b).setOnClickListener(this);
        findView(header, R.id.tj_dy_c).setOnClickListener(this);
        findView(header, R.id.tj_dy_d).setOnClickListener(this);

        advContent = (RelativeLayout) findView(header, R.id.tj_adv_content);
        //第三行
        ImageView videoLogo = (ImageView) findView(header, R.id.tj_video_logo);
        // The video logo is 0.6 unitSize square, and the "more" arrow 0.6 of that. With unitSize
        // 100 these are 60 px and 36 px.
        int logoSize = (int) (unitSize * 0.6);
        videoLogo.setLayoutParams(new RelativeLayout.LayoutParams(logoSize, logoSize));
        ImageView more = (ImageView) findView(header, R.id.tj_video_more_img);
        LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams((int) (logoSize * 0.6), (int) (logoSize * 0.6));
        moreParams.gravity = Gravity.CENTER_VERTICAL;
        more.setLayoutParams(moreParams);
        findView(header, R.id.tj_video_more_layout).setOnClickListener(this);

        videoRecyclerLayout = (LinearLayout) findView(header, R.id.tj_video_recycler_layout);
        videoRecycler = (RecyclerView) findView(header, R.id.tj_video_recycler);
        // setupTabs runs at the end of the header so pagerAdapter exists before setupVideoList
        // enables refresh and load-more, whose handlers loop over pagerAdapter.
        setupTabs();
    }

    /**
     * Loads each banner entry with Glide by its string form, with a rounded-corners transform
     * applied.
     */
    private class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions myOptions = new RequestOptions()
                    .transform(new RoundedCornersTransformation(context));
            Glide.with(context).load(path.toString()).apply(myOptions).into(imageView);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // Chooses the action by btype. Types 0 and 3 open the link, and 3 first skips empty links.
        // Type 1 parses the shops JSON into a WareBean and passes it re-serialized to
        // DetailActivity. Type 2 parses links as an integer section for BannerListActivity. Type 4
        // opens the link in the app when AppLinkUtils reports it installed, and otherwise in
        // H5Activity. Other types do nothing.
        BannerBean banner = bannerList.get(position);
        if (banner == null) return;
        switch (banner.getBtype()) {
            case 0:
                com.briroza.ny.core.util.CommonUtils.openLink(getContext(), banner.getLinks());
                break;
            case 1://shop
                String data = banner.getShops();
                if (TextUtils.isEmpty(data)) return;
                WareBean ware = JSON.parseObject(data, WareBean.class);
                if (ware == null) return;
                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra("data", JSON.toJSONString(ware));
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(getContext(), BannerListActivity.class);
                int section = Integer.parseInt(banner.getLinks());
                intent.putExtra("section", section);
                intent.putExtra("title", banner.getBname());
                startActivity(intent);
                break;
            case 3:
                String href = banner.getLinks();
                if (TextUtils.isEmpty(href)) return;
                com.briroza.ny.core.util.CommonUtils.openLink(getContext(), href);
                break;
            case 4://pddh5
                href = banner.getLinks();
                if (TextUtils.isEmpty(href)) return;
                if(com.briroza.ny.core.util.AppLinkUtils.isAppInstalled(getContext())) {
                    com.briroza.ny.core.util.AppLinkUtils.openInApp(getActivity(), href);
                } else {
                    Intent intent2 = new Intent(getContext(), H5Activity.class);
                    intent2.putExtra("title",  "拼多多");
                    intent2.putExtra("url", href);
                    startActivity(intent2);
                }
                break;
        }
    }

    @Override
    public void onFinish() {
        // Reached when a tab's refreshData fails or finds no network. It ends the refresh after
        // 1500 ms, marked not successful.
        mSmartRefresh.finishRefresh(1500, false, false);
    }

    List<HdkGoodsListDataBean.GoodsData> goodsList;
    /**
     * Serializes the tapped goods entry to JSON and sends it to VideoDetailActivity under "data".
     */
    OnItemClickListener itemClickListener =(adapter, view, position) -> {
        Intent intent = new Intent(getContext(), VideoDetailActivity.class);
        intent.putExtra("data", JSON.toJSONString(goodsList.get(position)));
        startActivity(intent);
    };
    /**
     * The fragment registers itself under both listener types, so onLoadMore (load-more for the tabs) and
     * onRefresh are driven by mSmartRefresh.
     */
    @Override
    protected void setupVideoList() {
        super.setupVideoList();
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);
        // The adapter is built on goodsList as it is at this moment. Its empty view is created
        // inside the header's video layout.
        videoAdapter = new VideoListAdapter(R.layout.tj_main_video_list_item, goodsList);
        videoAdapter.setEmptyView(createEmptyView(videoRecyclerLayout));
        videoAdapter.setOnItemClickListener(itemClickListener);
        videoRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        videoRecycler.setAdapter(videoAdapter);
        setStateView(11, "");
        // The goods and ad requests start only after the recycler has its layout manager and
        // adapter.
        loadGoodsList();
        loadAd();
    }

    @Override
    protected void initLazy() {
        super.initLazy();
        // The order matters: setupHeader looks up videoRecycler and creates pagerAdapter, and
        // setupVideoList then uses both.
        loadData();
        setupHeader();
        setupVideoList();
        // The move-top shows once the page has scrolled down, and a tap brings the page back to its top.
        AppBarLayout page = getView().findViewById(R.id.tj_app_bar);
        // The button starts hidden because the app bar starts fully expanded, at offset 0.
        moveTop.setVisibility(View.GONE);
        // The cast selects the OnOffsetChangedListener overload of addOnOffsetChangedListener,
        // which a bare lambda would leave ambiguous. A negative offset means the bar has scrolled
        // up.
        page.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) -> moveTop.setVisibility(offset < 0 ? View.VISIBLE : View.GONE));
        moveTop.setOnClickListener(view -> page.setExpanded(true));
    }

    private void styleIconView(TextView child, int rid, int size) {
        // The bounds must be set by hand, since setCompoundDrawables draws at the bounds given.
        // The icon goes in the top slot, above the text, with 10 px between them, and clicks are
        // routed to onClick.
        Drawable drawable = getResources().getDrawable(rid);
        drawable.setBounds(0, 0, size, size);
        // 设置图片在文字的哪个方向
        child.setCompoundDrawablePadding(10);
        child.setCompoundDrawables(null, drawable, null, null);
        child.setOnClickListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Each tab answers through onSuccess or onFinish, and each of those ends mSmartRefresh's
        // refresh.
        refreshChildLists();
        loadGoodsList();
    }

    /**
     * Called once per tab from refreshData, when the tab requested its list again.
     */
    @Override
    public void onSuccess() {
        // Ends the refresh after a 1000 ms delay.
        mSmartRefresh.finishRefresh(1000);
    }

    @Override
    public void onClick(View view) {
        // Five ids (tj_ic_a, tj_ic_b, tj_dy_a, tj_dy_b, tj_dy_d) set a fixed mid and a title and
        // fall through to openMaterial. The other four known ids start their own activity and
        // return, and unknown ids just return.
        String mid = null;
        String name = null;
        int id = view.getId();
        if (id == R.id.tj_ic_a) {
            name = getString(R.string.tj_ic_ta);
            mid = "3786";
        } else if (id == R.id.tj_ic_b) {
            name = getString(R.string.tj_ic_tb);
            mid = "9660";
        } else if (id == R.id.tj_ic_c) {//9.9
            Intent intent = new Intent(getContext(), NineActivity.class);
            startActivity(intent);
            return;
        } else if (id == R.id.tj_ic_d) {//秒杀
            Intent intent = new Intent(getContext(), MiaoshaActivity.class);
            startActivity(intent);
            return;
        } else if (id == R.id.tj_dy_a) {
            name = getString(R.string.tj_dy_ta);
            mid = "4093";
        } else if (id == R.id.tj_dy_b) {
            name = getString(R.string.tj_dy_tb);
            mid = "4092";
        } else if (id == R.id.tj_dy_c) {
            Intent intent = new Intent(getContext(), BabyActivity.class);
            startActivity(intent);
            return;
        } else if (id == R.id.tj_dy_d) {
            name = getString(R.string.tj_dy_tc);
            mid = "4094";
        } else if (id == R.id.tj_video_more_layout) {
            Intent intent = new Intent(getContext(), VideoListActivity.class);
            startActivity(intent);
            return;
        } else {
            return;
        }
        openMaterial(mid, name);
    }

    private void openMaterial(String mid, String title) {
        // MaterialActivity receives the id as "mid" and the label as "title".
        Intent intent = new Intent(getContext(), MaterialActivity.class);
        intent.putExtra("mid", mid);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void setupTabs() {
        // Titles are appended at positions 0–3 before the adapters are created, because both
        // adapters take their count from tabTitles.
        tabTitles.append(0, "好券推荐");
        tabTitles.append(1, "今日热销");
        tabTitles.append(2, "昨日榜单");
        tabTitles.append(3, "实时爆款");
        //矫正scrollView高度
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unitSize));

        // The indicator is 0.96 of the screen wide and unitSize tall, pinned bottom-center with 5
        // px below. This width is what each title's quarter width in TabNavigatorAdapter is based
        // on.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (0.96 * screenWidth), unitSize);
        params.setMargins(0, 0, 0, 5);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mIndicator.setLayoutParams(params);

        FragmentManager fm = getChildFragmentManager();
        pagerAdapter = new TabPagerAdapter(fm);
        mViewPager.setAdapter(pagerAdapter);

        mViewPager.addOnPageChangeListener(this);
        // The pager and the indicator are both set to the first tab, so the two start on the same
        // page.
        mViewPager.setCurrentItem(0);

        Context context = getContext();
        CommonNavigator navigator = new CommonNavigator(context);
        navigatorAdapter = new TabNavigatorAdapter();
        navigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
        mIndicator.selectPage(0);
        pagerAdapter.notifyDataSetChanged();
    }

    private void loadAd() {
        // Ads load only when the ad state is 1. The ad width is 0.94 of the screen, for example
        // 1015 px when screenWidth is 1080.
        if (com.briroza.ny.core.util.CommonUtils.getAdState(getContext()) != 1) return;
        AdLoader adLoader = AdLoader.getInstance(getActivity());
        adLoader.loadAd(0, 1, (int) (0.94 * screenWidth), new ContentViewCallback(this));
    }

    private void loadBanners() {
        com.briroza.ny.core.http.HttpClient.fetchBanners(new BannerCallback(this));
    }

    private void refreshChildLists() {
        // getItem returns the cached tab instances, so refreshData reaches the fragments already
        // on screen.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            ((TjListFragment) pagerAdapter.getItem(i)).refreshData(this);
        }
    }

    private void loadGoodsList() {
        // Requested at setup and again on every pull-to-refresh.
        com.briroza.ny.core.http.HttpClient.fetchVideoGoods(1, 2, new GoodsListCallback(this));
    }
}
