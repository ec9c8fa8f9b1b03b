/*
 * Covers the rank, video and banner goods screens. The helpers open, item and tap are imported
 * from the main package's ListScreensTest, which has the same simple name as this class. Each test
 * opens a screen, waits for StandInServer's answer to fill the screen's list, and saves a
 * screenshot under native graphics mode. It then taps an item and checks the intent the screen
 * starts. That intent carries either a sid and shop_type for a detail, or the goods as JSON in
 * "data".
 */
package com.briroza.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.briroza.ny.main.ListScreensTest.item;
import static com.briroza.ny.main.ListScreensTest.open;
import static com.briroza.ny.main.ListScreensTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.briroza.AppTest;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.bean.tk.HdkGoodsListDataBean;
import com.briroza.standin.StandInServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** Issue 6: the rank, video and banner goods screens the home opens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListScreensTest extends AppTest {

    /**
     * Peeks rather than takes, so the intent stays queued for the nextStarted call that follows.
     */
    private boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    @Test
    public void rankListShowsTheRankedGoodsAndOpensOne() throws Exception {
        DtkRankListActivity rank = open(DtkRankListActivity.class, new Intent());
        // Twelve ranked goods fill the list. Order by month sales is checked only for the first
        // pair.
        assertTrue(runUntil(() -> rank.rankList.size() == 12, 10_000));
        assertTrue(rank.rankList.get(0).getMonthSales() >= rank.rankList.get(1).getMonthSales());
        screenshot(rank, "6-rank");
        // Recycler positions run one ahead of rankList here, so position 2 must open the goods at
        // index 1 with its sid and shop type.
        tap(item(rank.recyclerView, 2));
        Intent detail = nextStarted();
        assertEquals(rank.rankList.get(1).getGoodsId(), detail.getStringExtra("sid"));
        assertEquals(rank.rankList.get(1).getShopType(), detail.getIntExtra("shop_type", -1));
        tap(rank.findViewById(R.id.dtk_back));
        assertTrue(rank.isFinishing());
    }

    @Test
    public void rankListWithoutAnAnswerShowsTheEmptyState() {
        // With the server stopped the request gets no answer, and the screen must fall back to its
        // empty-state text.
        StandInServer.stop();
        DtkRankListActivity rank = open(DtkRankListActivity.class, new Intent());
        assertTrue(runUntil(() -> "暂无数据".equals(((TextView) rank.adapter.getEmptyLayout().getChildAt(0)).getText().toString()), 10_000));
    }

    @Test
    public void videoListOpensTheVideoPageOfTheGoodsTapped() throws Exception {
        VideoListActivity list = open(VideoListActivity.class, new Intent());
        assertTrue(runUntil(() -> list.goodsList.size() == 6, 10_000));
        screenshot(list, "6-video-list");
        tap(item(list.findViewById(R.id.vl_recycler), 1));
        Intent page = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), page.getComponent().getClassName());
        // The video page receives the whole goods as JSON in "data". Only itemid is parsed back
        // and compared.
        assertEquals(list.goodsList.get(1).getItemid(),
                JSON.parseObject(page.getStringExtra("data"), HdkGoodsListDataBean.GoodsData.class).getItemid());
    }

    @Test
    public void videoPageShowsTheDetailAndItsChatsThenSharesAndBuys() throws Exception {
        HdkGoodsListDataBean.GoodsData goods = new HdkGoodsListDataBean.GoodsData();
        goods.setItemid("610008");
        goods.setCouponurl("https://uland.taobao.com/coupon/edetail?itemId=610008");
        // Only itemid and couponurl are set. The title and the chat lines come from the server's
        // detail for 610008.
        VideoDetailActivity video = open(VideoDetailActivity.class, new Intent().putExtra("data", JSON.toJSONString(goods)));
        assertTrue(runUntil(() -> video.goodsDetail != null, 10_000));
        assertEquals("网红辣条零食大礼包500g", ((TextView) video.findViewById(R.id.vd_title)).getText().toString());
        // Chat lines appear on a timer. After 3 s one is shown, and 6 s later all three are, in
        // the order title, coupon, price.
        advance(3_000);
        assertEquals(1, video.shownChats.size());
        advance(6_000);
        assertEquals(Arrays.asList("网红辣条零食大礼包500g", "领券立减5元", "券后仅需¥7.9"), video.shownChats);
        screenshot(video, "6-video-detail");
        tap(video.findViewById(R.id.vd_share));
        // Share starts a chooser, so the shared text is read from the wrapped EXTRA_INTENT. It
        // must hold the item's click link and a price sign.
        assertTrue(runUntil(this::started, 10_000));
        String text = nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("https://s.click.taobao.com/610008") && text.contains("￥"));
        // The purchase screen opens after a delay, so the clock moves 3 s before its "link" is
        // compared with couponurl.
        tap(video.findViewById(R.id.vd_buy));
        advance(3_000);
        assertEquals(goods.getCouponurl(), nextStarted().getStringExtra("link"));
    }

    @Test
    public void videoListAppendsTheNextPageUntilNoneIsLeft() {
        VideoListActivity list = open(VideoListActivity.class, new Intent());
        assertTrue(runUntil(() -> list.goodsList.size() == 6, 10_000));
        // Pages hold six goods. Page 2 brings the list to 12 and page 3 comes back empty, after
        // which autoLoadMore returns false. A refresh then resets the list to the first six.
        assertTrue(list.refreshLayout.autoLoadMore());
        advance(1_000);
        assertTrue(runUntil(() -> list.goodsList.size() == 12, 10_000));
        advance(1_000);
        assertTrue(list.refreshLayout.autoLoadMore());
        advance(1_000);
        assertTrue(runUntil(() -> requested("page=3"), 10_000));
        answered();
        advance(1_000);
        assertFalse(list.refreshLayout.autoLoadMore());
        assertTrue(list.refreshLayout.autoRefresh());
        advance(1_000);
        assertTrue(runUntil(() -> list.goodsList.size() == 6, 10_000));
    }

    @Test
    public void bannerListShowsTheGoodsOfItsSection() throws Exception {
        // The section extra picks which goods are requested, and the title extra fills the bar.
        BannerListActivity screen = open(BannerListActivity.class, new Intent().putExtra("section", 5).putExtra("title", "零食节"));
        assertTrue(runUntil(() -> screen.goodsList.size() == 3, 10_000));
        assertEquals("零食节", ((TextView) screen.findViewById(R.id.bl_title)).getText().toString());
        screenshot(screen, "6-banner-list");
        tap(item(screen.findViewById(R.id.bl_recycler), 2));
        // Banner goods are handed on as a WareBean in "data", so the goods' itemid must come back
        // as its sid. Here position 2 matches goodsList index 2.
        assertEquals(screen.goodsList.get(2).getItemid(), JSON.parseObject(nextStarted().getStringExtra("data"), WareBean.class).getSid());
        tap(screen.findViewById(R.id.bl_back));
        assertTrue(screen.isFinishing());
    }
}
