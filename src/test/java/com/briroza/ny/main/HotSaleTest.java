/*
 * Robolectric tests for the page reached by the home tab's second title: its banner, header
 * shortcuts, video strip, four list tabs, move-top buttons, refresh and recreation. hotPage()
 * clicks that title, then polls the home fragment's children until a TjFragment has its video
 * goods and its first list tab has results. tab() finds list pages of the inner pager by tag.
 * Unlike HomeTabTest, tap() only clicks and waits, and started() checks the next started intent
 * separately, so a test can also assert that nothing started.
 */
package com.briroza.ny.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briroza.AppTest;
import com.briroza.app.MainActivity;
import com.briroza.detail.BannerListActivity;
import com.briroza.detail.DetailActivity;
import com.briroza.detail.H5Activity;
import com.briroza.detail.VideoDetailActivity;
import com.briroza.detail.VideoListActivity;
import com.briroza.ny.core.bean.BannerBean;
import com.briroza.ny.core.dialog.ProductDialog;
import com.briroza.ny.core.util.CacheStore;
import com.briroza.standin.StandInServer;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Issue 5: the hot-sale page, reached from the home tab's title "热销". */
public class HotSaleTest extends AppTest {

    /**
     * Application context used for CacheStore writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts the app, taps the home tab's second title and waits for the page and its first tab. */
    private TjFragment hotPage() {
        // Written before startMain so the value is already in CacheStore when the activity starts.
        CacheStore.put(app, "user_argument", true);
        return hotPage(startMain());
    }

