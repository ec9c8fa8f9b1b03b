/*
 * Tests MainActivity from a real start against StandInServer. It covers the bottom bar rebuilt
 * from a downloaded button config, the agreement dialog, dialogs triggered by clipboard text, back
 * on native and web tabs, the start-up popup, stored flags, queued events and the unread badge.
 * Each test first arranges server files or CacheStore values, then starts the activity and waits
 * with runUntil for the asynchronous answers before asserting. startAgreed stores the agreement so
 * the GuideDialog does not open, while start alone leaves it to appear.
 */
package com.briroza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briroza.AppTest;
import com.briroza.detail.DetailActivity;
import com.briroza.detail.H5Activity;
import com.briroza.detail.H5Fragment;
import com.briroza.ny.core.GuideActivity;
import com.briroza.ny.core.bean.BottomButtonBean;
import com.briroza.ny.core.bean.MessageBean;
import com.briroza.ny.core.dialog.ConfirmDialog;
import com.briroza.ny.core.dialog.GuideDialog;
import com.briroza.ny.core.dialog.SettingDialog;
import com.briroza.ny.core.dialog.UrlDialog;
import com.briroza.ny.core.dialog.WareDialog;
import com.briroza.ny.core.model.MessageLoader;
import com.briroza.ny.core.util.CacheStore;
import com.briroza.ny.core.util.CommonUtils;
import com.briroza.ny.main.MainFragment;
import com.briroza.standin.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 3: MainActivity's own jobs, from its start against the stand-in server. */
public class MainJobsTest extends AppTest {

    /**
     * The server path of the bottom-bar config; putFile on it decides what the bar is rebuilt
     * from.
     */
    private static final String CONFIG = "/app/template/btm/net_main_btm_official.json";

    private final Context app = RuntimeEnvironment.getApplication();

    private MainActivity start(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // 1.5 real seconds let start-up requests answer; unlike startMain, this does not wait for
        // the network to go quiet.
        runUntil(() -> false, 1_500);
        return main;
    }

    private MainActivity startAgreed() {
        // Marking the agreement accepted keeps the GuideDialog from opening on start.
        CacheStore.put(app, "user_argument", true);
        return start(null);
    }

    private static void click(Dialog dialog, int tag) {
        // Dialog buttons are found by integer tag, and 300 ms of real time follow so the click's
        // effects happen.
        dialog.getWindow().getDecorView().findViewWithTag(tag).performClick();
        runUntil(() -> false, 300);
    }

    /**
     * pageType and isShow go in as numbers. link and both icon addresses are built from the name,
     * so requested can later find each icon by name.
     */
    private static String button(String name, int pageType, int isShow) {
        return "{\"name\":\"" + name + "\",\"pageType\":" + pageType + ",\"isShow\":" + isShow
                + ",\"link\":\"https://h5.shop.example/" + name + "\",\"iconUrl\":\"https://cdn.shop.example/i/" + name
                + ".png\",\"uncheckIconUrl\":\"https://cdn.shop.example/u/" + name + ".png\"}";
    }

