/*
 * Exercises the lucky wheel, its prize records, the customer-service page and the two
 * rewarded-video screens. Tests that need a user call login first. It registers a phone number
 * with the SMS code StandInServer issued and saves the returned user, so the draw and record
 * requests carry its token. openWheel waits until prize names reach the last cell, and spin taps
 * start and steps the clock until the PrizeDialog shows. The prize and login flows are followed
 * through the request codes 4001 and 3006, and results are fed back into the wheel by hand with
 * receiveResult.
 */
package com.briroza.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.briroza.AppTest;
import com.briroza.ny.core.adv.csj.CVideoActivity;
import com.briroza.ny.core.adv.tencent.NVideoActivity;
import com.briroza.ny.core.bean.rotary.CopPrize;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.dialog.LoginDialog;
import com.briroza.ny.core.dialog.PrizeDialog;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.manager.UserManager;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.util.CacheStore;
import com.briroza.standin.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 13: the lucky wheel, its records and customer service, and the rewarded video screens. */
public class LuckyTest extends AppTest {

    /**
     * Both the prize dialog and the login dialog use this id for their confirm button.
     */
    private static final int OK = com.briroza.app.R.id.dlg_ok;

    /** Signs a user up on the stand-in server and keeps it as the app's login. */
    private static UserBean login() {
        String phone = "13800000013";
        // Register needs the code, and the code can only be read back after the server has sent
        // it, so the calls must run in this order.
        HttpClient.sendSmsCode(phone, "app", new SimpleStringCallback());
        assertTrue(runUntil(() -> StandInServer.smsCode(phone) != null, 5_000));
        HttpClient.register(phone, StandInServer.smsCode(phone), "pw", "", new SimpleStringCallback() {
            @Override
            public void onData(String data) {
                // Saving the parsed user here is what makes UserManager return it, and the wait
                // below polls for exactly that.
                new UserManager().saveUser(JSON.parseObject(data, UserBean.class), null);
            }
        });
        assertTrue(runUntil(() -> new UserManager().getUser() != null, 5_000));
        return new UserManager().getUser();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The fixed pause after setup lets the first requests and any posted work run before the
        // test looks.
        runUntil(() -> false, 300);
        return activity;
    }

    private static void tap(View view) {
        view.performClick();
        runUntil(() -> false, 200);
    }

    private static LuckyRotaryActivity openWheel() {
        LuckyRotaryActivity wheel = open(LuckyRotaryActivity.class, null);
        TextView last = wheel.findViewById(R.id.rotary_cell7);
        // Prize names reach the cells only after the server answers. The last cell ending with the
        // expected suffix shows the board is filled.
        assertTrue(runUntil(() -> last.getText().toString().endsWith("券"), 5_000));
        return wheel;
    }

