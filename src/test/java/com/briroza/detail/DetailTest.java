/*
 * Drives DetailActivity through Robolectric and checks the header texts, the requests
 * StandInServer recorded, and what WareDao and DtkDao stored. The goods come in one of two ways:
 * as a JSON ware in the "data" extra, or as a "sid" plus "shop_type". The open helpers build and
 * set up the activity, then wait first for its ware and then for its guess list, so tests that use
 * them can read both. The failed-load tests build the activity themselves, because the ware never
 * arrives there and the waits would only stall. Taps go through click, which pauses after each one
 * so the next bound click is not swallowed.
 */
package com.briroza.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.briroza.AppTest;
import com.briroza.ny.core.dao.DtkDao;
import com.briroza.ny.core.dao.WareDao;
import com.briroza.standin.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Issue 7: the product detail as a goods list opens it, against the stand-in server. */
public class DetailTest extends AppTest {

    /** A Taobao ware as the lists pass it in "data". */
    static final String WARE = "{\"sid\":\"610002\",\"sname\":\"纯棉宽松连帽卫衣女春秋款\",\"sicon\":\"https://api.shop.example/img/610002.png\","
            + "\"sprice\":79.9,\"syprice\":79.9,\"coupon\":20,\"fcode\":9.0,\"sales\":12800,\"mtype\":0,"
            + "\"cllink\":\"https://h5.shop.example/webview/coupon/?sid=610002\",\"sllink\":\"https://h5.shop.example/webview/item/?sid=610002\"}";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Sets the component on the caller's intent, so callers pass only extras. The waits' results
     * are ignored, so a load that never finishes shows up later as a failed assertion rather than
     * here. The guess list gets the shorter 1.5 s budget because it is polled only after the ware
     * is present.
     */
    static DetailActivity open(Intent intent) {
        intent.setClass(app(), DetailActivity.class);
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        runUntil(() -> a.ware != null, 5_000);
        runUntil(() -> a.guessList != null, 1_500);
        return a;
    }

    /**
     * The tests use shop types 0, 1 and 2, and the type decides which endpoints the activity
     * calls.
     */
    static DetailActivity open(String sid, int shopType) {
        return open(new Intent().putExtra("sid", sid).putExtra("shop_type", shopType));
    }

    static DetailActivity openData(String ware) {
        return open(new Intent().putExtra("data", ware));
    }

    /**
     * Header fields live in headView, not in the activity's own content, so lookups go through it.
     */
    static String text(DetailActivity a, int id) {
        return ((TextView) a.headView.findViewById(id)).getText().toString();
    }

    /** A bound click, then the looper idles so ButterKnife's debounce lets the next one through. */
    static void click(android.view.View v) {
        v.performClick();
        runUntil(() -> false, 200);
    }

    @Test
    public void dataShowsTheWareReportsItAndSavesTheBrowse() {
        DetailActivity a = openData(WARE);
        // The title is expected with two leading spaces before the ware's name.
        assertEquals("  纯棉宽松连帽卫衣女春秋款", a.title.getText().toString());
        // The after-coupon price is derived: sprice 79.9 minus coupon 20 gives 59.9.
        assertEquals("券后价￥59.9", text(a, R.id.detail_info_price));
        assertEquals("淘宝价:79.9", text(a, R.id.detail_info_sprice));
        assertEquals("12800已购买", text(a, R.id.detail_info_sales));
        assertEquals("￥20元优惠券", text(a, R.id.detail_info_coupon));
        // Opening with data must report the view as type 0 with the ware's sid.
        assertTrue(StandInServer.requests().stream().anyMatch(r -> r.path.endsWith("goods/report")
                && "0".equals(r.params.get("type")) && "610002".equals(r.params.get("sid"))));
        // The browse is stored locally, so WareDao finds the ware by sid with its browsed flag
        // set.
        assertTrue(new WareDao().findBy("sid", "610002").isBrowsed());
    }

    @Test
    public void rebateHintShowsOnlyWhenTheServerTurnsTheShowFlagOn() {
        // Each open reads the flag set just before it, so one test covers both the hidden and the
        // shown rebate line.
        startWithShowFlag("0");
        assertEquals(android.view.View.GONE, openData(WARE).headView.findViewById(R.id.detail_info_fanli).getVisibility());
        startWithShowFlag("1");
        DetailActivity a = openData(WARE);
        assertTrue(a.headView.findViewById(R.id.detail_info_fanli).isShown());
        assertEquals("返利￥0.09", text(a, R.id.detail_info_fanli));
    }

    @Test
    public void sidAloneLoadsTheDetailShopAndPictures() {
        // Without data the activity fetches the detail by sid. With shop type 1 the list price
        // carries a different prefix than type 0, the shop name comes from the fetched detail, and
        // that detail is kept in DtkDao.
        DetailActivity a = open("610001", 1);
        assertEquals("  法式碎花连衣裙", a.title.getText().toString());
        assertEquals("天猫价:129", text(a, R.id.detail_info_sprice));
        assertEquals("连衣裙旗舰店", text(a, R.id.detail_info_shop_name));
        assertNotNull(new DtkDao().findDetail("610001"));
        // For this goods the picture toggle ends up checked and picList holds three pictures.
        assertTrue(a.loadTagBox.isChecked());
        assertEquals(3, a.picList.size());
    }

