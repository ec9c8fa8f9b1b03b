/*
 * Exercises the detail page's purchase button for Taobao and Pinduoduo goods, using DetailTest's
 * open helpers, click and install. Each path first checks what must hold before any request goes
 * out, such as a logged-in user or an installed app. It then waits for the server and checks the
 * intent the page starts. Converted Taobao links are kept on the ware and in WareDao, so a second
 * tap skips the convert request, and a failed convert falls back to the coupon page once the
 * page's timer runs out.
 */
package com.briroza.detail;

import static com.briroza.detail.DetailTest.WARE;
import static com.briroza.detail.DetailTest.click;
import static com.briroza.detail.DetailTest.install;
import static com.briroza.detail.DetailTest.open;
import static com.briroza.detail.DetailTest.openData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.briroza.AppTest;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.dao.WareDao;
import com.briroza.ny.core.dialog.PddConfirmDialog;
import com.briroza.ny.core.manager.UserManager;
import com.briroza.standin.StandInServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Issue 7: getting the coupon from the detail page, Taobao and Pinduoduo. */
public class DetailCouponTest extends AppTest {

    private static final String TAOBAO = "com.taobao.taobao";
    private static final String PDD = "com.xunmeng.pinduoduo";

    @Test
    public void taobaoBuyOpensTheConvertedLinkThenTheStoredOne() {
        DetailActivity a = openData(WARE);
        click(a.mPurchase);
        // Without the Taobao app, the tap only shows a toast and makes no convert request.
        assertEquals("请先安装手机淘宝", ShadowToast.getTextOfLatestToast());
        assertFalse(requested("tb/convert"));
        install(TAOBAO);
        click(a.mPurchase);
        assertTrue(runUntil(() -> a.ware.getCrslink() != null, 3_000));
        // The purchase also reports the goods to the server with type 1.
        assertTrue(StandInServer.requests().stream().anyMatch(r -> r.path.endsWith("goods/report") && "1".equals(r.params.get("type"))));
        assertEquals("https://s.click.taobao.com/610002", nextStarted().getDataString());
        // The converted link is written to WareDao under the ware's sid.
        assertEquals("https://s.click.taobao.com/610002", new WareDao().findBy("sid", "610002").getCrslink());
        // Cleared so the check below sees only requests made by the second tap.
        StandInServer.clearRequests();
        click(a.mPurchase);
        assertEquals("https://s.click.taobao.com/610002", nextStarted().getDataString());
        assertFalse(requested("tb/convert"));
    }

    @Test
    public void failedConvertOpensTheCouponLinkWhenTheTimerEnds() {
        install(TAOBAO);
        // sid 999002 is one whose convert fails on the server.
        DetailActivity a = openData(WARE.replace("610002", "999002"));
        click(a.mPurchase);
        assertTrue(runUntil(() -> requested("tb/convert?sid=999002"), 3_000));
        answered();
        advance(9_000);
        // Nine seconds in, nothing has opened yet.
        assertNull(nextStarted());
        // Rx's interval sets each next tick by the wall clock, which idling the looper leaves
        // still; a minute of looper time covers the ten ticks.
        advance(60_000);
        assertEquals("https://h5.shop.example/webview/coupon/?sid=999002", nextStarted().getDataString());
    }

    @Test
    public void pinduoduoBuyNeedsALoginAndTheAppThenOpensTheGoodsInIt() throws Exception {
        DetailActivity a = open("610004", 2);
        click(a.mPurchase);
        // Without a login, the Pinduoduo path stops before pdd/auth.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(requested("pdd/auth"));
        login();
        click(a.mPurchase);
        assertTrue(runUntil(() -> "请先安装拼多多".equals(ShadowToast.getTextOfLatestToast()), 3_000));
        // With a user but no Pinduoduo app, no link is fetched.
        assertFalse(requested("pdd/link"));
        install(PDD);
        click(a.mPurchase);
        assertTrue(runUntil(() -> requested("pdd/link?sid=610004"), 3_000));
        answered();
        Intent pdd = nextStarted();
        // The intent is pinned to the Pinduoduo package and carries the goods id in its deep link.
        assertEquals(PDD, pdd.getPackage());
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=610004", pdd.getDataString());
    }

    @Test
    public void unauthorisedUserConfirmsTheAuthorisationPage() {
        install(PDD);
        // This user is stored only in the app and was never registered with the server, and the
        // page then asks for confirmation.
        new UserManager().saveUser(JSON.parseObject("{\"pid\":\"7\",\"utoken\":\"x\"}", UserBean.class), null);
        DetailActivity a = open("610004", 2);
        click(a.mPurchase);
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof PddConfirmDialog, 3_000));
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok).performClick();
        // Confirming opens the authorisation deep link carrying the stored pid.
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/auth.html?pid=7", nextStarted().getDataString());
    }

    /** A user the stand-in server knows: asked for an SMS code, registered, stored as logged in. */
    private static void login() throws Exception {
        get("user/sms?phone=13800000001");
        // The SMS request just before must come first, so smsCode has a code for this number. The
        // register reply wraps the user under data.
        String user = get("user/register?phone=13800000001&psw=abc&smscode=" + StandInServer.smsCode("13800000001"));
        new UserManager().saveUser(JSON.parseObject(user).getObject("data", UserBean.class), null);
    }

    private static String get(String path) throws Exception {
        // Reads the whole reply as UTF-8, and try-with-resources closes the stream even when
        // reading fails.
        try (InputStream in = new URL(StandInServer.base() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