    /** Taps start and lets the light run until the prize dialog shows. */
    private static PrizeDialog spin(LuckyRotaryActivity wheel) {
        tap(wheel.findViewById(R.id.rotary_start));
        assertTrue(runUntil(() -> requested("rotary/draw"), 5_000));
        // The light moves on delayed posts, so each round idles briefly and moves the clock 100
        // ms. A hundred rounds cap the wait at about 10 s of clock time, and the latest dialog is
        // then returned as it is.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof PrizeDialog); i++) {
            runUntil(() -> false, 20);
            advance(100);
        }
        return (PrizeDialog) ShadowDialog.getLatestDialog();
    }

    /** The cell the light stopped on. */
    private static TextView litCell(LuckyRotaryActivity wheel) {
        // The start button's grandparent is the board. The loop checks the first three children of
        // each of its first three rows and returns the cell whose background came from the focused
        // resource, or null if none has it.
        ViewGroup board = (ViewGroup) wheel.findViewById(R.id.rotary_start).getParent().getParent();
        for (int i = 0; i < 3; i++) {
            ViewGroup row = (ViewGroup) board.getChildAt(i);
            for (int j = 0; j < 3; j++) {
                View cell = row.getChildAt(j);
                if (shadowOf(cell.getBackground()).getCreatedFromResId() == R.mipmap.lucky_prize_bg_focused) return (TextView) cell;
            }
        }
        return null;
    }

    @Test
    public void spinWinsAPrizeWhosePageOpensThroughTheVideoScreen() {
        login();
        LuckyRotaryActivity wheel = openWheel();
        PrizeDialog dialog = spin(wheel);
        // The dialog must name the same prize as the cell the light stopped on.
        assertEquals(((TextView) dialog.findViewById(com.briroza.app.R.id.dlg_name)).getText(), litCell(wheel).getText());
        tap(dialog.findViewById(OK));
        assertFalse(dialog.isShowing());
        // Confirming starts CVideoActivity for request 4001. That screen finishes as soon as it is
        // set up, and its result is handed back to the wheel, which must then open the video
        // intent's url in H5Activity as "link".
        IntentForResult video = shadowOf(wheel).getNextStartedActivityForResult();
        assertEquals(4001, video.requestCode);
        assertEquals(CVideoActivity.class.getName(), video.intent.getComponent().getClassName());

        CVideoActivity screen = open(CVideoActivity.class, video.intent);
        assertTrue(screen.isFinishing());
        shadowOf(wheel).receiveResult(video.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Intent page = nextStarted();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(video.intent.getStringExtra("url"), page.getStringExtra("link"));
        assertTrue(page.getStringExtra("link").startsWith("https://h5.shop.example/webview/coupon/?sid="));
    }

    @Test
    public void spinWithoutLoginAsksForItUnderRequest3006() {
        // Without a login, start shows a login dialog instead of drawing. Closing it starts
        // nothing, a second tap brings it back, and confirming starts LoginActivity for request
        // 3006. No draw is ever requested.
        LuckyRotaryActivity wheel = openWheel();
        tap(wheel.findViewById(R.id.rotary_start));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.briroza.app.R.id.dlg_close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());

        tap(wheel.findViewById(R.id.rotary_start));
        LoginDialog again = (LoginDialog) ShadowDialog.getLatestDialog();
        tap(again.findViewById(OK));
        assertFalse(again.isShowing());
        IntentForResult login = shadowOf(wheel).getNextStartedActivityForResult();
        assertEquals(3006, login.requestCode);
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertFalse(requested("rotary/draw"));
    }

    @Test
    public void refusedDrawSaysLoginAgainAndLetsTheUserRetry() {
        UserBean user = login();
        // A saved stale token makes the server refuse the draw, and a toast asks the user to log
        // in again. Requests are cleared so the second tap must send a fresh draw, which shows the
        // refusal does not block retries.
        user.setUtoken("stale");
        new UserManager().saveUser(user, null);
        LuckyRotaryActivity wheel = openWheel();
        tap(wheel.findViewById(R.id.rotary_start));
        assertTrue(runUntil(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        StandInServer.clearRequests();
        tap(wheel.findViewById(R.id.rotary_start));
        assertTrue(runUntil(() -> requested("rotary/draw"), 5_000));
    }

    @Test
    public void prizeWithoutLinkOnlyClosesItsDialog() {
        LuckyRotaryActivity wheel = openWheel();
        // An empty CopPrize carries no link, so confirming only dismisses the dialog and starts
        // nothing for result.
        PrizeDialog dialog = new PrizeDialog(wheel, "x");
        dialog.setListener(new RotaryPrizeListener(wheel, new CopPrize(), dialog));
        dialog.show();
        tap(dialog.findViewById(OK));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(wheel).getNextStartedActivityForResult());
    }

    @Test
    public void recordsListTheUsersPrizesAndOpenTheirPages() {
        login();
        LuckyRotaryActivity wheel = openWheel();
        // One spin leaves one record for this user. The dialog is dismissed without confirming, so
        // no video screen is started before the record button's intent.
        spin(wheel).dismiss();
        tap(wheel.findViewById(R.id.rotary_record));
        // The record screen is opened with the intent the record button started.
        LuckyRotaryRecordActivity records = open(LuckyRotaryRecordActivity.class, nextStarted());
        assertTrue(runUntil(() -> records.records != null, 5_000));
        assertEquals(1, records.records.size());
        tap(records.mRecyclerView.getChildAt(0));
        // A tapped record must open its curl as the page link.
        assertEquals(records.records.get(0).getCurl(), nextStarted().getStringExtra("link"));
    }

    @Test
    public void recordsWithoutPrizesOrUserStayEmpty() {
        // Without a user, the record screen sends no request. With a fresh user, the request is
        // answered with no prizes. In both cases records stays null, and the adapter shows
        // nothing.
        LuckyRotaryRecordActivity noUser = open(LuckyRotaryRecordActivity.class, null);
        assertFalse(requested("rotary/records"));
        login();
        LuckyRotaryRecordActivity none = open(LuckyRotaryRecordActivity.class, null);
        assertTrue(runUntil(() -> requested("rotary/records"), 5_000));
        answered();
        assertNull(none.records);
        assertNull(noUser.records);
        assertEquals(0, none.adapter.getData().size());
    }

    @Test
    public void kefuOpensTheServicePage() {
        LuckyRotaryActivity wheel = openWheel();
        tap(wheel.findViewById(R.id.rotary_kefu));
        // The service page is opened with the intent the wheel's kefu button started. Its button
        // opens a fixed page in H5Activity, and its back button finishes it.
        LuckyRotaryKefuActivity kefu = open(LuckyRotaryKefuActivity.class, nextStarted());
        tap(kefu.findViewById(R.id.rotary_kefu_btn));
        Intent page = nextStarted();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.shop.example/webview/kefu/", page.getStringExtra("link"));
        tap(kefu.findViewById(R.id.rotary_kefu_back));
        assertTrue(kefu.isFinishing());
    }

    @Test
    public void tencentVideoWithNoAdClosesWithoutReward() {
        // The flag is 1 before the screen opens. With no ad shown, the screen finishes with result
        // code 4002, state -1 and req 4001, and resets the flag to 0.
        CacheStore.put(RuntimeEnvironment.getApplication(), "insp_video_flag", 1);
        NVideoActivity video = open(NVideoActivity.class, new Intent().putExtra("url", "u"));
        assertTrue(video.isFinishing());
        assertEquals(4002, shadowOf(video).getResultCode());
        Intent result = shadowOf(video).getResultIntent();
        assertEquals(-1, result.getIntExtra("state", 0));
        assertEquals(4001, result.getIntExtra("req", 0));
        assertEquals(0, CacheStore.getInt(video, "insp_video_flag"));
    }

    @Test
    public void videoScreensIgnoreBack() {
        // The screen is only created, not resumed. Back must not finish it, yet it finishes on its
        // own within the next second.
        CVideoActivity video = Robolectric.buildActivity(CVideoActivity.class).create().get();
        video.onBackPressed();
        assertFalse(video.isFinishing());
        runUntil(video::isFinishing, 1_000);
        assertTrue(video.isFinishing());
    }
}
