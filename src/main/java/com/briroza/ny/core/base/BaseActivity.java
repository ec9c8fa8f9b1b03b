/*
 * Gives each screen a fixed start-up sequence in onCreate and a set of empty hooks to fill in, so
 * subclasses never need to override onCreate itself. The size fields are measured before
 * setContentView and before the hooks, so every hook can use them; the view binding made there is
 * released in onDestroy. createEmptyView makes and keeps the state view that setLoadState and
 * showState later write to. Until it has been called, those two methods do nothing.
 */
package com.briroza.ny.core.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity base: sets the layout, binds the views, then runs initData, initLayout, initView(s),
 * initListener and onStartLoad in that order. Holds the screen sizes and a loading/empty state view.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /** Load states for {@link #setLoadState(int, String)}. */
    public static final int STATE_LOADING = 10;
    public static final int STATE_EMPTY = 11;

    protected int screenWidth;
    protected int screenHeight;
    /** Size of a bar or a list row: a seventh of the screen width. */
    protected int unitSize;
    /**
     * Holds the same value as unitSize.
     */
    protected int baseUnit;
    /**
     * Stays 0 when the platform dimension cannot be found.
     */
    protected int statusBarHeight;

    private Unbinder unbinder;
    private TextView stateView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Integer division: a 1080-pixel-wide screen gives 154, and the 2 leftover pixels are
        // dropped.
        unitSize = screenWidth / 7;
        baseUnit = unitSize;
        // Looks up the system status bar height resource by name; getIdentifier returns 0 when it
        // is absent, hence the check below.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;

        setContentView(getLayoutId());
        // Must follow setContentView, because binding looks up views in the layout just set. It
        // must also come before the hooks that use the bound fields.
        unbinder = ButterKnife.bind(this);

        initData();
        initLayout();
        initView();
        initViews();
        initListener();
        onStartLoad();
    }

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected void initLayout() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void onStartLoad() {
    }

    protected View getMoveTopView() {
        return null;
    }

    /** Lets the content draw under a transparent status bar. */
    protected void initTitleBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Only forwards to onUnreadChanged, which is empty here.
     */
    public void showUnreadCount(int count) {
        onUnreadChanged(count);
    }

    public void onUnreadChanged(int unreadCount) {
    }

    protected View findView(View parent, int id) {
        return parent.findViewById(id);
    }

    protected View createEmptyView(ViewGroup parent) {
        stateView = new TextView(this);
        stateView.setGravity(Gravity.CENTER);
        // Four units tall, so 616 pixels on a 1080-wide screen.
        stateView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, unitSize * 4));
        return stateView;
    }

    protected View createFooterView() {
        TextView footer = new TextView(this);
        footer.setGravity(Gravity.CENTER);
        footer.setText("没有更多了");
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, unitSize));
        return footer;
    }

    /**
     * Does nothing until createEmptyView has made the state view. A non-empty msg replaces the
     * default text for any state.
     */
    protected void setLoadState(int state, String msg) {
        if (stateView == null) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            stateView.setText(msg);
        } else {
            stateView.setText(state == STATE_LOADING ? "加载中..." : "暂无数据");
        }
    }

    /**
     * type is ignored; only state and msg reach the state view.
     */
    public void showState(int type, int state, String msg) {
        setLoadState(state, msg);
    }

    /**
     * The returned transformer ends a subscribed stream when this activity reaches the given
     * event.
     */
    protected <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event) {
        return bindUntilEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the binder is set only partway through onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