    @Test
    public void downloadedConfigRebuildsTheBarWithItsPagesAndIcons() {
        // Four buttons, one of them hidden with isShow 0.
        StandInServer.putFile(CONFIG, "{\"template\":[" + button("home", 100, 1) + "," + button("hot", 1, 1) + ","
                + button("hidden", 0, 0) + "," + button("mine", 101, 1) + "]}");
        MainActivity main = startAgreed();
        // The last tab taking the name "mine" shows that the bar has been rebuilt from the answer.
        assertTrue(runUntil(() -> main.rbWD.getText().toString().equals("mine"), 10_000));
        // The answer is cached whole, the hidden button included.
        assertTrue(CacheStore.getString(app, "btm_json").contains("hidden"));
        // Three shown buttons leave two of the five tabs hidden; the shown ones go to rbSY, rbHQ
        // and rbWD.
        assertEquals(View.GONE, main.rbFL.getVisibility());
        assertEquals(View.GONE, main.rbBY.getVisibility());
        assertEquals("hot", main.rbHQ.getText().toString());
        // Both the checked and the unchecked icon of a button are downloaded.
        assertTrue(requested("/i/hot.png") && requested("/u/hot.png"));
        main.rbHQ.performClick();
        runUntil(() -> false, 200);
        // A pageType 1 button with a link opens an H5Fragment in the content area.
        assertSame(H5Fragment.class, main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment).getClass());
    }

    @Test
    public void emptyConfigClearsTheCacheAndRestoresTheDefaultTabs() {
        CacheStore.putString(app, "btm_json", "[" + button("home", 100, 1) + "," + button("mine", 101, 1) + "]");
        MainActivity main = startAgreed();
        // With no config file put on the server, the answer clears the cached bar.
        assertTrue(runUntil(() -> "".equals(CacheStore.getString(app, "btm_json")), 10_000));
        for (View tab : Arrays.asList(main.rbSY, main.rbFL, main.rbHQ, main.rbBY, main.rbWD)) {
            assertEquals(View.VISIBLE, tab.getVisibility());
        }
        // The last tab goes back to the default welfare label.
        assertEquals(app.getString(R.string.tab_welfare), main.rbWD.getText().toString());
    }

    @Test
    public void emptyConfigAnswerAfterAStoredOneRestoresTheDefaultTabs() {
        StandInServer.putFile(CONFIG, "{\"template\":[" + button("a", 100, 1) + "," + button("b", 100, 1) + "," + button("c", 101, 1) + "]}");
        startAgreed();
        // The second start gets an empty file after the first stored three buttons, and all five
        // default tabs must come back.
        StandInServer.putFile(CONFIG, "");
        MainActivity main = startAgreed();
        for (View tab : Arrays.asList(main.rbSY, main.rbFL, main.rbHQ, main.rbBY, main.rbWD)) {
            assertEquals(View.VISIBLE, tab.getVisibility());
        }
    }

    @Test
    public void splashButtonReplacesTheRealtimeHotTab() {
        // Parsed from the same JSON the server sends and passed as a Serializable extra, as the
        // splash passes it.
        BottomButtonBean button = com.alibaba.fastjson.JSON.parseObject(button("deal", 1, 1), BottomButtonBean.class);
        MainActivity main = start(new Intent(app, MainActivity.class).putExtra("main_btm", button));
        // The button from the intent takes the rbHQ tab.
        assertEquals("deal", main.rbHQ.getText().toString());
    }

    @Test
    public void agreementPagesAndAcceptLeadToTheActiveReport() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        start(null);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof GuideDialog);
        // Tags 0 and 1 open the two agreement pages from local assets in H5Activity, and tag 3
        // accepts.
        click(guide, 0);
        Intent page = nextStarted();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("link").endsWith("android_asset/announce.html"));
        click(guide, 1);
        assertTrue(nextStarted().getStringExtra("link").endsWith("android_asset/private.html"));
        click(guide, 3);
        // Accepting stores user_argument, and an activation report then reaches the server.
        assertTrue(CacheStore.getBoolean(app, "user_argument"));
        assertTrue(runUntil(() -> requested("app/activeReport"), 10_000));
    }

    private ClipboardManager copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        return clipboard;
    }

    @Test
    public void keywordInTheClipboardShowsTheSearchDialog() {
        // Text between $#$#$ markers counts as a search keyword and brings up the UrlDialog.
        copy("$#$#$phone case$#$#$");
        startAgreed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UrlDialog);
    }

    @Test
    public void productLinkInTheClipboardShowsTheWareThatOpensItsDetail() {
        copy("https://s.click.taobao.com/610001");
        startAgreed();
        // The WareDialog appears asynchronously, so the test waits for it.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof WareDialog, 5_000));
        click(ShadowDialog.getLatestDialog(), 0);
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tag 0 opens DetailActivity with the link's id inside its data extra.
        assertTrue(detail.getStringExtra("data").contains("610001"));
    }

    @Test
    public void closingTheWareDialogClearsTheClipboard() {
        ClipboardManager clipboard = copy("https://s.click.taobao.com/610001");
        startAgreed();
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof WareDialog, 5_000));
        ShadowDialog.getLatestDialog().cancel();
        runUntil(() -> false, 200);
        // After cancelling, the clipboard must hold no text, either as no clip at all or as an
        // empty first item.
        assertFalse(clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText().length() > 0);
    }

    @Test
    public void emptyClipboardShowsNoDialog() {
        startAgreed();
        // With the agreement stored and nothing in the clipboard, no dialog opens.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOnHomeAsksAndConfirmFinishes() {
        MainActivity main = startAgreed();
        main.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog);
        // Back on home also reports an action event with code 0; tag 1 then confirms and finishes
        // the activity.
        assertTrue(runUntil(() -> requested("type=action&code=0"), 5_000));
        click(confirm, 1);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnAWebTabStaysInTheApp() {
        // Five shown buttons put the third one, a web page, on rbHQ.
        StandInServer.putFile(CONFIG, "{\"template\":[" + button("a", 100, 1) + "," + button("b", 102, 1) + ","
                + button("web", 1, 1) + "," + button("c", 100, 1) + "," + button("d", 101, 1) + "]}");
        MainActivity main = startAgreed();
        assertTrue(runUntil(() -> main.rbHQ.getText().toString().equals("web"), 10_000));
        main.rbHQ.performClick();
        runUntil(() -> false, 200);
        // Back on a web tab whose page has no history shows no dialog and does not finish.
        main.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());
    }

    /** Follows a link in the web page the main screen shows, presses back and tells whether that page went back. */
    private static boolean wentBackInTheShownPage(MainActivity main) {
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        WebView web = shown.getView().findViewById(com.briroza.detail.R.id.h5_web_view);
        // the user follows a link inside the page
        shadowOf(web).pushEntryToHistory(web.getUrl());
        // Two history entries give the WebView a page to go back to, so back is expected to call
        // goBack once.
        shadowOf(web).pushEntryToHistory("https://h5.shop.example/next");
        main.onBackPressed();
        // The page must have gone back exactly once and no exit confirmation may be showing.
        return shadowOf(web).getGoBackInvocations() == 1 && !(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
    }

    @Test
    public void backOnTheDefaultWebTabAndOnTheWelfareWebTabOfThreeButtonsGoesBackInThePage() {
        MainActivity main = startMain();
        // The default rbHQ tab is a web page, so back there goes back in the page as well.
        main.rbHQ.performClick();
        assertTrue(runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment) instanceof H5Fragment, 2_000));
        assertTrue(wentBackInTheShownPage(main));

        // buttons without icons, so no icon download rebuilds the bar under the test
        StandInServer.putFile(CONFIG, "{\"template\":[{\"name\":\"top\",\"pageType\":100,\"isShow\":1},"
                + "{\"name\":\"deal\",\"pageType\":100,\"isShow\":1},"
                + "{\"name\":\"mall\",\"pageType\":1,\"isShow\":1,\"link\":\"https://h5.shop.example/mall\"}]}");
        // With three shown buttons, the web button lands on the last tab, rbWD.
        MainActivity three = startMain();
        assertEquals("mall", three.rbWD.getText().toString());
        three.rbWD.performClick();
        assertTrue(runUntil(() -> three.getSupportFragmentManager().findFragmentById(R.id.fl_fragment) instanceof H5Fragment, 2_000));
        assertTrue(wentBackInTheShownPage(three));
    }

    @Test
    public void aSingleShownButtonStillShowsTheHomePage() {
        // One shown button and one hidden button.
        StandInServer.putFile(CONFIG, "{\"template\":[" + button("solo", 100, 1) + "," + button("off", 1, 0) + "]}");
        startMain();
        // The first start downloads and caches the config; the second start begins with it already
        // stored.
        assertTrue(CacheStore.getString(app, "btm_json").contains("solo"));
        MainActivity main = startMain();
        assertEquals(View.GONE, main.rbWD.getVisibility());
        // Even with a single button left, the home page shown is MainFragment.
        assertTrue(runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment) instanceof MainFragment, 5_000));
    }

    @Test
    public void barRebuiltWithHomeCheckedShowsTheNewHomePageThatBackActsOn() {
        StandInServer.putFile(CONFIG, "{\"template\":[" + button("site", 1, 1) + "," + button("me", 101, 1) + "]}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        List<Fragment> homePages = new ArrayList<>();
        // Registered before setup so the H5Fragment created during start is counted too; false
        // leaves nested child fragments out.
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f instanceof H5Fragment) {
                    homePages.add(f);
                }
            }
        }, false);
        MainActivity main = controller.setup().get();
        // the config's answer rebuilds the bar, then its four icons arrive and rebuild it again
        assertTrue(runUntil(() -> homePages.size() == 2, 10_000));
        // The page shown must be the second H5Fragment, the one from the latest rebuild.
        assertSame(homePages.get(1), main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment));
        assertTrue(wentBackInTheShownPage(main));
    }

    @Test
    public void startupPopupFromTheSecondLaunchOpensTheGuide() {
        // A popup on the server, the ad switch at 1 and a stored startup_time together make this
        // start show the SettingDialog.
        StandInServer.setConfig("popup", "1");
        CommonUtils.saveAdSwitch(app, 1);
        CacheStore.put(app, "startup_time", 1);
        startAgreed();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof SettingDialog);
        // Tag 0 opens GuideActivity.
        click(popup, 0);
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void mainScreenClosedBeforeItsBottomConfigAnswersIsLeftAlone() {
        // Created and destroyed at once, yet the bottom config request still goes out; its late
        // answer must land without throwing.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        assertTrue(runUntil(() -> requested("net_main_btm_"), 5_000));
        answered();
    }

    @Test
    public void showFlagIsStoredWhereTheListsReadIt() {
        // startWithShowFlag stores 1, and a later start with 0 on the server overwrites it, so the
        // stored value follows the latest answer.
        startWithShowFlag("1");
        assertEquals(1, CommonUtils.getDetailMode(app));
        StandInServer.setConfig("showFlag", "0");
        startAgreed();
        assertEquals(0, CommonUtils.getDetailMode(app));
    }

    @Test
    public void startReportsItsEventAndResendsTheOnesThatFailed() {
        // A queued event URL left by an earlier run. Start must send its own code 0 event and
        // resend this one.
        CacheStore.putString(app, "stat_queue", "https://api.shop.example/stat/event?type=event&code=9");
        startAgreed();
        assertTrue(runUntil(() -> requested("type=event&code=0") && requested("type=event&code=9"), 5_000));
    }

    @Test
    public void unreadMessagesShowOnTheBadgeUntilRead() {
        MessageBean unread = new MessageBean();
        MessageBean read = new MessageBean();
        read.setState(1);
        // The two messages with no state set count as unread, and the one with state 1 is read.
        new MessageLoader().save(Arrays.asList(unread, read, new MessageBean()));
        MainActivity main = startAgreed();
        assertEquals(2, main.rbWD.getUnreadMessage());
        // readAll lowers the badge to 0 on the running activity once the looper has run.
        new MessageLoader().readAll();
        runUntil(() -> false, 200);
        assertEquals(0, main.rbWD.getUnreadMessage());
    }
}
