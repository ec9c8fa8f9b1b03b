/*
 * Tracks whether the page is really on screen by combining three signals: the resumed state, the
 * user-visible hint set by pagers, and the hidden state set by show and hide transactions.
 * updateVisible turns them into onVisible and onInvisible calls only when the combined value
 * changes. It runs initLazy once, before the first onVisible. onDestroyView resets both flags and
 * releases the binding, so a rebuilt view gets initLazy again. The move-top helpers use the first
 * non-null view of getMoveTopView, getTopView and getLoadingView as the button.
 */
package com.briroza.ny.core.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: inflates and binds the layout, and runs the page's lazy entry (initLazy) the
 * first time the page is shown. Also offers the screen sizes, a loading/empty state view and a
 * move-top button that shows once the bound list has scrolled away from the top.
 */
public abstract class BaseLazyLoadFragment extends RxFragment {

    protected int screenWidth;
    protected int screenHeight;
    protected int unitSize;

    /** Shows the move-top view when the list is scrolled past its first screen. */
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            View top = moveTopView();
            if (top != null) {
                // The offset is in pixels, so on a 1920-pixel-tall screen the button shows once
                // the list has moved more than 1920 pixels. It hides again when the list is
                // scrolled back within that.
                top.setVisibility(recyclerView.computeVerticalScrollOffset() > screenHeight ? View.VISIBLE : View.GONE);
            }
        }
    };

    private Unbinder unbinder;
    private TextView stateView;
    private boolean loaded;
    private boolean visible;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Integer division, as in BaseActivity: 1080 pixels wide gives 154.
        unitSize = screenWidth / 7;
        // With a layout id of 0 the base RxFragment view is returned and nothing is bound, leaving
        // unbinder null.
        if (getLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts as visible only if the pager hint is on and the page is not hidden.
        updateVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause always counts as not visible, so leaving the screen fires onInvisible.
        updateVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the hint is only stored; onResume reads it later, so the change is not
        // lost.
        if (isResumed()) {
            updateVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            updateVisible(!hidden && getUserVisibleHint());
        }
    }

    private void updateVisible(boolean show) {
        // A repeat of the current value is dropped, so onVisible and onInvisible alternate and
        // never fire twice in a row.
        if (show == visible) {
            return;
        }
        visible = show;
        if (!show) {
            onInvisible();
            return;
        }
        // For example, the first resume with the hint on sets loaded and calls initLazy, then
        // onVisible. A later pause and resume call only onInvisible, then onVisible.
        if (!loaded) {
            loaded = true;
            initLazy();
        }
        onVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a recreated view runs initLazy again on its next show.
        loaded = false;
        visible = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void initLazy() {
    }

    protected void loadData() {
    }

    protected void initArguments() {
    }

    protected void initData() {
    }

    protected void readArguments() {
    }

    protected void initLayout() {
    }

    protected void initHeader() {
    }

    protected void setupHeader() {
    }

    protected void initScroll() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void setupRecycler() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void setupVideoList() {
    }

    protected View getMoveTopView() {
        return null;
    }

    protected View getTopView() {
        return null;
    }

    protected View getLoadingView() {
        return null;
    }

    private View moveTopView() {
        View top = getMoveTopView();
        if (top == null) {
            top = getTopView();
        }
        // Returns null when all three hooks return null, which makes the move-top helpers do
        // nothing.
        return top == null ? getLoadingView() : top;
    }

    /** Ties the move-top view to the list: hidden at first, shown on scroll, a tap goes to the top. */
    protected void bindRecycler(RecyclerView recyclerView) {
        View top = moveTopView();
        if (recyclerView == null || top == null) {
            return;
        }
        top.setVisibility(View.GONE);
        // Removed first so that a repeated bind does not register the same listener twice.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
        // A click listener set earlier, by a subclass or a prior bind, is kept. The list captured
        // in the first bind's lambda stays the one scrolled to the top.
        if (!top.hasOnClickListeners()) {
            top.setOnClickListener(v -> {
                hideMoveTop();
                recyclerView.smoothScrollToPosition(0);
            });
        }
    }

    protected void hideMoveTop() {
        View top = moveTopView();
        if (top != null) {
            top.setVisibility(View.GONE);
        }
    }

    protected View findView(View parent, int id) {
        return parent.findViewById(id);
    }

    protected View createEmptyView(ViewGroup parent) {
        stateView = new TextView(getContext());
        stateView.setGravity(Gravity.CENTER);
        stateView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, unitSize * 4));
        return stateView;
    }

    /** State 10 is loading, any other state (11: nothing found) shows msg or "暂无数据". */
    protected void setStateView(int state, String msg) {
        if (stateView == null) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            stateView.setText(msg);
        } else {
            stateView.setText(state == 10 ? "加载中..." : "暂无数据");
        }
    }

    /**
     * type is ignored, as in BaseActivity.
     */
    public void showState(int type, int state, String msg) {
        setStateView(state, msg);
    }
}
