/*
 * Shows a back button, a scroll view sized from unitSize, a tab indicator and a pager of
 * MaterialFragment pages, one per stage. initView sizes the back icon and scroll view first. It
 * then sets the pager's adapter and builds a CommonNavigator from navigatorAdapter. Finally
 * ViewPagerHelper ties the indicator to the pager. The page count comes from stageTitles, and each
 * page's content comes from the stageIds entry at the same position.
 */
package com.briroza.ny.main;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.view.indicator.CommonNavigator;
import com.briroza.ny.core.view.indicator.MagicIndicator;
import com.briroza.ny.core.view.indicator.ViewPagerHelper;
import com.briroza.ny.core.view.indicator.base.NavigatorAdapter;

public class BabyActivity extends BaseActivity {

    @BindView(R.id.muying_back)
    ImageView mBack;
    @BindView(R.id.muying_scrollview)
    ScrollView mScroll;
    @BindView(R.id.muying_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.muying_viewpager)
    ViewPager mViewPager;

    /**
     * Must stay the same length as stageIds: getCount uses this array and getItem indexes
     * stageIds, so a shorter stageIds throws ArrayIndexOutOfBoundsException for the last pages.
     */
    int[] stageTitles = new int[]{R.string.muy_stage_a, R.string.muy_stage_b,
            R.string.muy_stage_c, R.string.muy_stage_d, R.string.muy_stage_e, R.string.muy_stage_f};
    private String[] stageIds = new String[]{"4040", "4041", "4042", "4043", "4044", "4045"};
    /**
     * Created with the activity itself when the activity object is constructed, and only later
     * handed to the CommonNavigator in initView.
     */
    private NavigatorAdapter navigatorAdapter = new BabyIndicatorAdapter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initView() {
        super.initView();

        // For example, a unitSize of 120 gives a padding of 15 and a square icon of 72, with 15 of
        // margin and 15 of inner padding on every side.
        int padding = unitSize / 8;
        int icoSize = unitSize * 3 / 5;
        final RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(icoSize, icoSize);
        logoParams.addRule(RelativeLayout.CENTER_VERTICAL);
        logoParams.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(logoParams);
        mBack.setPadding(padding, padding, padding, padding);

        mBack.setOnClickListener(view -> finish());

        // The height is 0.8 of unitSize, truncated by the int cast; 120 gives 96.
        mScroll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (unitSize * 0.8)));

        FragmentManager fManager = getSupportFragmentManager();
        BabyPagerAdapter pagerAdapter = new BabyPagerAdapter(fManager);
        //设置适配器
        mViewPager.setAdapter(pagerAdapter);
        // Opens on the first stage, the page built from stageIds[0].
        mViewPager.setCurrentItem(0);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);

        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * getItem builds a new MaterialFragment for a position's stage id.
     */
    private class BabyPagerAdapter extends FragmentPagerAdapter {

        public BabyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return stageTitles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return MaterialFragment.newInstance(stageIds[position]);
        }

        /**
         * FragmentPagerAdapter tags each fragment by this id, so returning the position makes it
         * reuse the fragment already held for that index instead of calling getItem again.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
