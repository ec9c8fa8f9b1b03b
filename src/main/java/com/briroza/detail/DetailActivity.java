/*
 * Shows one item of goods with a header, a toggled list of detail images and a list of similar
 * items below, all inside a single RecyclerView. initData reads the goods (JSON in "data") or a
 * bare sid from the Intent and opens the two DAOs. initLayout builds headView and imgHeadView, and
 * initViews must run after it because it adds both as headers of sameAdapter before loadWareDetail
 * fills them. Data comes first from the local DAOs and otherwise from DetailApi/HttpClient
 * requests whose callback classes receive this activity and call back into its package-private
 * methods. Clicks on the coupon, share and purchase controls branch on shopType and are then
 * recorded through ActionTracker.
 */
package com.briroza.detail;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.briroza.ny.cmp.adapter.DetailSameAdapter;
import com.briroza.ny.cmp.adapter.ImageAdapter;
import com.briroza.ny.core.ad.AdLoader;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.GuessLikeBean;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.bean.convert.ConvertPddBean;
import com.briroza.ny.core.bean.convert.DtkDetailBean;
import com.briroza.ny.core.type.ShopType;
import com.briroza.ny.core.dao.DtkDao;
import com.briroza.ny.core.manager.UserManager;
import com.briroza.ny.core.dao.WareDao;
import com.briroza.ny.core.dialog.PddConfirmDialog;
import com.briroza.ny.core.dialog.CouponDialog;
import com.briroza.ny.core.dialog.LoadingDialog;
import com.briroza.ny.core.glide.ImageLoader;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.http.api.DetailApi;
import com.briroza.ny.core.report.ActionTracker;
import com.briroza.ny.core.report.EventTracker;
import com.briroza.ny.core.util.AppLinkUtils;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.core.util.PriceFormatter;
import com.briroza.ny.core.view.BannerImageLoader;
import com.briroza.ny.core.view.CenterImageSpan;
import com.briroza.ny.core.view.DrawableSpan;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for banner page changes, the detail-image checkbox,
 * similar-item clicks and load-more, so all of those events arrive at the overrides below.
 */
