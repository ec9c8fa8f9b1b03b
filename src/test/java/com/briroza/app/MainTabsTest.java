/*
 * Checks MainActivity's bottom tab bar. It confirms the home tab starts checked, then clicks the
 * five tabs in order. For each tab it checks the label, that the tab becomes the checked button,
 * the fragment class in fl_fragment, and that every tab's top icon swaps between its checked and
 * unchecked drawable. The three arrays run in parallel, so entry i of each describes the same tab.
 */
package com.briroza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.briroza.AppTest;
import com.briroza.detail.H5Fragment;
import com.briroza.ny.center.MyTangramFragment;
import com.briroza.ny.main.MainFragment;
import com.briroza.ny.other.CategoryFragment;

import org.junit.Test;

/** Issue 2: MainActivity's bottom bar with the five default tabs. */
public class MainTabsTest extends AppTest {

    private static final int[] TABS = {R.id.rb_home, R.id.rb_category, R.id.rb_realtime_hot, R.id.rb_good_item, R.id.rb_welfare};
    private static final int[] TITLES = {R.string.tab_home, R.string.tab_category, R.string.tab_realtime_hot, R.string.tab_good_choice, R.string.tab_welfare};
    /**
     * The realtime-hot and good-item tabs both show an H5Fragment, so only the class is compared.
     */
    private static final Class<?>[] PAGES = {MainFragment.class, CategoryFragment.class, H5Fragment.class, H5Fragment.class, MyTangramFragment.class};

    @Test
    public void tappingEachTabChecksItShowsItsPageAndSwapsItsIcon() {
        MainActivity main = startMain();
        RadioGroup group = main.findViewById(R.id.rg_group);
        assertEquals(R.id.rb_home, group.getCheckedRadioButtonId());
        for (int i = 0; i < TABS.length; i++) {
            RadioButton tab = main.findViewById(TABS[i]);
            assertEquals(main.getString(TITLES[i]), tab.getText().toString());
            tab.performClick();
            // The condition never holds, so this waits the full 200 ms and lets the work posted by
            // the click finish before the checks.
            runUntil(() -> false, 200);
            assertEquals(TABS[i], group.getCheckedRadioButtonId());
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
            assertSame(PAGES[i], shown.getClass());
            // getCompoundDrawables()[1] is the top drawable, since the array runs left, top,
            // right, bottom; it is compared by identity with the shared tabIcons.
            for (int j = 0; j < TABS.length; j++) {
                RadioButton other = main.findViewById(TABS[j]);
                // slot j holds tab j's checked icon, slot j + 5 its unchecked one
                assertSame(MainActivity.tabIcons[j == i ? j : j + 5], other.getCompoundDrawables()[1]);
            }
        }
    }
}
