/*
 * Recommendation feed page that supplies the hooks TjBaseFragment asks for: its layout, its list,
 * its move-to-top view and a cache key. It also turns both pull-to-refresh and load-more on.
 * initListener hands the bound list to the base class through bindRecycler.
 */
package com.briroza.ny.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

public class HomeTJFragment extends TjBaseFragment {

    @BindView(R.id.home_tj_rv_list)
    RecyclerView mRecycler;
    @BindView(R.id.home_tj_move_top)
    FrameLayout baseActivityMoveTop;

    public static HomeTJFragment newInstance() {
        return new HomeTJFragment();
    }

    @Override
    protected int getLayoutId(){
        return R.layout.fg_home_tuijian;
    }
    @Override
    protected View getMoveTopView(){
        return baseActivityMoveTop;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Needs mRecycler already bound by the view binding, since the same field is passed here
        // and returned by getRecyclerView.
        bindRecycler(mRecycler);
    }

    /**
     * Runs view setup, listeners and data in that order the first time the page is shown, so
     * bindRecycler runs with the listeners.
     */
    @Override
    protected void initLazy() {
        super.initLazy();
        initView();
        initListener();
        initData();
    }

    @Override
    protected String getCacheKey() {
        return "home_tj_data";
    }
    @Override
    protected RecyclerView getRecyclerView(){
        return mRecycler;
    }
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