    @Test
    public void pinduoduoSidLoadsTheGoodsAndTheSameByName() {
        // Type 2 fetches the goods from "pdd/goods". The similar goods are then requested by name
        // with opt_id 2, and two of them land in guessList.
        DetailActivity a = open("610004", 2);
        assertEquals("  大容量通勤双肩包防泼水电脑包", a.title.getText().toString());
        assertTrue(requested("pdd/goods?sid=610004"));
        assertTrue(requested("opt_id=2"));
        assertEquals(2, a.guessList.size());
    }

    @Test
    public void failedLoadShowsTheEmptyState() {
        // Sid 999999 gets no goods, so open would wait on a ware that never comes. The activity is
        // therefore built directly.
        Intent intent = new Intent(app(), DetailActivity.class).putExtra("sid", "999999").putExtra("shop_type", 0);
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The empty layout's first child holds the empty-state text the test waits for.
        TextView state = (TextView) a.sameAdapter.getEmptyLayout().getChildAt(0);
        assertTrue(runUntil(() -> "暂无数据".equals(state.getText().toString()), 3_000));
        assertTrue(requested("dtk/detail?sid=999999"));
        assertNull(a.ware);
    }

    @Test
    public void tapsWithoutTheGoodsDoNothing() {
        Intent intent = new Intent(app(), DetailActivity.class).putExtra("sid", "999999").putExtra("shop_type", 0);
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // While ware is null, each of these taps must leave the collect label unchanged and must
        // not finish the activity. The wait between the taps makes sure the detail request has
        // gone out and failed.
        click(a.mCollect);
        assertTrue(runUntil(() -> requested("dtk/detail?sid=999999"), 3_000));
        click(a.mShare);
        click(a.mPurchase);
        click(a.headView.findViewById(R.id.detail_info_coupon_layout));
        click(a.loadTagBox);
        assertEquals("收藏", a.mCollect.getText().toString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void similarGoodsShowAndOpenAnotherDetail() {
        DetailActivity a = open("610001", 1);
        assertEquals("610002", a.guessList.get(0).getTao_id());
        // The item listener is called directly for position 0, the first guess, whose tao id is
        // 610002. The next detail must open by that sid with shop_type 0.
        a.sameAdapter.getOnItemClickListener().onItemClick(a.sameAdapter, a.mRecyclerView, 0);
        Intent next = nextStarted();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("610002", next.getStringExtra("sid"));
        assertEquals(0, next.getIntExtra("shop_type", -1));
    }

    @Test
    public void collectFlipsTheButtonAndIsStored() {
        DetailActivity a = openData(WARE);
        // Each tap flips both the button label and the stored collected flag, and the second tap
        // undoes the first.
        click(a.mCollect);
        assertEquals("已收藏", a.mCollect.getText().toString());
        assertTrue(new WareDao().findBy("sid", "610002").isCollected());
        click(a.mCollect);
        assertEquals("收藏", a.mCollect.getText().toString());
        assertFalse(new WareDao().findBy("sid", "610002").isCollected());
    }

    @Test
    public void detailPicturesShowAndHide() {
        DetailActivity a = openData(WARE);
        // The load switch sits in imgHeadView. Its first tap fills imageAdapter with three
        // pictures asynchronously, and the second empties it at once, which is why only the first
        // is awaited.
        a.imgHeadView.findViewById(R.id.detail_info_load).performClick();
        assertTrue(runUntil(() -> a.imageAdapter.getData().size() == 3, 3_000));
        a.imgHeadView.findViewById(R.id.detail_info_load).performClick();
        assertTrue(a.imageAdapter.getData().isEmpty());
    }

    @Test
    public void titleTabsAndMoveTopScrollAndTheHeaderFades() {
        DetailActivity a = open("610001", 1);
        // The recommend tab scrolls the list down, which makes scrollOffset positive and starts an
        // animation on headLayout. Tapping moveTop scrolls back to offset 0 and checks the first
        // tab again. Each advance moves the clock so the smooth scroll can finish.
        click(a.recommendRadio);
        advance(2_000);
        assertTrue(a.scrollOffset > 0);
        assertNotNull(a.headLayout.getAnimation());
        click(a.moveTop);
        advance(2_000);
        assertEquals(0, a.scrollOffset);
        assertTrue(a.treasureRadio.isChecked());
    }

    @Test
    public void backReturns123AndTheReqcodeWhenSent() {
        // When a reqcode extra is sent, back finishes with result code 123 and a reqcode of 2019
        // in the result, not the 1 that was sent. Without the extra, the second back button backb
        // leaves reqcode out of the result.
        DetailActivity a = open(new Intent().putExtra("data", WARE).putExtra("reqcode", 1));
        click(a.mBack);
        assertTrue(a.isFinishing());
        assertEquals(123, shadowOf(a).getResultCode());
        assertEquals(2019, shadowOf(a).getResultIntent().getIntExtra("reqcode", 0));
        DetailActivity b = openData(WARE);
        click(b.backb);
        assertFalse(shadowOf(b).getResultIntent().hasExtra("reqcode"));
    }

    @Test
    public void recommendBlockStaysEmptyWithoutAnAd() {
        // A connected Wi-Fi network is set before opening so the ad block is tried. With no ad
        // served, advContent stays without children.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DetailActivity a = openData(WARE);
        assertEquals(0, a.advContent.getChildCount());
    }

    /**
     * Registers pkg with the shadow package manager, so lookups of that package find it installed.
     */
    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app().getPackageManager()).installPackage(info);
    }
}
