/*
 * Builds its content once, at construction, by inflating a tab layout into itself and looking up
 * its indicator, pager and scroll view; the Tangram lifecycle callbacks leave that content
 * unchanged.
 */
package com.briroza.ny.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.briroza.ny.core.view.indicator.MagicIndicator;
import com.briroza.ny.main.R;
import com.briroza.ny.main.R2;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * Tab container that inflates an indicator, a pager and a scroll view; the cell methods below take
 * no action on the cell.
 */
public class TabViewPageView extends LinearLayout implements ITangramViewLifeCycle {

    /**
     * Annotated for view binding, yet initView assigns these three fields itself from the inflated
     * layout, so each is non-null only if its id exists there.
     */
    @BindView(R2.id.tj_view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.tj_magic_indicator)
    MagicIndicator mIndicator;

    @BindView(R2.id.tj_scroll_view)
    ScrollView scrollView;

    private SparseArray<String> tabTitles = new SparseArray<>();

    Context context;


    public TabViewPageView(Context context) {
        this(context, null);
    }
    public TabViewPageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, which stores the context and runs initView.
     */
    public TabViewPageView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below search them; reversing the order would leave all three fields null.
        inflate(getContext(), R.layout.tj_home_tab_view, this);

        scrollView = findViewById(R.id.tj_home_tab_scroll_view);
        mIndicator = findViewById(R.id.tj_home_tab_view_magic_indicator);
        mViewPager = findViewById(R.id.tj_home_tab_view_pager);
    }


    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {

    }
}