public class DetailActivity extends BaseActivity
        implements View.OnClickListener, ViewPager.OnPageChangeListener,
        CompoundButton.OnCheckedChangeListener, OnItemClickListener, OnLoadMoreListener {
    /**
     * Title tabs; initLayout gives them their texts, and scrolling back to the top checks
     * treasureRadio.
     */
    @BindView(R.id.detail_title_bb) RadioButton treasureRadio;
    @BindView(R.id.detail_title_tj) RadioButton recommendRadio;
    @BindView(R.id.detail_title_xq) RadioButton detailRadio;
    /**
     * mBack sits below the status bar and fades out as headLayout fades in (see
     * updateHeaderAlpha); backb gets the same size without the status-bar offset.
     */
    @BindView(R.id.detail_back) ImageView mBack;
    @BindView(R.id.detail_backb) ImageView backb;

    /**
     * Sized to statusBarHeight in initLayout so the title content starts below the status bar.
     */
    @BindView(R.id.detail_placehold) View placeholdView;
    @BindView(R.id.detail_head_layout) LinearLayout headLayout;
    @BindView(R.id.detail_move_top) FrameLayout moveTop;

    @BindView(R.id.detail_list_recycler) RecyclerView mRecyclerView;
    @BindView(R.id.detail_fresh_layout) SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.detail_btm_collect) TextView mCollect;
    @BindView(R.id.detail_btm_share) TextView mShare;
    @BindView(R.id.detail_btm_purchase) TextView mPurchase;

    /**
     * Pinned to the bottom with height baseUnit; initViews gives mRefreshLayout a bottom margin of
     * the same baseUnit so the list ends above it.
     */
    @BindView(R.id.detail_btm_layout) FrameLayout btmLayout;

    /**
     * The header widgets below live inside headView and stay null until initHeadView runs from
     * initLayout.
     */
    private RelativeLayout bannerLayout;
    private Banner banner;
    private TextView loopIndicator;
    TextView title;
    private TextView price;
    private TextView originalPrice;
    private TextView sales;
    private TextView fanliText;

    private ImageView shopIcon;
    private TextView shopName;
    private TextView shopCity;
    private TextView shopDescGrade;
    private TextView shopServGrade;
    private TextView shopPostGrade;
    private LinearLayout couponLayout;
    private TextView couponText;
    private TextView couponTime;
    private ImageView advBgView;
    RelativeLayout advContent;

    /**
     * Checking it requests the detail images and unchecking clears them (see onCheckedChanged).
     */
    CheckBox loadTagBox;
    private RecyclerView moreRecycler;

    /**
     * Detail images shown by imageAdapter; null until the cached detail or showDetailPics provides
     * them.
     */
    List<String> picList;
    ImageAdapter imageAdapter;

    /**
     * Page and size for the similar-item requests; both loadSameBySid and loadSameByName read
     * these fields.
     */
    int page = 1;
    private int pageSize = 50;
    /**
     * Banner images; loadBannerImages replaces this list with the goods' small images, and
     * onPageScrolled uses its size as the indicator total.
     */
    List<String> imageList = new ArrayList<>();
    /**
     * Still null when initViews hands it to sameAdapter; onItemClick indexes it by the clicked
     * position.
     */
    List<GuessLikeBean> guessList;
    DetailSameAdapter sameAdapter;

    /**
     * Null when the activity was opened with a sid alone, until loadWareDetail builds it from
     * cached or fetched detail; the click handlers check for that.
     */
    WareBean ware;
    /**
     * Cached detail from dtkDao; supplies shop info, detail pictures and missing image fields.
     */
    DtkDetailBean detailBean;

    private LoadingDialog loadingDialog;

    WareDao wareDao;
    DtkDao dtkDao;

    View headView;
    View imgHeadView;
    private View emptyView;
    private View footerView;

    /**
     * The Intent's "sid" extra overrides the sid taken from the "data" goods, because initData
     * reads it second.
     */
    String sid;
    private String optId = "";
    private String optName = "";
    /**
     * Stored in hundredths; fillWareInfo divides by 100 for display, so 150 is shown as 1.5.
     */
    private float fanliAmount;
    int scrollOffset;

    /**
     * fillWareInfo picks the icon and the label by the literal values 0, 1 and anything else,
     * while every other branch compares against ShopType.TB and ShopType.TM.
     */
    int shopType = 0; // 0-淘宝 1-天猫 2-拼多多

    /**
     * 请求用户信息
     */
    private void requireLogin() {
        // Without a stored user only a toast is shown; otherwise the user-info request goes out
        // and DetailAuthCallback, holding this activity, handles the reply.
        UserManager userManager = new UserManager();
        if (userManager.getUser() == null) {
            CommonUtils.showToast("请先登录");
            return;
        }else{
            DetailApi.fetchUserInfo(new DetailAuthCallback(this));
        }
    }

    /**
     * 拼多多优惠券
     */
    void launchPddCoupon(){
        // The loading dialog is shown before the request so the reply handler can close it through
        // dismissLoading.
        if (!AppLinkUtils.isInstalled(this)) {
            CommonUtils.showToast("请先安装拼多多");
            return;
        }
        showLoading();
        DetailApi.fetchPddLink(sid, new DetailConvertCallback(this));
    }

    /**
     * 打开淘宝优惠券链接
     */
    private void openTaobaoCoupon() {
        // With a stored crslink the browser opens at once and the loading dialog stays until
        // onStop dismisses it; otherwise the link is fetched and a 10-step countdown with openPos
        // 0 runs alongside the request.
        if (!CommonUtils.isAppInstalled(this, "com.taobao.taobao")) {
            CommonUtils.showToast("请先安装手机淘宝");
            return;
        }
        showLoading();
        String link = ware.getCrslink();
        if (!TextUtils.isEmpty(link)) {
            openUrl(link);
        } else {
            String id = ware.getSid();
            DetailApi.fetchTaobaoLink(id, new TaobaoCouponCallback(this, id));
            // The countdown is tied to the activity's STOP event (see startCountdown), so it ends
            // when the user leaves the screen.
            startCountdown(10, 0);
            HttpClient.report(1, id);
        }
    }

    /**
     * 刷新收藏按钮的文字、图标和颜色
     */
    private void refreshCollectButton() {
        // A null ware counts as not collected, so this can run from initBottomView before any
        // goods are loaded.
        boolean collected = ware == null ? false : ware.isCollected();

        // Collected goods get the "已" prefix, giving "已收藏"; otherwise the text is just "收藏".
        String text = (collected ? "已" : "") + "收藏";
        int resId = collected ? R.mipmap.ic_d_collect : R.mipmap.ic_d_uncollect;
        int colorResId = collected ? R.color.custom_theme : R.color.gray;

        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's current bounds, so they must be set
        // first; here the icon is a square of baseUnit / 3.
        drawable.setBounds(0, 0, baseUnit / 3, baseUnit / 3);

        mCollect.setCompoundDrawables(null, drawable, null, null);
        mCollect.setCompoundDrawablePadding(10);
        mCollect.setText(text);
        mCollect.setTextColor(getResources().getColor(colorResId));
    }

    /**
     * Attached to the title text in initHeadView as its custom selection action-mode callback.
     */
    private ActionMode.Callback actionCallback = new ActionModeCallback(this);

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * The indicator is refreshed on every scroll callback instead of in onPageSelected; position 0
     * with 3 images shows "1/3", and a null imageList shows a total of 0.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        try {
            if (loopIndicator != null) {
                loopIndicator.setText((position + 1) + "/" + (imageList == null ? 0 : imageList.size()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void initData() {
        // The "data" JSON goes first and the "sid", "fcode" and "shop_type" extras are read after
        // it, so each of them overrides the value taken from the goods. A launch from onItemClick
        // carries only the three extras, which leaves ware null, and shopType stays 0 when
        // "shop_type" is absent.
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("data")) {
                String wareStr = intent.getStringExtra("data");
                if (!TextUtils.isEmpty(wareStr)) {
                    ware = JSON.parseObject(wareStr, WareBean.class);
                    sid = ware.getSid();
                    fanliAmount = ware.getFcode();
                }
            }
            if (intent.hasExtra("sid")) {
                sid = intent.getStringExtra("sid");
            }
            if (intent.hasExtra("fcode")) {
                fanliAmount = intent.getFloatExtra("fcode", 0f);
            }
            if (intent.hasExtra("shop_type")) {
                shopType = intent.getIntExtra("shop_type", 0);
            }
        }

        // Both DAOs live for the whole activity and are closed in onDestroy.
        wareDao = new WareDao();
        dtkDao = new DtkDao();
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // For a baseUnit of 150 the back button is 90 px square with padding 25, a left margin of
        // 50 and a top margin of statusBarHeight + 25.
        int width = (int) (baseUnit * 0.6);
        int padding = baseUnit / 6;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        layoutParams.setMargins(2 * padding, statusBarHeight + padding, 0, padding);
        mBack.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams placeholdParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        placeholdView.setLayoutParams(placeholdParams);

        RelativeLayout.LayoutParams layoutParamsb = new RelativeLayout.LayoutParams(width, width);
        layoutParamsb.setMargins(2 * padding, padding, 0, padding);
        backb.setLayoutParams(layoutParamsb);

        treasureRadio.setText("宝贝");
        detailRadio.setText("详情");
        recommendRadio.setText("推荐");

        // initHeadView and initDetailView create headView and imgHeadView, which initViews later
        // adds to sameAdapter; initBottomView also refreshes the collect button from whatever ware
        // initData set.
        initTitleBar();
        initHeadView();
        initDetailView();
        initBottomView();
    }

    /**
     * Last alpha applied to headLayout, from 0 to 255; updateHeaderAlpha animates from this value
     * and gives mBack 255 minus it.
     */
    private int headerAlpha = 0;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerScrollListener(this);

    @Override
    protected void initViews() {
        // The adapter starts with guessList, still null, and setHeaderWithEmptyEnable(true) keeps
        // both header views visible while the empty view is showing. Refresh and load-more both
        // start disabled; onLoadMore is the only path that requests further pages.
        super.initViews();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(scrollListener);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.list_divider));
        mRecyclerView.addItemDecoration(decoration);

        // The empty view starts in the loading state until a similar-item reply changes it.
        emptyView = createEmptyView((ViewGroup) mRefreshLayout);
        setLoadState(STATE_LOADING, "");

        footerView = createFooterView();

        sameAdapter = new DetailSameAdapter(R.layout.detail_same_item, guessList);
        sameAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        sameAdapter.setAnimationFirstOnly(true);
        sameAdapter.setOnItemClickListener(this);
        sameAdapter.setHeaderWithEmptyEnable(true);
        sameAdapter.addHeaderView(headView);
        sameAdapter.addHeaderView(imgHeadView);
        sameAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(sameAdapter);

        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setOnLoadMoreListener(this);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, baseUnit);
        // The bottom margin equals btmLayout's height so the last rows are not hidden behind the
        // bottom bar.
        mRefreshLayout.setLayoutParams(layoutParams);

        // Both loads start here, after the adapter and headers exist, because their results write
        // into those views.
        loadWareDetail();
        loadRecommend();
    }

    private void loadRecommend() {
        // Recommendations load only when CommonUtils.getNetType returns 1; any other value skips
        // the ad request.
        if (CommonUtils.getNetType(this) != 1) {
            return;
        }
        AdLoader loader = AdLoader.getInstance(this);
        loader.loadAd(1, 1, screenWidth, new AdLoadCallback(this));
    }

    /**
     * 获取详情页信息并填充
     */
    final void loadWareDetail() {
        // Prefers the sid field and falls back to the goods' sid only when the field is empty and
        // ware exists. For example, an empty sid with ware.sid "123" looks up "123", while a null
        // sid with a null ware passes null to findDetail.
        String id = TextUtils.isEmpty(sid) ? ware == null ? sid : ware.getSid() : sid;
        detailBean = dtkDao.findDetail(id);
        if (ware == null) {
            // With no goods and no cache the detail is fetched from the network and the method
            // stops, so no browse record or shop info is written until the reply arrives.
            if (detailBean == null) {
                if (shopType == ShopType.TB.getType() || shopType == ShopType.TM.getType()) {
                    loadDetailBySid(sid);
                } else {
                    loadPddGoods();
                }
                return;
            }
            // Cached detail is turned into a WareBean, so the rest of the method can treat it like
            // goods passed in the Intent.
            ware = DtkDetailBean.parse(detailBean);
            loadBannerImages();
            fillWareInfo();
            if (shopType == ShopType.TB.getType() || shopType == ShopType.TM.getType()) {
                loadSameBySid();
            } else {
                loadSameByName();
            }
        } else {
            // Goods from the Intent only receive cached image data where their own fields are
            // empty; existing values are not overwritten.
            if (detailBean != null && detailBean.getImgList() != null && ware.getSmallImages() == null) {
                ware.setSmallImages(detailBean.getImgList());
            }
            if (detailBean != null && !TextUtils.isEmpty(detailBean.getImgs()) && TextUtils.isEmpty(ware.getSimgs())) {
                ware.setSimgs(detailBean.getImgs());
            }
            loadBannerImages();
            fillWareInfo();
            if (shopType == ShopType.TB.getType() || shopType == ShopType.TM.getType()) {
                loadSameBySid();
            } else {
                loadSameByName();
            }
        }
        // Reached only in the branches where ware is non-null, which saveBrowseRecord needs.
        saveBrowseRecord();
        bindShopInfo();

        if (detailBean != null) {
            io.realm.RealmList<String> images = detailBean.getDetailPicList();
            if (images != null && images.size() > 0) {
                // subList over the full range exposes every cached picture to imageAdapter.
                picList = images.subList(0, images.size());
                imageAdapter.setNewData(picList);
                // If the box was unchecked, this fires onCheckedChanged, which also sends a fresh
                // detail request.
                loadTagBox.setChecked(true);
            }
        } else {
            // Only opens without cached detail are logged as detail-open events.
            EventTracker.logDetailOpen(this, sid);
        }
    }

    /**
     * 保存浏览记录并同步收藏状态
     */
    final void saveBrowseRecord() {
        // A stored record supplies the collected flag, and supplies its crslink only when the
        // current goods have none and the stored link is non-empty, not the text "null" and starts
        // with the fixed prefix.
        WareBean wareBean = wareDao.findBy("sid", ware.getSid());
        if (wareBean != null) {
            ware.setCollected(wareBean.isCollected());
            if (TextUtils.isEmpty(ware.getCrslink())) {
                String link = wareBean.getCrslink();
                if (!TextUtils.isEmpty(link) && !link.equals("null") && link.startsWith("https://s.click.taobao.com")) {
                    ware.setCrslink(link);
                }
            }
        }

        String format = "yyyy_MM_dd HH:mm:ss";
        // Each visit is stamped with the current time in the pattern above and flagged as browsed
        // before the goods are saved.
        ware.setDtime(CommonUtils.formatNow(format));
        ware.setBrowsed(true);
        wareDao.save(ware);

        // Runs after the stored collected flag has been copied, so the button shows the saved
        // state.
        refreshCollectButton();
    }

    /**
     * 填充banner图片
     */
    final void loadBannerImages() {
        if (ware != null) {
            // When the goods have no small images, the single icon image is used so the banner is
            // never empty.
            imageList = ware.getSmallImages();
            if (imageList == null) {
                imageList = new ArrayList<>();
            }
            if (imageList.size() <= 0) {
                imageList.add(ware.getSicon());
            }
            banner.setImages(imageList);
            banner.start();
        }
    }

    /**
     * 设置宝贝信息
     */
    final void fillWareInfo() {
        if (ware != null) {
            Resources resources = getResources();
            // Shop type 0 and 1 each get their own icon; every other value gets the third.
            int resId = shopType == 0 ? R.mipmap.taobao : shopType == 1 ? R.mipmap.tmall : R.mipmap.ic_pinduoduo;

            Drawable drawable = resources.getDrawable(resId);
            drawable.setBounds(0, 0, baseUnit / 3, baseUnit / 3);
            CenterImageSpan imageSpan = new CenterImageSpan(drawable, 0);

            // The span covers only index 0, so the first space is drawn as the shop icon and the
            // second stays as a gap before the name.
            SpannableString span = new SpannableString("  " + ware.getSname());
            span.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(span);

            float coupon = ware.getCoupon();
            // The displayed price is sprice minus coupon, calculated by PriceFormatter.subtract.
            float price = PriceFormatter.subtract(ware.getSprice(), coupon);

            SpannableStringBuilder ssb = new SpannableStringBuilder("券后价￥");
            String priceText = PriceFormatter.format(price);

            ssb.append(priceText);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            // Bold starts at index 3, after "券后价", so it covers the currency sign and the whole
            // price.
            ssb.setSpan(boldSpan, "券后价".length(), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(25, true);
            int index = priceText.indexOf(".");
            // The larger size starts at index 4, after "券后价￥", and ends at the decimal point. For
            // priceText "19.90" the dot is at 2, so indices 4 to 6, "19", are enlarged; without a
            // dot the whole price is enlarged.
            ssb.setSpan(sizeSpan, 4, (index < 0 ? ssb.length() : (index + 4)), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            this.price.setText(ssb);

            // With a coupon the struck-through price is sprice, the one the coupon is taken from;
            // without a coupon it is syprice.
            originalPrice.setText((shopType == 0 ? "淘宝" : shopType == 1 ? "天猫" : "拼多多") + "价:" + PriceFormatter.format(coupon > 0f ? ware.getSprice() : ware.getSyprice()));
            // setFlags replaces the paint's existing flags, which is why anti-aliasing is passed
            // along with strike-through.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // Shop types 0 and 1 show the numeric sales count; others show the ssales string as it
            // is.
            String ssales = (shopType == 0 || shopType == 1) ? String.valueOf(ware.getSales()) : ware.getSsales();
            sales.setText(ssales + "已购买");

            if (!CommonUtils.isFanliEnabled()) {
                fanliText.setVisibility(View.GONE);
            } else {
                if (fanliAmount > 0) {
                    // fanliAmount is in hundredths, so 150 is formatted from 1.5 into the
                    // fanli_hint string.
                    String fanli = getResources().getString(R.string.fanli_hint, "￥" + PriceFormatter.format(fanliAmount / 100f));
                    fanliText.setText(fanli);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(8);
                    gradientDrawable.setColor(getResources().getColor(R.color.pink));
                    gradientDrawable.setAlpha(30);
                    fanliText.setBackground(gradientDrawable);
                } else {
                    fanliText.setText("");
                }
            }

            String couponStr = PriceFormatter.format(ware.getCoupon());
            if (coupon > 0f) {
                ssb = new SpannableStringBuilder("￥" + couponStr + "元优惠券");
                sizeSpan = new AbsoluteSizeSpan(30, true);
                // The size span covers only the digits after the leading currency sign; for
                // couponStr "10" that is indices 1 to 3.
                ssb.setSpan(sizeSpan, 1, couponStr.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                couponText.setText(ssb);

                // The validity period is hidden when there is no start time or when
                // CommonUtils.isPastDate reports the start as past.
                if (ware.getCouponStartTime() == null || CommonUtils.isPastDate(ware.getCouponStartTime())) {
                    couponTime.setVisibility(View.GONE);
                } else {
                    couponTime.setText(ware.getCouponStartTime() + "到" + ware.getCouponEndTime());
                }
            } else {
                // Without a coupon the whole coupon block is hidden, which also removes its click
                // target.
                couponLayout.setVisibility(View.GONE);
            }

            // Sends report type 0 for this sid each time the info is filled; openTaobaoCoupon
            // sends type 1.
            HttpClient.report(0, sid);
        }
    }

    /**
     * 设置店铺信息
     */
    final void bindShopInfo() {
        // Shop info comes only from the cached detail; goods passed in the Intent without a cache
        // leave these views untouched.
        if (detailBean != null) {
            ImageLoader.load(this, R.mipmap.ic_shop, shopIcon);
            shopName.setText(detailBean.getShopName());
            shopCity.setText("等级: " + detailBean.getShopLevel());
            shopDescGrade.setText(detailBean.getDsrScore());
            shopServGrade.setText(detailBean.getServiceScore());
            shopPostGrade.setText(detailBean.getShipScore());
        }
    }

    /**
     * 设置店铺背景
     */
    final void bindShopBackground() {
        if (advBgView != null) {
            // A red fill at alpha 100 out of 255 gives a translucent background.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getResources().getColor(R.color.redb));
            drawable.setAlpha(100);
            advBgView.setImageDrawable(drawable);
        }
    }

    /**
     * 分享宝贝
     */
    private void shareWare() {
        showLoading();
        // The countdown uses openPos 1, while openTaobaoCoupon uses 0; the value is handed to
        // DetailTimerCallback.
        startCountdown(5, 1);
        String link = ware.getCrslink();
        // crllink is used only when crslink is empty.
        link = TextUtils.isEmpty(link) ? ware.getCrllink() : link;
        if (!TextUtils.isEmpty(link)) {
            // A stored link needs no request, so the dialog opens at once; otherwise
            // CouponLinkCallback handles the fetched link.
            dismissLoading();
            showCouponDialog(ware);
        } else {
            String sid = ware.getSid();
            DetailApi.fetchTaobaoLink(sid, new CouponLinkCallback(this, sid));
        }
    }

    /**
     * 分享淘宝、天猫宝贝
     */
    private void shareWareTb() {
        showLoading();
        startCountdown(5, 1);
        String token = ware.getCtoken();
        String link = ware.getCrslink();
        link = TextUtils.isEmpty(link) ? ware.getCrllink() : link;
        // TB and TM goods also need a ctoken; a missing token fetches the link just like a missing
        // link does.
        if (TextUtils.isEmpty(link) || TextUtils.isEmpty(token)) {
            String sid = ware.getSid();
            DetailApi.fetchTaobaoLink(sid, new CouponLinkCallback(this, sid));
        } else {
            dismissLoading();
            showBuyDialog(ware);
        }
    }

    /**
     * 关闭加载中的dialog
     */
    final void dismissLoading() {
        // showLoading replaces this field on each call, so only the most recently created dialog
        // can be dismissed here.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 启动倒计时
     */
    private void startCountdown(int countdown, int openPos) {
        // bindLifecycle(ActivityEvent.STOP) ends the countdown subscription when the activity
        // stops; openPos is passed through to DetailTimerCallback.
        CommonUtils.countdown(countdown, new DetailTimerCallback(this, openPos))
                .compose(bindLifecycle(ActivityEvent.STOP)).subscribe();
    }

    /**
     * 显示购买对话框
     */
    private void showBuyDialog(WareBean ware) {
        // Builds the same dialog and listener as showCouponDialog; ShareChannelListener receives
        // the goods and the dialog it belongs to.
        CouponDialog couponDialog = new CouponDialog(this);
        couponDialog.setCallback(new ShareChannelListener(this, ware, couponDialog));
        couponDialog.show();
    }

    /**
     * 显示领券对话框
     */
    final void showCouponDialog(WareBean ware) {
        CouponDialog couponDialog = new CouponDialog(this);
        couponDialog.setCallback(new ShareChannelListener(this, ware, couponDialog));
        couponDialog.show();
    }

    /**
     * 显示loading
     */
    private void showLoading() {
        // A new dialog is created on every call instead of reusing the previous one.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * 已安装拼多多则直接打开，否则用H5页面打开
     */
    final void openPddPage(String sid, String optId, ConvertPddBean bean) {
        // When the app is not installed, H5Activity opens with optId passed as its "link" extra.
        if (AppLinkUtils.isInstalled(this)) {
            AppLinkUtils.openPdd(this, sid, optId);
        } else {
            Intent resultIntent = new Intent(this, H5Activity.class);
            resultIntent.putExtra("title", "拼多多");
            resultIntent.putExtra("link", optId);
            startActivity(resultIntent);
        }
    }


    /**
     * 显示确认弹框
     */
    final void openPddMcp(String payLink) {
        PddConfirmDialog dialog = new PddConfirmDialog(this);
        // AppInstallClickListener carries payLink and the dialog to react to the confirm click.
        dialog.setCallback(new AppInstallClickListener(this, payLink, dialog));
        dialog.show();
    }

    /**
     * 加载同款宝贝
     */
    final void loadSameByName() {
        // optId and optName are stored on the fields before the check; the search needs both, and
        // optId must be numeric because Integer.parseInt throws NumberFormatException otherwise.
        optId = ware.getOptId();
        optName = ware.getOptName();
        if (TextUtils.isEmpty(optName) || TextUtils.isEmpty(optId)) {
            return;
        }
        DetailApi.searchSameByName(ware.getSname(), page, pageSize, 0,
                Integer.parseInt(optId), false, new GuessLikeCallback(this));
    }

    /**
     * 加载同款宝贝
     */
    final void loadSameBySid() {
        // Requests similar items by the goods' sid with the current page and pageSize;
        // SameBySidCallback handles the reply.
        HttpClient.fetchSimilar(2, ware.getSid(), page, pageSize, new SameBySidCallback(this));
    }

    /**
     * 加载商品详情信息
     */
    private void loadDetailBySid(String sid) {
        // An empty or null sid sends no request, so the loading state stays as it is.
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        DetailApi.fetchDtkDetail(sid, new DtkDetailCallback(this));
    }

    /**
     * 加载拼多多商品详情
     */
    private void loadPddGoods(){
        // Uses the sid field, not the goods' sid, unlike the TB/TM branch in onCheckedChanged.
        DetailApi.fetchPddGoods(sid, new PddGoodsCallback(this));
    }

    final void showDetailPics(List<String> pics) {
        // Replaces the whole detail image list shown by imageAdapter.
        picList = pics;
        imageAdapter.setNewData(picList);
    }

    /**
     * 打开指定的url
     */
    final void openUrl(String url) {
        CommonUtils.openBrowser(this, url);
    }

    /**
     * 有优惠券时打开领券链接，否则打开商品链接
     */
    final void openWareLink() {
        // With a coupon the coupon link is opened; otherwise the item link is opened.
        openUrl(ware.getCoupon() > 0f ? ware.getCllink() : ware.getSllink());
    }

    /**
     * 初始化header view
     */
    private void initHeadView() {
        // Inflated without a parent, so the layout params set below are the ones that apply.
        headView = getLayoutInflater().inflate(R.layout.layout_detail_head, null);
        bannerLayout = (RelativeLayout) findView(headView, R.id.detail_loop_layout);
        banner = (Banner) findView(headView, R.id.detail_loop_banner);
        loopIndicator = (TextView) findView(headView, R.id.detail_loop_indicator);

        title = (TextView) findView(headView, R.id.detail_info_title);
        price = (TextView) findView(headView, R.id.detail_info_price);
        originalPrice = (TextView) findView(headView, R.id.detail_info_sprice);
        sales = (TextView) findView(headView, R.id.detail_info_sales);
        fanliText = (TextView) findView(headView, R.id.detail_info_fanli);
        shopIcon = (ImageView) findView(headView, R.id.detail_info_shop_icon);
        shopName = (TextView) findView(headView, R.id.detail_info_shop_name);
        shopCity = (TextView) findView(headView, R.id.detail_info_shop_city);
        shopDescGrade = (TextView) findView(headView, R.id.detail_shop_desc_grade);
        shopServGrade = (TextView) findView(headView, R.id.detail_shop_serv_grade);
        shopPostGrade = (TextView) findView(headView, R.id.detail_shop_post_grade);
        couponLayout = (LinearLayout) findView(headView, R.id.detail_info_coupon_layout);
        couponText = (TextView) findView(headView, R.id.detail_info_coupon);
        couponTime = (TextView) findView(headView, R.id.detail_info_coupon_time);
        advBgView = (ImageView) findView(headView, R.id.detail_adv_bgview);
        advContent = (RelativeLayout) findView(headView, R.id.detail_adv_content);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        // The banner area is square, screenWidth on each side.
        bannerLayout.setLayoutParams(layoutParams);

        banner.setBannerStyle(0);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.setOnPageChangeListener(this); //页面切换事件
        // imageList is still empty here; loadBannerImages sets the real images and restarts the
        // banner.
        banner.setImages(imageList);
        banner.start();

        RelativeLayout.LayoutParams indicatorParam = new RelativeLayout.LayoutParams(baseUnit, baseUnit / 2);
        indicatorParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        indicatorParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParam.setMargins(0, 0, baseUnit / 2, baseUnit / 2);
        // The indicator is baseUnit by baseUnit / 2 in the bottom-right corner, with a margin of
        // baseUnit / 2.
        loopIndicator.setLayoutParams(indicatorParam);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#50000000"));
        // The large corner radius on a translucent black fill rounds the indicator into a pill
        // shape.
        drawable.setCornerRadius(100);
        loopIndicator.setBackground(drawable);

        title.setText("");
        title.setCustomSelectionActionModeCallback(actionCallback);

        LinearLayout.LayoutParams shopIconParam = new LinearLayout.LayoutParams(baseUnit / 3, baseUnit / 3);
        shopIcon.setLayoutParams(shopIconParam);

        int couponWidth = (int) (screenWidth * 0.9);
        int height = 54;
        int margin = baseUnit / 5;
        // The height is the width scaled by 10/54. For a 1080 px screen, couponWidth is 972 and the
        // height is 972 * 10 / 54 = 180.
        RelativeLayout.LayoutParams couponLayoutParam = new RelativeLayout.LayoutParams(couponWidth, couponWidth * 10 / height);
        couponLayoutParam.setMargins(0, margin, 0, margin);
        couponLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        couponLayout.setLayoutParams(couponLayoutParam);

        couponText.setText("");

        // The left padding of baseUnit starts the coupon text to the right of that space; clicks
        // go to onClick.
        couponLayout.setPadding(baseUnit, 0, 0, 0);
        couponLayout.setOnClickListener(this);
    }

    /**
     * 初始化底部控件
     */
    private void initBottomView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, baseUnit);
        layoutParams.gravity = Gravity.BOTTOM;
        // The bar is baseUnit high at the bottom, matching the bottom margin initViews gives the
        // list.
        btmLayout.setLayoutParams(layoutParams);

        // Each button is 35% of the screen wide and 80% of baseUnit high, with icons baseUnit / 3
        // square.
        int width = (int) (screenWidth * 0.35);
        int height = (int) (baseUnit * 0.8);
        int padding = baseUnit / 3;

        refreshCollectButton();

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width, height);
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        mShare.setLayoutParams(layoutParams2);

        Drawable shareDrawable = getResources().getDrawable(R.mipmap.ic_d_share);
        shareDrawable.setBounds(0, 0, padding, padding);

        SpannableString spannableStringShare = new SpannableString("icon  " + getString(R.string.detail_share));
        DrawableSpan span = new DrawableSpan(shareDrawable);
        // The span covers indices 0 to 4, the word "icon", so the drawable replaces it and the two
        // spaces remain as a gap before the label.
        spannableStringShare.setSpan(span, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mShare.setText(spannableStringShare);

        int yellowColor = getResources().getColor(R.color.yellow);
        int yellowbColor = getResources().getColor(R.color.yellowb);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{yellowColor, yellowbColor});
        float length = height / 1f;
        // The radii run in pairs clockwise from the top-left, so share is rounded on its left
        // corners and purchase, below, on its right corners; side by side they form one pill.
        drawable.setCornerRadii(new float[]{length, length, 0f, 0f, 0f, 0f, length, length});
        mShare.setBackground(drawable);

        layoutParams2 = new LinearLayout.LayoutParams(width, height);
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        layoutParams2.setMargins(0, 0, baseUnit / 3, 0);
        mPurchase.setLayoutParams(layoutParams2);

        Drawable purchaseDrawable = getResources().getDrawable(R.mipmap.ic_d_coupon);
        purchaseDrawable.setBounds(0, 0, padding, padding);
        SpannableString spannableStringPurchase = new SpannableString("icon  " + getString(R.string.detail_purchase));
        span = new DrawableSpan(purchaseDrawable);
        spannableStringPurchase.setSpan(span, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mPurchase.setText(spannableStringPurchase);

        int orangeColor = getResources().getColor(R.color.orange);
        int redColor = getResources().getColor(R.color.red);
        drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{orangeColor, redColor});
        drawable.setCornerRadii(new float[]{0, 0, length, length, length, length, 0, 0});
        mPurchase.setBackground(drawable);
    }

    /**
     * 初始化详情的部分内容
     */
    private void initDetailView() {
        imgHeadView = getLayoutInflater().inflate(R.layout.layout_detail_wimg, null);
        // A click anywhere on the load row toggles the checkbox in onClick, which then triggers
        // onCheckedChanged.
        findView(imgHeadView, R.id.detail_info_load).setOnClickListener(this);
        loadTagBox = (CheckBox) findView(imgHeadView, R.id.detail_info_load_tag);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (baseUnit * 0.4), (int) (baseUnit * 0.4));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0, 0, baseUnit / 3, 0);
        loadTagBox.setLayoutParams(layoutParams);
        loadTagBox.setOnCheckedChangeListener(this);

        moreRecycler = (RecyclerView) findView(imgHeadView, R.id.detail_more_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        moreRecycler.setLayoutManager(layoutManager);
        moreRecycler.setHasFixedSize(true);
        // With nested scrolling off, the inner image list lays out in full inside the outer list's
        // header and the outer list does all the scrolling.
        moreRecycler.setNestedScrollingEnabled(false);

        // picList is usually still null here; loadWareDetail or showDetailPics fills the adapter
        // later.
        imageAdapter = new ImageAdapter(R.layout.detail_more_image_item, picList);
        imageAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        imageAdapter.setAnimationFirstOnly(true);
        moreRecycler.setAdapter(imageAdapter);

        ImageView sameTitle = (ImageView) findView(imgHeadView, R.id.detail_same_title);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 2 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, baseUnit / 2, 0, baseUnit / 2);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        sameTitle.setLayoutParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected View getMoveTopView() {
        return moveTop;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The coupon branch needs a loaded ware; before it arrives, coupon clicks do nothing.
        if (id == R.id.detail_info_load) {
            loadTagBox.setChecked(!loadTagBox.isChecked());
        } else if (id == R.id.detail_info_coupon_layout && ware != null) {
            if (shopType == ShopType.TB.getType() || shopType == ShopType.TM.getType()) {
                openTaobaoCoupon();
            } else {
                requireLogin();
            }
            // The coupon click is recorded as action 0 whichever branch ran.
            ActionTracker.record(0, ware.getSid());
            EventTracker.logCouponClick(getApplicationContext(), ware.getSid());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the box fetches fresh detail data (by the goods' sid if loaded, else by the sid
        // field); unchecking clears the images without a request.
        if (isChecked) {
            if (shopType == ShopType.TB.getType() || shopType == ShopType.TM.getType()){
                loadDetailBySid(ware == null ? sid : ware.getSid());
            }else{
                loadPddGoods();
            }
        } else {
            imageAdapter.setNewData(null);
        }
    }

    @OnClick({R.id.detail_back, R.id.detail_backb,
            R.id.detail_btm_collect, R.id.detail_btm_share,
            R.id.detail_btm_purchase, R.id.detail_move_top})
    public void onClicked(View view) {
        // Action types recorded: 1 for purchase, 2 for collect, 3 for share; back and scroll
        // clicks keep -1 and are not recorded.
        int id = view.getId();
        int actionType = -1;
        if (id == R.id.detail_back || id == R.id.detail_backb) {
            actionType = -1;
            onBackPressed();
        } else if (ware == null) {
            // Opened by sid alone, the goods have not arrived yet: there is nothing to collect,
            // share or buy.
            return;
        } else if (id == R.id.detail_btm_collect) {
            actionType = 2;
            boolean collected = ware.isCollected();
            // The flag flips locally, the button redraws, and the new state, !collected, is
            // written through wareDao.
            ware.setCollected(!collected);
            refreshCollectButton();
            wareDao.updateCollect(ware.getSid(), !collected, null);
        } else if (id == R.id.detail_title_bb || id == R.id.detail_move_top) {
            // 切换到宝贝tab
            treasureRadio.setChecked(true);
            mRecyclerView.smoothScrollToPosition(0);
        } else if (id == R.id.detail_title_xq) {
            // 切换到详情tab
            mRecyclerView.scrollToPosition(200);
        } else if (id == R.id.detail_title_tj) {
            scrollToRecommend();
        } else if (id == R.id.detail_btm_share) {
            if (shopType == ShopType.TB.getType() || shopType == ShopType.TM.getType()) {
                shareWareTb();
            } else {
                shareWare();
            }
            actionType = 3;
        } else if (id == R.id.detail_btm_purchase) {
            actionType = 1;
            if (shopType == ShopType.TB.getType() || shopType == ShopType.TM.getType()){
                openTaobaoCoupon();
            }else{
                requireLogin();
            }
        }

        // ware is non-null here because the only paths with a null ware either returned early or
        // left actionType at -1.
        if(actionType > 0){
            ActionTracker.record(actionType, ware.getSid());
        }
    }

    /**
     * 滚动到关联推荐列表
     */
    private void scrollToRecommend() {
        mRecyclerView.smoothScrollToPosition(300);
    }

    private AlphaAnimation buildAlphaAnimation(int oldAlpha, int newAlpha) {
        // A zero duration with fillAfter applies the new alpha at once and keeps it after the
        // animation ends.
        AlphaAnimation animation = new AlphaAnimation(CommonUtils.alphaOf(oldAlpha), CommonUtils.alphaOf(newAlpha));
        animation.setDuration(0);
        animation.setFillAfter(true);
        return animation;
    }

    final void updateHeaderAlpha(int alpha) {
        // Values near the ends snap to them, so 250 becomes fully opaque and 5 fully clear.
        if (alpha >= 245) {
            alpha = 255;
        } else if (alpha <= 10) {
            alpha = 0;
        }

        if (alpha != 0 || alpha != 255) {
            // mBack moves opposite to headLayout; going from 0 to 200 animates mBack from 255 to
            // 55 and headLayout from 0 to 200.
            AlphaAnimation animation = buildAlphaAnimation(255 - headerAlpha, 255 - alpha);
            mBack.startAnimation(animation);
            animation = buildAlphaAnimation(headerAlpha, alpha);
            headLayout.startAnimation(animation);
        }
        // Stored as the starting value for the next call.
        headerAlpha = alpha;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (getIntent().hasExtra("reqcode")) {
            // The result always uses code 123; the "reqcode" extra is added only when the
            // launching Intent carried one.
            intent.putExtra("reqcode", 2019);
        }
        setResult(123, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover an onDestroy that runs before initData created the DAOs.
        if (wareDao != null) {
            wareDao.close();
        }
        if (dtkDao != null) {
            dtkDao.close();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any loading dialog still open, for example after openTaobaoCoupon hands off to
        // the browser.
        dismissLoading();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        try {
            // A null or empty list ignores the click; any exception, such as a position outside
            // the list, is caught and printed.
            if (guessList != null && guessList.size() > 0) {
                GuessLikeBean guess = guessList.get(position);
                if (guess != null) {
                    // The new screen gets sid, fcode and shop_type without "data", so it starts
                    // with a null ware and loads its detail by sid.
                    Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                    intent.putExtra("sid", guess.getTao_id());
                    intent.putExtra("fcode", guess.getFcode());
                    intent.putExtra("shop_type", guess.getUser_type());
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page was advanced by the callback of the last page loaded, so this asks for the next
        // one with the same pageSize.
        if (shopType == ShopType.TB.getType() || shopType == ShopType.TM.getType()) {
            loadSameBySid();
        } else {
            loadSameByName();
        }
    }
}
