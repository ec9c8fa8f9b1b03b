/*
 * Robolectric tests that drive MainActivity's home tab against StandInServer, covering the title
 * row, the template-built recommend feed and the category pages. home() stores the "user_argument"
 * flag and starts a fresh activity. page() finds a ViewPager child fragment by its tag. feed() and
 * category() wait with runUntil until that page has its first data. find() and has() walk the view
 * tree to pick out a cell by type and text. tap() clicks, waits 200 ms and checks the class of the
 * next started intent. Because each helper starts a new activity, tests change StandInServer's
 * files or config before calling feed() or category().
 */
package com.briroza.ny.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briroza.AppTest;
import com.briroza.app.MainActivity;
import com.briroza.detail.DetailActivity;
import com.briroza.detail.DtkRankListActivity;
import com.briroza.detail.H5Activity;
import com.briroza.detail.VideoDetailActivity;
import com.briroza.detail.VideoListActivity;
import com.briroza.ny.core.bean.HdkCat;
import com.briroza.ny.core.dialog.ProductDialog;
import com.briroza.ny.core.util.CacheStore;
import com.briroza.ny.main.view.CenterTopTextImageView;
import com.briroza.ny.main.view.CnxhHeaderView;
import com.briroza.ny.main.view.CountDownView;
import com.briroza.ny.main.view.GoodsItemViewSecondStyle;
import com.briroza.ny.main.view.ImageTextView;
import com.briroza.ny.main.view.RobGoodsItemView;
import com.briroza.ny.main.view.SingleBannerView;
import com.briroza.ny.main.view.TjHeaderView;
import com.briroza.ny.main.view.VideoListView;
import com.briroza.standin.StandInServer;
import com.google.android.material.tabs.TabLayout;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.card.StaggeredCard;
import com.tmall.wireless.tangram.structure.cell.BannerCell;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Issue 4: the home tab, its template feed and its category pages, from MainActivity's home tab. */
@Config(qualifiers = "h4000dp")
public class HomeTabTest extends AppTest {

    /**
     * Server path that tests overwrite with putFile to change which template the recommend feed
     * builds; feed() must run after the write so the new activity reads it.
     */
    private static final String REMOTE = "/app/template/net_home_tj_data_1.json";
    /**
     * Application context used for CacheStore writes and for reading string resources in
     * assertions.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by home() and reassigned on every call, so category() and the title-row test read the
     * TabLayout and ViewPager of the most recently started activity.
     */
    private MainActivity main;

    private MainFragment home() {
        // Written before startMain so the value is already in CacheStore when the activity starts.
        CacheStore.put(app, "user_argument", true);
        main = startMain();
        // The container id comes from the app module's R, while the tab and pager ids used
        // elsewhere come from this package's R.
        return (MainFragment) main.getSupportFragmentManager().findFragmentById(com.briroza.app.R.id.fl_fragment);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(MainFragment home, int i) {
        // "android:switcher:<pagerId>:<position>" is the tag FragmentPagerAdapter gives the pages
        // it adds, so i is a page position. The result is null until the pager has created that
        // page, and the unchecked cast only fails where the caller assigns it.
        return (T) home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_view_pager + ":" + i);
    }

    /** The recommend page once its last card holds the first page of ranked goods. */
    private HomeTJFragment feed() {
        MainFragment home = home();
        // Page 0 exists before its data arrives, so a non-null rankList is what marks the first
        // ranked page as loaded; the wait is bounded at 10 000 ms.
        assertTrue(runUntil(() -> page(home, 0) != null && ((HomeTJFragment) page(home, 0)).rankList != null, 10_000));
        return page(home, 0);
    }

    /** The category page at title i, after its first goods page. */
    private SubFragment category(int i) {
        MainFragment home = home();
        // Categories come from the server after start and only then get titles past the first two,
        // so clicking tab i any earlier could find no such tab.
        assertTrue(runUntil(() -> home.categories.size() > 0, 10_000));
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(i).view.performClick();
        // A non-null goodsList marks the category's first goods page as loaded, which later tests
        // need before reading pageNo or tapping rows.
        assertTrue(runUntil(() -> page(home, i) != null && ((SubFragment) page(home, i)).goodsList != null, 10_000));
        return page(home, i);
    }

