/*
 * Shows a fixed list of guide entries in a RecyclerView and opens the tapped entry's link in
 * H5Activity. initData builds the list: one saving guide always, plus three more when
 * CommonUtils.isRebateEnabled() returns true. initViews hands schoolList to the SchoolAdapter, so
 * the list must already be built when the adapter is created. Pull-to-refresh and load-more are
 * both switched off. A tap looks the entry up in the same list by position.
 */
package com.briroza.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.briroza.ny.cmp.adapter.SchoolAdapter;
import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.bean.SchoolBean;
import com.briroza.ny.core.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SchoolActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.school_back)
    ImageView mBack;
    @BindView(R.id.school_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.school_recycle)
    RecyclerView mRecyclerView;

    private SchoolAdapter adapter;

    /**
     * Shared by the adapter and onItemClick, so a click position indexes straight into this list.
     */
    private List<SchoolBean> schoolList;

    @OnClick({R.id.school_back})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.school_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Each row uses the layout_school_item layout.
        adapter=new SchoolAdapter(R.layout.layout_school_item,schoolList);
        // Rows fade in with AlphaIn only on their first appearance, not when scrolled back into
        // view.
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setAnimationFirstOnly(true);
        adapter.setOnItemClickListener(this);
        // The entries are built locally, so there is nothing to refresh or page in.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Each call starts from a new list and then appends the entries in display order.
        schoolList = new ArrayList<>();

        SchoolBean saving=new SchoolBean();
        saving.setResid(R.mipmap.xt_sqgl);
        saving.setStitle("省钱攻略");
        saving.setLtitle("省钱攻略,教你如何购物更省");
        saving.setLink(CommonUtils.getSaveMoneyLink());
        schoolList.add(saving);

        // This flag decides between one entry and four.
        if(CommonUtils.isRebateEnabled()){
            // 赚钱攻略
            SchoolBean earn=new SchoolBean();
            earn.setResid(R.mipmap.xt_zqgl);
            earn.setStitle("赚钱攻略");
            earn.setLtitle("领券购物省钱,收货后填单还能返佣,戳我赚钱");
            earn.setLink(CommonUtils.getEarnMoneyLink());
            schoolList.add(earn);

            // 提现攻略
            SchoolBean withdraw=new SchoolBean();
            withdraw.setResid(R.mipmap.xt_txgl);
            withdraw.setStitle("提现攻略");
            withdraw.setLtitle("新手提现教程,全称高能,感觉人生已达到了巅峰");
            withdraw.setLink(CommonUtils.getWithdrawLink());
            schoolList.add(withdraw);

            // 如何获取订单号
            SchoolBean order=new SchoolBean();
            order.setResid(R.mipmap.xt_ddgl);
            order.setStitle("如何获取订单号");
            order.setLtitle("小白教学：如何获取订单号?");
            order.setLink(CommonUtils.getOrderNumberLink());
            schoolList.add(order);
        }
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // Same sizing as the other screens: with unitSize 80, padding is 10 and the back icon is
        // 48 square.
        int padding = unitSize / 8;
        int backRadiu = unitSize * 3 / 5;
        RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(backRadiu, backRadiu);
        backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backLayoutParams.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(backLayoutParams);
        mBack.setPadding(padding, padding, padding, padding);

        LinearLayoutManager manager=new LinearLayoutManager(this);
        // Tells the RecyclerView that adapter changes do not change its own size.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Any exception, such as a position outside the list, is only printed and the screen stays
        // as it is.
        try {
            if(schoolList!=null){
                SchoolBean entry=schoolList.get(i);
                if(entry!=null){
                    // Passes the entry's stitle and link to openWebPage, with H5Activity as the
                    // target screen.
                    CommonUtils.openWebPage(this,H5Activity.class,entry.getStitle(),entry.getLink(),true);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
