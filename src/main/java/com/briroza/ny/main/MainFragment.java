/*
 * Sets up the home screen's pager and tab strip. The pager adapter serves a recommend page at 0, a
 * hot-sale page at 1, then one page per loaded category, with titles kept in a sparse array. The
 * category request starts after the adapter and tabs exist, and its callback receives this
 * fragment, which is the only path shown for changing the categories and titles. TitleTabs.refresh
 * links the tab strip to the pager, so the tabs mirror the adapter's count and titles.
 */
package com.briroza.ny.main;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briroza.ny.core.bean.HdkCat;
import com.briroza.ny.core.http.HttpClient;
import com.google.android.material.tabs.TabLayout;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: title 0 is the recommend page, then the hot-sale page, then one SubFragment per
 * category that MainCategoryCallback brings from the server.
 */
public class MainFragment extends RxFragment {

    /**
     * Pages from index 2 on map to these in order, so page 2 shows categories[0].
     */
    List<HdkCat> categories = new ArrayList<>();
    /**
     * Keyed by title index; key 0, the recommend title, is put in during view creation.
     */
    SparseArray<String> titles = new SparseArray<>();
    CategoryPagerAdapter adapter;
    TitleTabs tabs;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fg_main, container, false);
        ViewPager pager = root.findViewById(R.id.main_view_pager);
        titles.put(0, getString(R.string.pages_recommend));
        adapter = new CategoryPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        tabs = new TitleTabs(root.findViewById(R.id.main_tab_layout), pager);
        tabs.refresh();
        HttpClient.getCategories(new MainCategoryCallback(this));
        return root;
    }

    /** The tab strip; refresh() rebuilds its titles from the pager's adapter. */
    static final class TitleTabs {
        final TabLayout tabLayout;
        final ViewPager pager;

        TitleTabs(TabLayout tabLayout, ViewPager pager) {
            this.tabLayout = tabLayout;
            this.pager = pager;
        }

        void refresh() {
            // setupWithViewPager rebuilds the tabs from the adapter's current count and page
            // titles, so calling it again picks up any changes.
            tabLayout.setupWithViewPager(pager);
        }
    }

    class CategoryPagerAdapter extends FragmentPagerAdapter {
        CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return HomeTJFragment.newInstance();
            }
            // position − 2 indexes categories, so the page count must not exceed the number of
            // categories plus 2.
            return position == 1 ? new TjFragment() : SubFragment.newInstance(categories.get(position - 2));
        }

        @Override
        public int getCount() {
            // With only the recommend title the count is 2: the recommend page and the hot-sale
            // page.
            return titles.size() + 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 1 always shows the hot title. Other positions read the sparse-array entry
            // at index position − 1, clamped to 0, so both position 0 and position 2 map to the
            // entries at indexes 0 and 1 respectively.
            return position == 1 ? getString(R.string.pages_hot) : titles.valueAt(Math.max(0, position - 1));
        }
    }
}
