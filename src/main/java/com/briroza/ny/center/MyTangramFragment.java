/*
 * Configures MyBaseFragment for the my_data template by supplying the layout, the RecyclerView and
 * the move-to-top view, turning pull-down off and turning the remote template on. Its view fields
 * are filled by MyTangramFragment_ViewBinding.
 */
package com.briroza.ny.center;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

public class MyTangramFragment extends MyBaseFragment {

    @BindView(R.id.my_rv_list)
    RecyclerView mRecycler;

    @BindView(R.id.my_move_top)
    FrameLayout baseActivityMoveTop;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_my_tg;
    }

    @Override
    protected View getMoveTopView() {
        return baseActivityMoveTop;
    }

    @Override
    protected void setupRecycler() {
        super.setupRecycler();
        // The recycler is handed to bindRecycler only after the base setup has run.
        bindRecycler(mRecycler);
    }

    @Override
    protected void initLazy() {
        // After the base lazy init, views come first, then the recycler, then listeners.
        super.initLazy();

        initViews();
        setupRecycler();
        initListeners();
    }

    @Override
    protected String getTemplateName() {
        return "my_data";
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    protected boolean isPullEnabled() {
        // 不支持下拉
        return false;
    }

    @Override
    protected boolean isRemoteTemplate() {
        // 支持远程模板
        return true;
    }
}
