/*
 * Drives the goods list screens under Robolectric against StandInServer. Each test opens a screen
 * through open, waits with runUntil or advance for its list to fill, then taps rows or titles and
 * checks the Intent that was started. The static helpers are shared across the tests: open builds
 * and sets up an activity, tap clicks and waits, item reaches a laid-out row, titled finds an
 * indicator title by its text, and page and nineTab pick a child fragment by one of its arguments.
 * Some tests stop the server part-way through to check that a failed load keeps what the list
 * already shows.
 */
package com.briroza.ny.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.briroza.AppTest;
import com.briroza.detail.DetailActivity;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.bean.ZtkBean;
import com.briroza.ny.core.config.TitleProvider;
import com.briroza.ny.core.dialog.ProductDialog;
import com.briroza.ny.core.util.CacheStore;
import com.briroza.ny.core.util.UrlConfig;
import com.briroza.standin.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;

/** Issue 6: the goods list screens the home opens: material, 9.9, mother-and-baby, flash sale. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListScreensTest extends AppTest {

    /**
     * Application context, used to build intents and to read the stage title strings that the
     * indicators show.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Sets the intent's component to the requested class, so callers pass a bare Intent that holds
     * only extras. setup drives the activity through create, start, resume and visible before the
     * wait.
     */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        // The condition is never true, so this call only gives queued main-thread work and the
        // first requests a span of 300 to run before the activity is returned.
        runUntil(() -> false, 300);
        return activity;
    }

    /**
     * performClick runs the listener at once. The wait after it gives posted work, such as a
     * started activity or a shown dialog, time to happen before the caller checks it.
     */
    public static void tap(View view) {
        view.performClick();
        runUntil(() -> false, 200);
    }

    public static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, and
        // then itemView throws a NullPointerException. The short advance lets layout catch up
        // first, but a row off screen still fails.
        advance(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View titled(View root, String text) {
        // On a TextView, findViewsWithText matches text that contains the string, ignoring case,
        // and the first match wins. When nothing matches, found.get(0) throws
        // IndexOutOfBoundsException.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * NineSubFragment pages are told apart by their index argument and every other type by mid.
     * String.valueOf turns the stored value into text, so "0" matches an int 0, and a missing key
     * gives "null". A fragment with no arguments throws on getArguments().get. The method returns
     * null when no page matches, for example a ViewPager page that has not been created yet.
     */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F page(FragmentManager fm, Class<F> type, String arg) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && arg.equals(String.valueOf(f.getArguments().get(type == NineSubFragment.class ? "index" : "mid")))) return (F) f;
        }
        return null;
    }

    /**
     * The tab pages live in the child manager of the NineFragment that fills R.id.nine_layout, not
     * in the activity's manager.
     */
    static NineSubFragment nineTab(NineActivity screen, String index) {
        NineFragment nine = (NineFragment) screen.getSupportFragmentManager().findFragmentById(R.id.nine_layout);
        return page(nine.getChildFragmentManager(), NineSubFragment.class, index);
    }

    /**
     * The detail Intent carries the item as JSON in its data extra. Parsing it back to a WareBean
     * and taking getSid lets tests compare the item that was opened with the one that was tapped.
     */
    static String sid(Intent detail) {
        return JSON.parseObject(detail.getStringExtra("data"), WareBean.class).getSid();
    }

    @Test
    public void materialListShowsTheFeedOfItsIdAndOpensTheDetail() throws Exception {
        MaterialActivity screen = open(MaterialActivity.class, new Intent().putExtra("mid", "3786").putExtra("title", "好物"));
        assertTrue(runUntil(() -> screen.items.size() == 4, 10_000));
        assertTrue(requested("mid=3786"));
        assertEquals("好物", screen.mTitle.getText().toString());
        screenshot(screen, "6-material");
        // Row 1 holds the first item, because the assertion below compares it with items.get(0).
        // This list therefore has one row ahead of its items.
        tap(item(screen.mRecyclerView, 1));
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(screen.items.get(0).getItem_id(), sid(detail));
        tap(screen.mBack);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nineTabsListTheirGoodsAndOpenTheDetail() throws Exception {
        NineActivity screen = open(NineActivity.class, new Intent());
        NineFragment nine = (NineFragment) screen.getSupportFragmentManager().findFragmentById(R.id.nine_layout);
        // The ViewPager has one page per title in TitleProvider.getNineTitles.
        assertEquals(TitleProvider.getNineTitles().size(), nine.mViewPager.getAdapter().getCount());
        NineSubFragment pick = nineTab(screen, "0");
        assertTrue(runUntil(() -> pick.items != null, 10_000));
        // Each getQuanhou_jiage is parsed as a float and must be at most 9.9. A value that is not
        // numeric throws in parseFloat and fails the test.
        for (ZtkBean b : pick.items) assertTrue(Float.parseFloat(b.getQuanhou_jiage()) <= 9.9f);
        screenshot(screen, "6-nine");
        // these titles fit, so they share the strip's width
        assertEquals(titled(nine.mIndicator, "食品").getWidth(), titled(nine.mIndicator, "女装").getWidth());
        // Tapping the 食品 title selects the page whose index argument is 5, which nineTab then
        // finds.
        tap(titled(nine.mIndicator, "食品"));
        NineSubFragment food = nineTab(screen, "5");
        assertTrue(runUntil(() -> food.items != null, 10_000));
        assertEquals(3, food.items.size());
        tap(item(food.mRecyclerView, 0));
        Intent detail = nextStarted();
        // The 0 default makes the test fail if the reqcode extra is missing.
        assertEquals(2019, detail.getIntExtra("reqcode", 0));
        assertEquals(food.items.get(0).getNum_iid(), sid(detail));
        tap(nine.backBtn);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void babyStagesEachShowTheirGridAndOpenTheDetail() throws Exception {
        BabyActivity screen = open(BabyActivity.class, new Intent());
        // There are six stage pages. The first stage's fragment has mid 4040 and the second has
        // mid 4041.
        assertEquals(6, screen.mViewPager.getAdapter().getCount());
        MaterialFragment first = page(screen.getSupportFragmentManager(), MaterialFragment.class, "4040");
        assertTrue(runUntil(() -> first.items.size() == 2, 10_000));
        screenshot(screen, "6-baby");
        tap(titled(screen.mIndicator, app.getString(R.string.muy_stage_b)));
        MaterialFragment second = page(screen.getSupportFragmentManager(), MaterialFragment.class, "4041");
        assertTrue(runUntil(() -> second.items.size() == 2, 10_000));
        // Here row 1 is items.get(1), so this grid has no leading row, unlike the material list.
        tap(item(second.mRecyclerView, 1));
        assertEquals(second.items.get(1).getItem_id(), sid(nextStarted()));
        tap(screen.mBack);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLoadMoreThatFailsAfterItsStageWasLeftKeepsTheGoods() {
        BabyActivity screen = open(BabyActivity.class, new Intent());
        MaterialFragment first = page(screen.getSupportFragmentManager(), MaterialFragment.class, "4040");
        assertTrue(runUntil(() -> first.items.size() == 2, 10_000));
        // With the server stopped before onLoadMore, the load-more request fails.
        StandInServer.stop();
        first.onLoadMore(first.mRefreshLayout);
        // two steps on, the first stage's views go
        titled(screen.mIndicator, app.getString(R.string.muy_stage_b)).performClick();
        titled(screen.mIndicator, app.getString(R.string.muy_stage_c)).performClick();
        // A null mRefreshLayout proves the failure reaches a fragment whose views were already
        // destroyed. After answered(), the two goods loaded earlier must still be there.
        assertNull(first.mRefreshLayout);
        answered();
        assertEquals(2, first.items.size());
    }

    @Test
    public void nineScreenRecreatedShowsOnePage() {
        ActivityController<NineActivity> nine = Robolectric.buildActivity(NineActivity.class, new Intent(app, NineActivity.class)).setup();
        answered();
        // recreate destroys and rebuilds the activity, and the restored FragmentManager already
        // holds a NineFragment. A count of 1 checks that re-creation does not add a second one.
        nine.recreate();
        answered();
        assertEquals(1, nine.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NineFragment).count());
    }

    @Test
    public void babyStageTitlesKeepTheirWidthAndTheStripBringsTheSelectedOneIntoView() {
        BabyActivity screen = open(BabyActivity.class, new Intent());
        int[] stages = {R.string.muy_stage_a, R.string.muy_stage_b, R.string.muy_stage_c, R.string.muy_stage_d, R.string.muy_stage_e, R.string.muy_stage_f};
        for (int stage : stages) {
            TextView title = (TextView) titled(screen.mIndicator, app.getString(stage));
            // Each stage title must be at least as wide as its text, measured with the view's own
            // Paint, plus its paddings, so no title is clipped.
            float needed = title.getPaint().measureText(title.getText().toString()) + title.getTotalPaddingLeft() + title.getTotalPaddingRight();
            assertTrue(title.getWidth() >= needed);
        }
        // Child 0 of the indicator is the view that scrolls. The last title ending past its width
        // starts off screen, and after page 5 is selected and time advances, the scroll must bring
        // that title's right edge inside the visible span.
        View strip = screen.mIndicator.getChildAt(0);
        View last = titled(screen.mIndicator, app.getString(R.string.muy_stage_f));
        assertTrue(last.getRight() > strip.getWidth());
        screen.mViewPager.setCurrentItem(5);
        advance(1_000);
        assertTrue(last.getRight() <= strip.getScrollX() + strip.getWidth());
    }

    @Test
    public void flashSalePageOpensTheDetailItsScriptAsksFor() throws Exception {
        MiaoshaActivity screen = open(MiaoshaActivity.class, new Intent());
        assertEquals(UrlConfig.getMiaoshaUrl(), shadowOf(screen.webview).getLastLoadedUrl());
        // The WebView registers the page's bridge under the name android, and openDetail is called
        // by reflection, as the page's script would call it.
        Object bridge = shadowOf(screen.webview).getJavascriptInterface("android");
        Method openDetail = bridge.getClass().getMethod("openDetail", String.class, int.class, int.class);
        // getMethod returns only public methods, but invoke still throws IllegalAccessException if
        // the bridge's class is not public. setAccessible lets the call go through.
        openDetail.setAccessible(true);
        openDetail.invoke(bridge, "610001", 5, 1);
        runUntil(() -> false, 200);
        Intent detail = nextStarted();
        // The three arguments come back in the detail Intent as the sid, fcode (read as a float)
        // and shop_type extras.
        assertEquals("610001", detail.getStringExtra("sid"));
        assertEquals(5f, detail.getFloatExtra("fcode", 0f), 0f);
        assertEquals(1, detail.getIntExtra("shop_type", 0));
    }

    @Test
    public void detailModeOneShowsTheProductDialogWithoutAnAd() {
        // With the show flag "1", a tapped item shows a ProductDialog instead of starting the
        // detail screen. Even with ad_switch cached as 1, the dialog's ad view and the screen's ad
        // container stay GONE.
        startWithShowFlag("1");
        CacheStore.put(app, "ad_switch", 1);
        MaterialActivity material = open(MaterialActivity.class, new Intent().putExtra("mid", "9660"));
        assertTrue(runUntil(() -> material.items.size() == 4, 10_000));
        tap(item(material.mRecyclerView, 1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProductDialog);
        assertEquals(View.GONE, material.detailDialog.findViewById(com.briroza.app.R.id.dlg_ad).getVisibility());
        assertEquals(View.GONE, material.adContainer.getVisibility());
        NineActivity nine = open(NineActivity.class, new Intent());
        NineSubFragment pick = nineTab(nine, "0");
        assertTrue(runUntil(() -> pick.items != null, 10_000));
        tap(item(pick.mRecyclerView, 1));
        assertTrue(pick.dialog.isShowing());
        // The Nine tab shows its own dialog as well. A null nextStarted() shows that no activity
        // was started for either tap.
        assertNull(nextStarted());
    }

    @Test
    public void materialLoadMoreEndsAfterTheLastPageAndRefreshStartsAgain() {
        MaterialActivity screen = open(MaterialActivity.class, new Intent().putExtra("mid", "3786"));
        // A pageIndex of 2 after the first load means the next page to ask for is 2.
        assertTrue(runUntil(() -> screen.pageIndex == 2, 10_000));
        // Clearing the recorded requests makes sure requested("page=2") can only match the
        // load-more request that follows.
        StandInServer.clearRequests();
        assertTrue(screen.mRefreshLayout.autoLoadMore());
        advance(1_000);
        assertTrue(runUntil(() -> requested("page=2"), 10_000));
        answered();
        advance(1_000);
        // The page=2 answer adds nothing, so there are still 4 items, and a second autoLoadMore is
        // refused. autoRefresh then starts over from page=1.
        assertEquals(4, screen.items.size());
        assertFalse(screen.mRefreshLayout.autoLoadMore());
        assertTrue(screen.mRefreshLayout.autoRefresh());
        advance(1_000);
        assertTrue(runUntil(() -> requested("page=1"), 10_000));
        // The list has not been scrolled, so moveTop is made visible by hand to check that tapping
        // it hides it again.
        screen.moveTop.setVisibility(View.VISIBLE);
        tap(screen.moveTop);
        assertEquals(View.GONE, screen.moveTop.getVisibility());
    }

    @Test
    public void listsWithNothingToShowShowTheEmptyState() {
        MaterialActivity material = open(MaterialActivity.class, new Intent().putExtra("mid", "1"));
        // mid 1 has no goods, so the adapter's empty layout shows 暂无数据. With the server stopped
        // afterwards, the Nine tab's failed load must show the same empty text.
        assertTrue(runUntil(() -> "暂无数据".equals(text(material.adapter.getEmptyLayout())), 10_000));
        StandInServer.stop();
        NineActivity nine = open(NineActivity.class, new Intent());
        NineSubFragment pick = nineTab(nine, "0");
        assertTrue(runUntil(() -> "暂无数据".equals(text(pick.adapter.getEmptyLayout())), 10_000));
    }

    /**
     * Reads the first child of an empty layout as a TextView. A layout whose first child is
     * another kind of view throws ClassCastException.
     */
    static String text(android.view.ViewGroup layout) {
        return ((TextView) layout.getChildAt(0)).getText().toString();
    }
}
