/*
 * Builds the page as one outer RecyclerView of three fixed rows, each a view inflated once and
 * reused as its own row, with the gift and record lists inside the third. initData sets the user
 * and sizes, initLayout inflates the rows and adapters, initViews attaches them, and onStartLoad
 * fetches the gifts; initViews uses views from initLayout, so that order is needed.
 * ExchangeAdsorbentListener follows the outer scroll, and the callback classes deliver gifts and
 * records.
 */
package com.briroza.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.user.ExchargeBean;
import com.briroza.ny.core.bean.user.GiftBean;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.manager.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Points exchange: a points header, a tab bar that sticks under the title bar, and either the gift
 * list (tap a gift to exchange it) or the exchange records.
 */
public class ExchangeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.exchange_sticky)
    ViewGroup adsorbentContainer;
    @BindView(R.id.exchange_top_bar)
    View topBar;
    @BindView(R.id.exchange_recycler)
    RecyclerView mRecyclerView;

    /**
     * All sizes share unitSize's units: with unitSize 120, unitHeight is 60, and the top bar
     * height, header height and tab height are each 120.
     */
    int unitHeight, topBarHeight, contentHeight, statusBarHeight, headerHeight, tabHeight;

    View adsorbentView, emptyLayout, recordListView;

    CompoundButton recordTab;

    List<GiftBean> giftList;
    BaseQuickAdapter<GiftBean, BaseViewHolder> giftAdapter;

    List<ExchargeBean> recordList;
    BaseQuickAdapter<ExchargeBean, BaseViewHolder> recordAdapter;

    private View recordPanel;

    private RecyclerView giftListView;

    /**
     * Indexed by row position, which is also the view type.
     */
    private View[] sections;

    /**
     * Never null after initData, which falls back to a new UserBean.
     */
    private UserBean user;

    @OnClick({R.id.exchange_back})
    public void onClicked(View view) {
        finish();
    }

    final void refreshRecords() {
        // Runs every time the record tab becomes checked.
        HttpClient.getExchanges(user.getPid(), user.getUtoken(), new ExchangeChargeCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initData() {
        super.initData();
        UserManager userManager = new UserManager();
        user = userManager.getUser();
        // The manager is released as soon as the user is read.
        userManager.release();
        if (user == null) user = new UserBean();
        unitHeight = unitSize / 2;
        topBarHeight = unitSize;
        headerHeight = topBarHeight;
        tabHeight = unitHeight * 2;
        contentHeight = screenHeight; // until the list is laid out
        // The super prefix is needed because this class declares its own statusBarHeight field.
        statusBarHeight = super.statusBarHeight;
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // The title bar gets one unit of height, and the list is pushed down by the same amount so
        // it starts under the bar.
        topBar.getLayoutParams().height = topBarHeight;
        ((ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams()).topMargin = topBarHeight;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with the list as parent but not attached, so getLayoutParams() is non-null and
        // its height can be set.
        View header = inflater.inflate(R.layout.layout_exchange_header, mRecyclerView, false);
        header.getLayoutParams().height = unitSize * 2;
        ((TextView) header.findViewById(R.id.exchange_points)).setText(getString(R.string.screens_points, String.valueOf(user.getPoints())));
        View tabLayout = inflater.inflate(R.layout.layout_exchange_tab, mRecyclerView, false);
        tabLayout.getLayoutParams().height = tabHeight;
        adsorbentView = tabLayout.findViewById(R.id.exchange_tab);
        recordTab = tabLayout.findViewById(R.id.exchange_tab_record);
        // Only the record tab is listened to; its checked state alone picks which list shows.
        recordTab.setOnCheckedChangeListener(this);
        View content = inflater.inflate(R.layout.layout_exchange_content, mRecyclerView, false);
        giftListView = content.findViewById(R.id.exchange_gift_recycler);
        recordPanel = content.findViewById(R.id.exchange_record_panel);
        recordListView = content.findViewById(R.id.exchange_record_recycler);
        emptyLayout = content.findViewById(R.id.exchange_record_empty);
        sections = new View[]{header, tabLayout, content};

        giftAdapter = new BaseQuickAdapter<GiftBean, BaseViewHolder>(R.layout.item_exchange) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, GiftBean gift) {
                holder.setText(R.id.exchange_item_name, gift.getTitle())
                        .setText(R.id.exchange_item_value, getString(R.string.screens_points, String.valueOf(gift.getPoints())));
            }
        };
        // The position indexes giftList, so giftList must hold the adapter's items in the same
        // order.
        giftAdapter.setOnItemClickListener((adapter, view, position) ->
                HttpClient.exchangeGift(user.getPid(), user.getUtoken(), giftList.get(position).getId(), new ExchangeSubmitCallback(this)));
        // Records reuse the gift row layout, with the time in the value slot.
        recordAdapter = new BaseQuickAdapter<ExchargeBean, BaseViewHolder>(R.layout.item_exchange) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, ExchargeBean record) {
                holder.setText(R.id.exchange_item_name, record.getTitle())
                        .setText(R.id.exchange_item_value, record.getTime());
            }
        };
    }

    @Override
    protected void initViews() {
        super.initViews();
        giftListView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the gift list moves with the outer list instead of scrolling
        // by itself.
        giftListView.setNestedScrollingEnabled(false);
        giftListView.setAdapter(giftAdapter);
        ((RecyclerView) recordListView).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) recordListView).setAdapter(recordAdapter);
        // All three rows stay cached, so a row's holder is kept rather than rebuilt around the
        // same view.
        mRecyclerView.setItemViewCacheSize(sections.length);
        // Three fixed rows: the header, the tab bar (position 1, the one that sticks) and the lists.
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return sections.length;
            }

            @Override
            public int getItemViewType(int position) {
                // Each position has its own view type, so a holder is never rebound to another
                // row.
                return position;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The holder wraps the prebuilt section view itself; nothing is inflated here.
                return new RecyclerView.ViewHolder(sections[viewType]) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }
        });
        mRecyclerView.addOnScrollListener(new ExchangeAdsorbentListener(this));
        // contentHeight comes from the list as laid out, whether or not a status bar lies over the
        // window: the lists then fill the page under the stuck tab bar, which can reach the top.
        mRecyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only a change in height recomputes the sizes.
            if (bottom - top != oldBottom - oldTop) {
                // With statusBarHeight 60, topBarHeight 120, tabHeight 120 and a list 1800 tall,
                // contentHeight is 1980 and the third row's minimum height is 1980 − 60 − 120 −
                // 120 = 1680, the list height less the tab.
                contentHeight = statusBarHeight + topBarHeight + bottom - top;
                // Posted so the minimum height changes after the current layout pass, not during
                // it.
                v.post(() -> sections[2].setMinimumHeight(contentHeight - statusBarHeight - headerHeight - tabHeight));
            }
        });
    }

    @Override
    protected void onStartLoad() {
        super.onStartLoad();
        HttpClient.getGifts(new GiftListCallback(this));
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        recordPanel.setVisibility(checked ? View.VISIBLE : View.GONE);
        giftListView.setVisibility(checked ? View.GONE : View.VISIBLE);
        // Unchecking only swaps the panels; records are fetched again on every check.
        if (checked) refreshRecords();
    }
}