    /** The first view of the type in the feed whose texts include text (any, when text is null). */
    private static <V extends View> V cell(HomeTJFragment feed, Class<V> type, String text) {
        // Only mRecycler is searched, so only cells the RecyclerView has laid out can be found;
        // the class's tall-screen qualifier lets more feed cells be bound at once.
        return find(feed.mRecycler, type, text);
    }

    /**
     * Depth-first, checking a view before its children, so an outer matching view wins over a
     * nested one of the same type. For example, an ImageTextView whose inner TextView reads "母婴"
     * is returned itself, because has() searches its descendants. The result is null when nothing
     * matches.
     */
    private static <V extends View> V find(View view, Class<V> type, String text) {
        if (type.isInstance(view) && (text == null || has(view, text))) {
            return type.cast(view);
        }
        // The instanceof test sits in the loop condition, so a leaf view runs zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean has(View view, String text) {
        // Matching is by substring. A view that is not a TextView matches when any TextView inside
        // it does; that check goes through find, which also tests the view itself.
        return view instanceof TextView ? ((TextView) view).getText().toString().contains(text)
                : find(view, TextView.class, text) != null;
    }

    private static Intent tap(View view, Class<?> screen) {
        view.performClick();
        // The condition never holds, so this waits out the full 200 ms and lets click handlers and
        // posted work run before the started intent is read.
        runUntil(() -> false, 200);
        Intent intent = nextStarted();
        // Full class names are compared, so an activity with the same simple name in another
        // package would fail.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeTabShowsRecommendHotThenTheServerCategoriesAndATitleTapSwitchesThePage() {
        MainFragment home = home();
        assertTrue(runUntil(() -> home.categories.size() == 6, 10_000));
        TabLayout titles = main.findViewById(R.id.main_tab_layout);
        assertEquals(8, titles.getTabCount());
        assertEquals(app.getString(R.string.pages_recommend), titles.getTabAt(0).getText().toString());
        assertEquals(app.getString(R.string.pages_hot), titles.getTabAt(1).getText().toString());
        for (int i = 0; i < 6; i++) {
            // Category j is shown at tab j + 2, after the recommend and hot titles.
            assertEquals(home.categories.get(i).getMainName(), titles.getTabAt(i + 2).getText().toString());
        }
        titles.getTabAt(3).view.performClick();
        // Tab 3 maps to pager page 3, which is created lazily, so the test waits for it.
        assertTrue(runUntil(() -> page(home, 3) != null, 5_000));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());
        // The page receives its HdkCat under "cat". Page 3 minus the two fixed titles gives
        // category index 1.
        HdkCat cat = (HdkCat) page(home, 3).getArguments().getSerializable("cat");
        assertEquals(home.categories.get(1).getMainName(), cat.getMainName());
    }

    @Test
    public void feedFillsTheTemplateFromTheServerPagesRankedGoodsOnLoadMoreAndReloadsOnPull() {
        HomeTJFragment feed = feed();
        List<Card> cards = feed.engine.getGroupBasicAdapter().getGroups();
        // The first card's first cell is a BannerCell whose mCells holds one cell per entry of
        // bannerList.
        assertEquals(feed.bannerList.size(), ((BannerCell) cards.get(0).getCells().get(0)).mCells.size());
        // Cards are told apart by their first cell's stringType; findFirst().get() throws if no
        // card has that type, failing the test.
        assertEquals(feed.videoGoodsList.size(), cards.stream().filter(c -> "VideoListView".equals(c.getCells().get(0).stringType)).findFirst().get().getCells().size());
        assertEquals(3, cards.stream().filter(c -> "RobGoodsItemView".equals(c.getCells().get(0).stringType)).findFirst().get().getCells().size());
        // The waterfall card is the last group, and its first page holds 10 ranked goods.
        Card flow = cards.get(cards.size() - 1);
        assertTrue(flow instanceof StaggeredCard);
        assertEquals(10, flow.getCells().size());
        // autoLoadMore returns true only when it actually starts a load, which is why it is
        // asserted.
        assertTrue(feed.refreshLayout.autoLoadMore());
        advance(1_000);
        // pageIndex holds the next page to request: page 2 is requested and appended, leaving it
        // at 3.
        assertTrue(runUntil(() -> flow.getCells().size() > 10 && feed.pageIndex == 3, 5_000));
        assertTrue(requested("goods/rank?channel=official&page=2"));
        advance(1_000);
        // Requests are cleared after the load so the checks below see only the pull-to-refresh
        // calls.
        StandInServer.clearRequests();
        assertTrue(feed.refreshLayout.autoRefresh());
        advance(1_000);
        // A pull reloads banners and rob goods, and restarts ranked goods at page 1.
        assertTrue(runUntil(() -> requested("app/banners") && requested("goods/rob") && requested("goods/rank?channel=official&page=1"), 5_000));
    }

    @Test
    public void cellsShowTheirDataAndATapOpensWhatTheRoutingNames() {
        HomeTJFragment feed = feed();
        // A banner tap sends the goods as a JSON string in "data", checked only for a "sid" key.
        assertTrue(tap(cell(feed, SingleBannerView.class, null), DetailActivity.class).getStringExtra("data").contains("\"sid\""));
        tap(cell(feed, ImageTextView.class, "九块九"), NineActivity.class);
        tap(cell(feed, ImageTextView.class, "母婴"), BabyActivity.class);
        tap(cell(feed, ImageTextView.class, "限时秒杀"), MiaoshaActivity.class);
        tap(cell(feed, ImageTextView.class, "视频好物"), VideoListActivity.class);
        tap(cell(feed, ImageTextView.class, "排行榜"), DtkRankListActivity.class);
        // This icon sends its fixed mid "13367" to MaterialActivity.
        assertEquals("13367", tap(cell(feed, ImageTextView.class, "女装"), MaterialActivity.class).getStringExtra("mid"));
        // Opens a page bundled in the app's assets through H5Activity's "link" extra.
        assertEquals("file:///android_asset/announce.html", tap(cell(feed, ImageTextView.class, "用户协议"), H5Activity.class).getStringExtra("link"));
        // The "title" extra differs from the cell's label, so it comes from the cell's data rather
        // than its visible text.
        assertEquals("食品", tap(cell(feed, CenterTopTextImageView.class, "零食"), MaterialActivity.class).getStringExtra("title"));
        // The header itself is not clicked; only its "more" layout routes to VideoListActivity.
        tap(cell(feed, TjHeaderView.class, null).findViewById(R.id.tg_tj_video_more_layout), VideoListActivity.class);
        tap(cell(feed, CountDownView.class, null), MiaoshaActivity.class);
        String video = feed.videoGoodsList.get(0).getItemshorttitle();
        // The video cell is found by the first video's short title, and the same title must appear
        // in the JSON sent to VideoDetailActivity.
        assertTrue(tap(cell(feed, VideoListView.class, video), VideoDetailActivity.class).getStringExtra("data").contains(video));
        String robId = feed.templateArray.optJSONObject(0).optString("goodsId");
        // templateArray holds the rob goods; the first entry's dtitle finds its cell, and its
        // goodsId must arrive as "sid".
        assertEquals(robId, tap(cell(feed, RobGoodsItemView.class, feed.templateArray.optJSONObject(0).optString("dtitle")), DetailActivity.class).getStringExtra("sid"));
        String ranked = feed.rankList.get(0).getItemshorttitle();
        Intent detail = tap(cell(feed, GoodsItemViewSecondStyle.class, ranked), DetailActivity.class);
        assertEquals(feed.rankList.get(0).getItemid(), detail.getStringExtra("sid"));
        // getExtras().get is used because getFloatExtra would return a default and could not show
        // that the stored value is a Float.
        assertTrue(detail.getExtras().get("fcode") instanceof Float);
    }

    @Test
    public void remoteTemplateIsUsedOnlyInsideItsVersionWindow() {
        // Template body without its opening and versionCode, so the two putFile calls below differ
        // only in versionCode. It holds one header titled "remote" and an empty waterfall that
        // loads "rank".
        String cards = ",\"templateName\":\"net\",\"template\":[{\"type\":\"container-oneColumn\",\"itemType\":\"CnxhHeaderView\","
                + "\"items\":[{\"type\":\"CnxhHeaderView\",\"title\":\"remote\"}]},{\"type\":\"container-waterfall\",\"load\":\"rank\","
                + "\"itemType\":\"GoodsItemViewSecondStyle\",\"style\":{\"column\":2},\"items\":[]}]}";
        StandInServer.putFile(REMOTE, "{\"versionCode\":6115" + cards);
        // With versionCode 6115 the remote header is shown.
        assertTrue(cell(feed(), CnxhHeaderView.class, "remote") != null);
        StandInServer.putFile(REMOTE, "{\"versionCode\":6117" + cards);
        // A fresh activity fetches the file again; with 6117 the remote header is absent, and the
        // local template's ImageTextView cells show instead.
        HomeTJFragment local = feed();
        assertTrue(cell(local, CnxhHeaderView.class, "remote") == null && cell(local, ImageTextView.class, null) != null);
    }

    @Test
    public void anEmptyOrBrokenRemoteTemplateFallsBackToTheLocalOne() {
        // An empty body and, below, a body cut off mid-value both leave the local template in use,
        // detected by its ImageTextView cells.
        StandInServer.putFile(REMOTE, "");
        assertTrue(cell(feed(), ImageTextView.class, null) != null);
        StandInServer.putFile(REMOTE, "{\"versionCode\":");
        assertTrue(cell(feed(), ImageTextView.class, null) != null);
    }

    @Test
    public void feedShowsTheRobGoodsWhenTheServerHasFewerThanFour() throws Exception {
        // Reads the server's goods file relative to the working directory and keeps only its first
        // three goods.
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/goods.json").toPath()), StandardCharsets.UTF_8));
        data.put("goods", data.getJSONArray("goods").subList(0, 3));
        // The temp file is removed when the JVM exits.
        File three = File.createTempFile("goods", ".json");
        three.deleteOnExit();
        Files.write(three.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        // Set before pointAtStandIn() and feed() so both run with it, and cleared in finally so
        // later tests get the default goods file even if an assert fails.
        System.setProperty("standin.goods", three.getPath());
        try {
            pointAtStandIn();
            HomeTJFragment feed = feed();
            // All three goods become template entries, and the third still gets a visible cell.
            assertEquals(3, feed.templateArray.length());
            assertTrue(cell(feed, RobGoodsItemView.class, feed.templateArray.optJSONObject(2).optString("dtitle")) != null);
        } finally {
            System.clearProperty("standin.goods");
        }
    }

    @Test
    public void everyRegisteredCellTypeIsBuiltAndShowsItsData() throws Exception {
        // Each name is both the JSON "type" of an item and a class in com.briroza.ny.main.view,
        // loaded by Class.forName below.
        String[] types = {"BannerImageView", "AdvContentView", "GoodsItemView", "SingleTextView", "SingleImageView",
                "CenterTopTextImageView", "CenterBottomTextImageView", "CenterTopOneTextImageView", "ListHeaderView", "CountDownView",
                "CountDown2View", "RobGoodsItemView", "RobGoodsItem2View", "RobGoodsItem3View", "CjbkHeaderView", "XsmsHeaderView",
                "CjfHeaderView", "CjfBottomView", "CnxhHeaderView", "GoodsItemViewHorizontalStyle", "SingleBannerView", "ImageTextView"};
        // Subset of types whose view is expected to show its title text; the others are only
        // checked for being built.
        String[] titled = {"GoodsItemView", "SingleTextView", "CenterTopTextImageView", "CenterBottomTextImageView", "CenterTopOneTextImageView",
                "CountDownView", "CountDown2View", "RobGoodsItemView", "CjbkHeaderView", "CjfHeaderView", "CjfBottomView", "CnxhHeaderView",
                "GoodsItemViewHorizontalStyle", "ImageTextView"};
        StringBuilder items = new StringBuilder();
        for (String type : types) {
            // One item per type carries the same "t-<type>" text under title, itemshorttitle and
            // dtitle, so whichever field a view reads shows it. endTime is one hour ahead so
            // countdown views have time left.
            items.append(items.length() == 0 ? "" : ",").append("{\"type\":\"").append(type).append("\",\"title\":\"t-").append(type)
                    .append("\",\"itemshorttitle\":\"t-").append(type).append("\",\"dtitle\":\"t-").append(type)
                    .append("\",\"imgUrl\":\"https://cdn.shop.example/img/c.png\",\"mainPic\":\"https://cdn.shop.example/img/c.png\",")
                    .append("\"itempic\":\"https://cdn.shop.example/img/c.png\",\"actualPrice\":9.9,\"itemprice\":19.9,\"widthRatio\":1,")
                    .append("\"heightRatio\":0.5,\"endTime\":").append(System.currentTimeMillis() + 3_600_000L).append("}");
        }
        // versionCode 6116 must be accepted, since the test depends on the remote template being
        // shown.
        StandInServer.putFile(REMOTE, "{\"versionCode\":6116,\"templateName\":\"all\",\"template\":[{\"type\":\"container-oneColumn\",\"items\":["
                + items + "]},{\"type\":\"container-waterfall\",\"load\":\"rank\",\"itemType\":\"GoodsItemView\",\"style\":{\"column\":2},\"items\":[]}]}");
        HomeTJFragment feed = feed();
        for (String type : types) {
            // asSubclass throws if a named class is not a View, failing with that exception.
            Class<? extends View> view = Class.forName("com.briroza.ny.main.view." + type).asSubclass(View.class);
            assertTrue(type, cell(feed, view, null) != null);
            // Passes when the type is untitled or its view shows "t-<type>"; the type name is the
            // assertion message so a failure names the cell.
            assertTrue(type, !Arrays.asList(titled).contains(type) || cell(feed, view, "t-" + type) != null);
        }
    }

    @Test
    public void aFailedLoadShowsTheNetworkToast() {
        // Stopped before home() so the first loads fail; the toast text must match exactly.
        StandInServer.stop();
        home();
        assertTrue(runUntil(() -> "网络加载失败".equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }

    @Test
    public void categoryPageShowsItsSubCategoriesAndGoodsAndPagesThem() {
        // Tab 2 is the first server category, categories.get(0).
        SubFragment sub = category(2);
        HdkCat cat = (HdkCat) sub.getArguments().getSerializable("cat");
        assertTrue(requested("cid=" + cat.getCid()));
        // The header's sub-category grid has one item per entry of cat.getList().
        assertEquals(cat.getList().size(), find(sub.listAdapter.getHeaderLayout(), RecyclerView.class, null).getAdapter().getItemCount());
        assertEquals(sub.goodsList.size(), sub.listAdapter.getData().size());
        // pageNo holds the next page to request, so after the first page it is 2.
        assertEquals(2, sub.pageNo);
        // Calls the listener methods directly instead of dragging the refresh layout.
        sub.onLoadMore(sub.mSmartRefresh);
        assertTrue(runUntil(() -> requested("page=2"), 5_000));
        sub.onRefresh(sub.mSmartRefresh);
        // A refresh reloads page 1, which leaves pageNo back at 2.
        assertTrue(runUntil(() -> sub.pageNo == 2, 5_000));
    }

    @Test
    public void categoryPageShowsTheSubCategoriesOfEveryGroupTheServerSends() {
        SubFragment sub = category(2);
        assertEquals("女装", ((HdkCat) sub.getArguments().getSerializable("cat")).getMainName());
        RecyclerView grid = find(sub.listAdapter.getHeaderLayout(), RecyclerView.class, null);
        // This category's data yields two grid items, whose texts include both names below.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertTrue(has(grid, "连衣裙"));
        assertTrue(has(grid, "卫衣"));
    }

    @Test
    public void subCategoryTapReloadsByItsNameAndAFailureShowsTheEmptyState() {
        SubFragment sub = category(2);
        RecyclerView grid = find(sub.listAdapter.getHeaderLayout(), RecyclerView.class, null);
        int all = sub.goodsList.size();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first sub-category requests cid=-1 and replaces the list with fewer goods
        // than the full category had.
        assertTrue(runUntil(() -> requested("cid=-1") && sub.goodsList.size() < all, 5_000));
        StandInServer.stop();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // With the server stopped, a second tap fails and the adapter's empty layout shows the
        // not-found text.
        assertTrue(runUntil(() -> find(sub.listAdapter.getEmptyLayout(), TextView.class, "没有找到您要的宝贝") != null, 5_000));
    }

    @Test
    public void goodsTapOpensTheDetailOrTheQuickDialogInDetailMode1() {
        // Set before category() so the new activity starts in showFlag mode 0.
        StandInServer.setConfig("showFlag", "0");
        SubFragment sub = category(2);
        // Adapter position 1 is goodsList index 0, because the sub-category header takes position
        // 0.
        sub.mRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("data").contains(sub.goodsList.get(0).getItemid()));
        // shop_type is 1 for shoptype "B" and 0 otherwise; the -1 default catches a missing extra.
        assertEquals("B".equals(sub.goodsList.get(0).getShoptype()) ? 1 : 0, detail.getIntExtra("shop_type", -1));
        startWithShowFlag("1");
        sub.mRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        // After startWithShowFlag("1") the same tap shows a ProductDialog instead of starting an
        // activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProductDialog);
    }
}
