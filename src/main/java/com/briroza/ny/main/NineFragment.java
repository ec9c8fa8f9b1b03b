/*
 * Builds a tabbed screen with a header sized from the title height, a back button, and a ViewPager
 * whose pages are NineSubFragment instances, one per title from TitleProvider. A MagicIndicator
 * driven by TitleAdapter shows those titles with a white line indicator. ViewPagerHelper ties that
 * indicator to the pager. Both adapters take their count from the same titles list, so the strip
 * and the pager have the same number of tabs.
 */
package com.briroza.ny.main;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.briroza.ny.core.base.BaseFragment;
import com.briroza.ny.core.config.TitleProvider;
import com.briroza.ny.core.view.indicator.CommonNavigator;
import com.briroza.ny.core.view.indicator.MagicIndicator;
import com.briroza.ny.core.view.indicator.ViewPagerHelper;
import com.briroza.ny.core.view.indicator.base.NavigatorAdapter;
import com.briroza.ny.core.view.indicator.base.PagerIndicator;
import com.briroza.ny.core.view.indicator.base.PagerTitleView;
import com.briroza.ny.core.view.indicator.indicator.LinePagerIndicator;
import com.briroza.ny.core.view.indicator.view.SimplePagerTitleView;

import java.util.List;

public class NineFragment extends BaseFragment {

  @BindView(R2.id.nine_head_layout)
  RelativeLayout mHeadLayout;

  @BindView(R2.id.nine_tab_layout)
  MagicIndicator mIndicator;

  @BindView(R2.id.nine_view_pager)
  ViewPager mViewPager;

  @BindView(R2.id.nine_adv_content)
  RelativeLayout advContent;

  @BindView(R2.id.nine_back)
  ImageView backBtn;

  private List<String> titles;

  public NineFragment() {
    // The titles list is fetched once, when the fragment is constructed.
    titles = TitleProvider.getNineTitles();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fg_nine;
  }

  @Override
  protected void initViews() {
    super.initViews();
  }

  @Override
  protected void initLayout() {
    super.initLayout();
    mHeadLayout.setLayoutParams(
        new LinearLayout.LayoutParams(screenWidth, (int) (titleHeight * 2.2)));

    // The back button is four fifths of a title height, with an eighth of it as both margin and
    // padding; a title height of 100 gives an 80-pixel square with 12 on each side, since integer
    // division drops the remainder.
    int nineIconSize = titleHeight * 4 / 5;
    int padding = titleHeight / 8;
    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(nineIconSize, nineIconSize);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    params.setMargins(padding, padding, padding, padding);
    backBtn.setLayoutParams(params);
    backBtn.setPadding(padding, padding, padding, padding);

    // The child fragment manager ties the page fragments to this fragment rather than to the
    // activity.
    FragmentManager fm = getChildFragmentManager();
    TabPagerAdapter adapter = new TabPagerAdapter(fm);
    mViewPager.setAdapter(adapter);
    mViewPager.setCurrentItem(0);
    Context context = getContext();
    CommonNavigator commonNavigator = new CommonNavigator(context);
    commonNavigator.setAdapter(new TitleAdapter());
    mIndicator.setNavigator(commonNavigator);

    ViewPagerHelper.bind(mIndicator, mViewPager);
    adapter.notifyDataSetChanged();
  }

  @OnClick(R2.id.nine_back)
  public void onViewClicked() {
    // Closes the host activity, not just this fragment.
    getActivity().finish();
  }

  private class TabPagerAdapter extends FragmentPagerAdapter {
    public TabPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return titles.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
      // Each page receives its position, which the sub fragment reads as its tab index.
      return NineSubFragment.newInstance(position);
    }

    @Override
    public long getItemId(int position) {
      // FragmentPagerAdapter uses this id to tag and find a page's fragment, so each position gets
      // back its own fragment.
      return position;
    }
  }

  private class TitleAdapter extends NavigatorAdapter {

    @Override
    public int getCount() {
      return titles.size();
    }

    @Override
    public PagerIndicator getIndicator(Context context) {
      LinePagerIndicator indicator = new LinePagerIndicator(context);
      indicator.setMode(1);
      indicator.setColors(Color.WHITE);
      indicator.setRoundRadius(3);
      return indicator;
    }

    @Override
    public PagerTitleView getTitleView(Context context, final int index) {
      SimplePagerTitleView titleView = new SimplePagerTitleView(context);
      titleView.setNormalColor(Color.WHITE);
      titleView.setSelectedColor(getResources().getColor(com.briroza.detail.R.color.lightgray));
      titleView.setText(titles.get(index));
      titleView.setTextSize(13);
      titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
      titleView.setBackgroundColor(0);
      return titleView;
    }
  }
}