    /**
     * The overload taking an activity lets the recreation test wait for the page again on the
     * rebuilt activity.
     */
    private static TjFragment hotPage(MainActivity main) {
        TabLayout titles = main.findViewById(R.id.main_tab_layout);
        titles.getTabAt(1).view.performClick();
        MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentById(com.briroza.app.R.id.fl_fragment);
        // A one-element array lets the lambda store the fragment; forEach keeps the last
        // TjFragment found.
        TjFragment[] hot = new TjFragment[1];
        assertTrue(runUntil(() -> {
            home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof TjFragment)
                    .forEach(f -> hot[0] = (TjFragment) f);
            // goodsList holds the video goods and searchList the first tab's results; both must be
            // present before a test runs.
            return hot[0] != null && hot[0].goodsList != null && tab(hot[0], 0) != null && tab(hot[0], 0).searchList.size() > 0;
        }, 10_000));
        answered();
        return hot[0];
    }

    private static TjListFragment tab(TjFragment hot, int i) {
        // Inner pager pages use the same FragmentPagerAdapter tag scheme as the home pager, keyed
        // by tj_view_pager.
        return (TjListFragment) hot.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.tj_view_pager + ":" + i);
    }

    private static void tap(View view) {
        view.performClick();
        // The condition never holds, so this waits the full 200 ms for click handlers and posted
        // work.
        runUntil(() -> false, 200);
    }

    private static Intent started(Class<?> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void bannerShowsTheServerBannersAndATapOpensItsGoods() {
        TjFragment hot = hotPage();
        // The server sends three banners.
        assertEquals(3, hot.bannerImages.size());
        // The banner's first child holds its pages; tapping the first page sends goods JSON with a
        // "sid" key.
        ViewGroup pages = (ViewGroup) hot.banner.getChildAt(0);
        tap(pages.getChildAt(0));
        assertTrue(started(DetailActivity.class).getStringExtra("data").contains("\"sid\""));
    }

    @Test
    public void bannerTypesRouteToTheSectionListAndThePddPage() {
        TjFragment hot = hotPage();
        // Replaces the loaded banners, so OnBannerClick(i) reads these beans: btype 2, 4 and 3.
        hot.bannerList = Arrays.asList(banner(2, "7"), banner(4, "https://mobile.yangkeduo.com/x"), banner(3, ""));
        hot.OnBannerClick(0);
        Intent section = started(BannerListActivity.class);
        // For btype 2 the links text "7" becomes the int extra section 7, and the bean name "b2"
        // becomes the title.
        assertEquals(7, section.getIntExtra("section", 0));
        assertEquals("b2", section.getStringExtra("title"));
        hot.OnBannerClick(1);
        // For btype 4 the links text is passed unchanged as "url" to H5Activity.
        assertEquals("https://mobile.yangkeduo.com/x", started(H5Activity.class).getStringExtra("url"));
        hot.OnBannerClick(2);
        // btype 3 with empty links starts nothing, so nextStarted returns null.
        assertNull(nextStarted());
    }

    private static BannerBean banner(int btype, String links) {
        BannerBean bean = new BannerBean();
        bean.setBtype(btype);
        bean.setLinks(links);
        // Naming each bean after its btype lets the title check tell which bean was routed.
        bean.setBname("b" + btype);
        return bean;
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        View header = hotPage().header;
        int[] materials = {R.id.tj_ic_a, R.id.tj_ic_b, R.id.tj_dy_a, R.id.tj_dy_b, R.id.tj_dy_d};
        // Paired with materials by index; each shortcut must send its own mid to MaterialActivity.
        String[] mids = {"3786", "9660", "4093", "4092", "4094"};
        for (int i = 0; i < materials.length; i++) {
            tap(header.findViewById(materials[i]));
            assertEquals(mids[i], started(MaterialActivity.class).getStringExtra("mid"));
        }
        tap(header.findViewById(R.id.tj_ic_c));
        started(NineActivity.class);
        tap(header.findViewById(R.id.tj_ic_d));
        started(MiaoshaActivity.class);
        tap(header.findViewById(R.id.tj_dy_c));
        started(BabyActivity.class);
        tap(header.findViewById(R.id.tj_video_more_layout));
        started(VideoListActivity.class);
    }

    @Test
    public void videoStripShowsVideoGoodsAndATapOpensTheVideoDetail() {
        TjFragment hot = hotPage();
        // Video goods are requested with type=2.
        assertTrue(requested("goods/video?") && requested("type=2"));
        assertEquals(hot.goodsList.size(), hot.videoAdapter.getData().size());
        // The video strip has no header, so position 0 is goodsList index 0.
        hot.videoRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        String data = started(VideoDetailActivity.class).getStringExtra("data");
        assertTrue(data.contains(hot.goodsList.get(0).getItemid()));
    }

    @Test
    public void fourTabsLoadTheirListsAndLoadMoreAppends() {
        TjFragment hot = hotPage();
        assertTrue(requested("goods/recommend"));
        // Walks three levels into the indicator to reach its row of title views, one per tab.
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) hot.mIndicator.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals(4, titles.getChildCount());
        tap(titles.getChildAt(2));
        assertEquals(2, hot.mViewPager.getCurrentItem());
        // Tab 2 loads its first 10 goods from the rank endpoint with type=3.
        assertTrue(runUntil(() -> tab(hot, 2) != null && tab(hot, 2).searchList.size() == 10, 5_000));
        assertTrue(requested("goods/rank?channel=official&page=1&type=3"));
        assertTrue(hot.mSmartRefresh.autoLoadMore());
        advance(1_000);
        // Load-more on the page's shared refresh layout appends a second page to the current tab
        // only.
        assertTrue(runUntil(() -> tab(hot, 2).rankAdapter.getData().size() > 10, 5_000));
        assertTrue(requested("page=2&type=3"));
    }

    @Test
    public void moveTopScrollsTheTabListBackUp() {
        TjListFragment list = tab(hotPage(), 0);
        // Scrolling 3 000 px down shows the tab's move-top button.
        list.searchRecyclerView.scrollBy(0, 3_000);
        assertEquals(View.VISIBLE, list.baseActivityMoveTop.getVisibility());
        tap(list.baseActivityMoveTop);
        advance(3_000);
        // After the tap and 3 000 ms of virtual time, the list is back at the top and the button
        // hides again.
        assertEquals(View.GONE, list.baseActivityMoveTop.getVisibility());
        assertEquals(0, ((LinearLayoutManager) list.searchRecyclerView.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void pageMoveTopShowsOnceThePageIsScrolledDownAndBringsItBack() {
        TjFragment hot = hotPage();
        assertEquals(View.GONE, hot.moveTop.getVisibility());
        View page = hot.getView().findViewById(R.id.tj_app_bar);
        // a finger on the header's first icon drags the page up
        View icon = hot.getView().findViewById(R.id.tj_ic_a);
        // The icon's bounds are mapped into the root view's coordinates so the touch starts on the
        // icon.
        Rect at = new Rect();
        icon.getDrawingRect(at);
        ((ViewGroup) hot.getView()).offsetDescendantRectToMyCoords(icon, at);
        long start = SystemClock.uptimeMillis();
        float x = at.centerX(), y = at.centerY();
        hot.getView().dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart, each 30 px higher, followed by an up event 300 px above the
        // start, make an upward drag.
        for (int i = 1; i <= 10; i++) {
            hot.getView().dispatchTouchEvent(MotionEvent.obtain(start, start + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        hot.getView().dispatchTouchEvent(MotionEvent.obtain(start, start + 200, MotionEvent.ACTION_UP, x, y - 300, 0));
        advance(1_000);
        // A negative app-bar top shows the header was scrolled off; only then is moveTop visible.
        assertTrue(page.getTop() < 0);
        assertEquals(View.VISIBLE, hot.moveTop.getVisibility());
        tap(hot.moveTop);
        advance(1_000);
        assertEquals(0, page.getTop());
        assertEquals(View.GONE, hot.moveTop.getVisibility());
    }

    @Test
    public void itemTapOpensTheDetailOrTheQuickDialogInDetailMode1() {
        // Set before hotPage() so the activity starts in showFlag mode 0.
        StandInServer.setConfig("showFlag", "0");
        TjListFragment list = tab(hotPage(), 0);
        RecyclerView recycler = list.searchRecyclerView;
        // This list has no header, so position 0 is searchList index 0, whose item_id arrives as
        // "sid".
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = started(DetailActivity.class);
        assertEquals(list.searchList.get(0).getItem_id(), detail.getStringExtra("sid"));
        assertTrue(detail.getExtras().get("fcode") instanceof Float);
        startWithShowFlag("1");
        // After startWithShowFlag("1") a tap on the next row opens a ProductDialog instead.
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProductDialog);
    }

    @Test
    public void pullToRefreshReloadsEveryTab() {
        TjFragment hot = hotPage();
        // Clearing first means the checks below see only the refresh's requests.
        StandInServer.clearRequests();
        assertTrue(hot.mSmartRefresh.autoRefresh());
        advance(1_000);
        // One pull reloads the recommend list, the type=2 rank page from page 1, and the video
        // strip.
        assertTrue(runUntil(() -> requested("goods/recommend") && requested("page=1&type=2") && requested("goods/video"), 5_000));
    }

    @Test
    public void recommendTabReloadsOnPullAfterALoadMore() {
        TjFragment hot = hotPage();
        assertTrue(hot.mSmartRefresh.autoLoadMore());
        advance(1_000);
        // Lets the load-more's answers arrive before the refresh, so the refresh follows a
        // completed load-more.
        answered();
        advance(1_000);
        StandInServer.clearRequests();
        assertTrue(hot.mSmartRefresh.autoRefresh());
        advance(1_000);
        assertTrue(runUntil(() -> requested("goods/recommend"), 5_000));
    }

    @Test
    public void hotPageListsItsTabsAgainWhenTheScreenIsRecreated() {
        CacheStore.put(app, "user_argument", true);
        // setup() runs the activity through resume; the controller is kept so recreate() can be
        // called on it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        answered();
        hotPage(main.get());
        answered();
        // recreate() rebuilds the activity, and main.get() then returns the new one, whose hot
        // page must load its first tab again.
        main.recreate();
        answered();
        assertTrue(tab(hotPage(main.get()), 0).searchList.size() > 0);
    }
}
