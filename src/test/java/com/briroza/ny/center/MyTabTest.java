/*
 * Tests the template-driven "my" tab, MyTangramFragment, of MainActivity. openTab starts
 * MainActivity, taps the tab and waits until the fragment reports templateReady. cell() then
 * scrolls the RecyclerView step by step until a text shows and climbs to the row that holds it, so
 * taps hit the whole cell. Users come from login(), which registers a phone on StandInServer
 * through HttpClient and stores the reply with UserManager, or are stored directly. Results are
 * read from intents started by a tap (null when none), from header text, or from what the server
 * recorded.
 */
package com.briroza.ny.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.briroza.AppTest;
import com.briroza.app.MainActivity;
import com.briroza.detail.CollectActivity;
import com.briroza.detail.ExchangeActivity;
import com.briroza.detail.H5Activity;
import com.briroza.detail.HistoryActivity;
import com.briroza.detail.InfoActivity;
import com.briroza.detail.LoginActivity;
import com.briroza.detail.MessageActivity;
import com.briroza.detail.OrderCommitActivity;
import com.briroza.detail.OrderListActivity;
import com.briroza.detail.SchoolActivity;
import com.briroza.detail.SettingActivity;
import com.briroza.detail.ShareActivity;
import com.briroza.ny.center.view.MyAdvContentView;
import com.briroza.ny.center.view.MyHeaderStyle2View;
import com.briroza.ny.center.view.MyHeaderStyle3View;
import com.briroza.ny.center.view.MyHeaderView;
import com.briroza.ny.center.view.MyImageTextView;
import com.briroza.ny.center.view.MyItemHeaderView;
import com.briroza.ny.center.view.MySingleBannerView;
import com.briroza.ny.core.bean.MessageBean;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.http.HttpClient;
import com.briroza.ny.core.manager.UserManager;
import com.briroza.ny.core.model.MessageLoader;
import com.briroza.ny.core.net.callback.SimpleStringCallback;
import com.briroza.ny.core.util.CacheStore;
import com.briroza.ny.core.view.BadgeButton;
import com.briroza.standin.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Issue 9: the template "my" tab of MainActivity, against the stand-in server. */
public class MyTabTest extends AppTest {

    /**
     * Tests either serve a file at this path or leave it missing, and the fragment falls back to
     * its local template.
     */
    private static final String REMOTE = "/app/template/net_my_data_1.json";

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Both fields are set by openTab, and calling it again replaces them.
     */
    private MainActivity main;
    private MyTangramFragment page;

    /** A user registered on the stand-in server and stored by the app. */
    static UserBean login() {
        // The server must hold the SMS code before register can use it, hence the wait. onData
        // parses the reply as a UserBean and stores it. The stored copy is returned, so its pid,
        // token and phone are the ones the server issued.
        String phone = "13800000009";
        HttpClient.sendSmsCode(phone, "app", new SimpleStringCallback());
        assertTrue(runUntil(() -> StandInServer.smsCode(phone) != null, 5000));
        HttpClient.register(phone, StandInServer.smsCode(phone), "pw", "", new SimpleStringCallback() {
            @Override
            public void onData(String data) {
                new UserManager().saveUser(JSON.parseObject(data, UserBean.class), null);
            }
        });
        assertTrue(runUntil(() -> new UserManager().getUser() != null, 5000));
        return new UserManager().getUser();
    }

    /**
     * The fragment is looked up only after the 300 ms tab switch. A further 500 ms after
     * templateReady lets the cells bind.
     */
    private void openTab() {
        CacheStore.put(app, "user_argument", true);
        main = startMain();
        main.findViewById(com.briroza.app.R.id.rb_welfare).performClick();
        runUntil(() -> false, 300);
        page = (MyTangramFragment) main.getSupportFragmentManager().findFragmentById(com.briroza.app.R.id.fl_fragment);
        assertTrue(runUntil(() -> page.templateReady, 5000));
        runUntil(() -> false, 500);
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals the given one, or
     * null. Matches are exact, so a label inside longer text is not found.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = withText(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** The cell showing the text, scrolled into view. */
    private View cell(String text) {
        // The search starts from the top, then makes up to 20 scrolls of 150 px with a 50 ms
        // settle after each. A text never found leaves hit null, and the parent walk then throws,
        // erroring the test.
        page.mRecycler.scrollToPosition(0);
        runUntil(() -> false, 50);
        View hit = withText(page.mRecycler, text);
        for (int i = 0; hit == null && i < 20; i++) {
            page.mRecycler.scrollBy(0, 150);
            runUntil(() -> false, 50);
            hit = withText(page.mRecycler, text);
        }
        while (hit.getParent() != page.mRecycler) hit = (View) hit.getParent();
        return hit;
    }

    /**
     * Returns the next started intent, or null when the tap started nothing.
     */
    private Intent tap(View view) {
        view.performClick();
        runUntil(() -> false, 200);
        return nextStarted();
    }

    /**
     * The phone, points and totals all live in the header cell, which is found by its points
     * label.
     */
    private String header(int id) {
        return ((TextView) cell("积分").findViewById(id)).getText().toString();
    }

    @Test
    public void remoteTemplateShowsItsSevenCellViews() {
        // Each of the seven types gets its own one-column card with one item, under versionCode
        // 6116. Fifteen 100 px scrolls collect the class of every row view, and all seven must
        // appear. The request for the image path shows the cells loaded their pictures from the
        // server.
        String[] types = {"MyHeaderView", "MyHeaderStyle2View", "MyHeaderStyle3View", "MyItemHeaderView", "MyImageTextView", "MySingleBannerView", "MyAdvContentView"};
        StringBuilder cards = new StringBuilder();
        for (String type : types) {
            cards.append(cards.length() == 0 ? "" : ",").append("{\"type\":\"container-oneColumn\",\"itemType\":\"").append(type)
                    .append("\",\"items\":[{\"type\":\"").append(type).append("\",\"title\":\"t\",\"imgUrl\":\"https://cdn.shop.example/img/a.png\"}]}");
        }
        StandInServer.putFile(REMOTE, "{\"versionCode\":6116,\"templateName\":\"remote\",\"template\":[" + cards + "]}");
        openTab();
        Set<Class<?>> shown = new HashSet<>();
        for (int i = 0; i < 15; i++) {
            for (int c = 0; c < page.mRecycler.getChildCount(); c++) shown.add(page.mRecycler.getChildAt(c).getClass());
            page.mRecycler.scrollBy(0, 100);
            runUntil(() -> false, 50);
        }
        assertEquals(new HashSet<>(Arrays.asList(MyHeaderView.class, MyHeaderStyle2View.class, MyHeaderStyle3View.class, MyItemHeaderView.class,
                MyImageTextView.class, MySingleBannerView.class, MyAdvContentView.class)), shown);
        assertTrue(requested("/img/a.png"));
    }

    @Test
    public void missingRemoteTemplateOrOneOfAnotherVersionGivesTheLocalOne() {
        // Even without a file the remote path is requested, and the local template "my_data" is
        // used. A file whose versionCode is 6117 is refused the same way.
        openTab();
        assertTrue(requested(REMOTE));
        assertEquals("my_data", page.templateData.optString("templateName"));
        assertEquals(app.getString(R.string.my_header_login), header(R.id.my_header_phone));
        assertEquals(LoginActivity.class.getName(), tap(cell("积分").findViewById(R.id.my_header_user)).getComponent().getClassName());

        StandInServer.putFile(REMOTE, "{\"versionCode\":6117,\"templateName\":\"newer\",\"template\":[]}");
        openTab();
        assertEquals("my_data", page.templateData.optString("templateName"));
    }

    @Test
    public void screenRestoredOnTheTabAndClosedBeforeItStartsClosesCleanly() {
        // The state is saved through pause, saveInstanceState and stop, then a new MainActivity is
        // created from it and destroyed before it ever starts. It must end destroyed without
        // failing.
        CacheStore.put(app, "user_argument", true);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        answered();
        screen.get().findViewById(com.briroza.app.R.id.rb_welfare).performClick();
        assertTrue(runUntil(() -> screen.get().getSupportFragmentManager().findFragmentById(com.briroza.app.R.id.fl_fragment) instanceof MyTangramFragment, 5000));
        Bundle state = new Bundle();
        screen.pause().saveInstanceState(state).stop();
        ActivityController<MainActivity> restored = Robolectric.buildActivity(MainActivity.class).create(state);
        answered();
        restored.destroy();
        assertTrue(restored.get().isDestroyed());
    }

    @Test
    public void storedUserAsksItsCityThenShowsItsFreshData() {
        // The gift exchange spends the user's 1000 points on the server. The later user/info
        // request must carry the cname parameter checked below, and its reply sets the header to 0
        // and the stored user's points to 0. Tapping the points layout starts nothing, while the
        // total layout opens ExchangeActivity.
        UserBean user = login();
        HttpClient.exchangeGift(user.getPid(), user.getUtoken(), "g1", new SimpleStringCallback());
        assertTrue(runUntil(() -> requested("user/exchange"), 5000));
        openTab();
        assertTrue(runUntil(() -> requested("user/info"), 5000));
        answered();
        assertTrue(StandInServer.requests().toString().contains("cname=%E6%9C%AC%E6%9C%BA"));
        assertEquals(user.getPhone(), header(R.id.my_header_phone));
        // 1000 points were spent on the server since the login
        assertEquals("0", header(R.id.my_header_points));
        assertEquals("0", header(R.id.my_header_soon));
        assertEquals("0.0", header(R.id.my_header_total));
        assertEquals(0, new UserManager().getUser().getPoints());
        assertNull(tap(cell("积分").findViewById(R.id.my_header_points_layout)));
        assertEquals(ExchangeActivity.class.getName(), tap(cell("积分").findViewById(R.id.my_header_total_layout)).getComponent().getClassName());
    }

    @Test
    public void userTheServerRefusesIsLoggedOut() {
        // The server does not know this stored user, so the tab's request is refused. The stored
        // user is removed, loggedIn turns false and the header shows the login prompt.
        UserBean stale = new UserBean();
        stale.setPid("1");
        stale.setUtoken("old");
        stale.setPhone("13900000000");
        new UserManager().saveUser(stale, null);
        openTab();
        assertTrue(runUntil(() -> new UserManager().getUser() == null, 5000));
        assertFalse(page.loggedIn);
        assertEquals(app.getString(R.string.my_header_login), header(R.id.my_header_phone));
    }

    @Test
    public void unreadMessagesShowOnTheirCellAndTheTabBadge() {
        // Two stored messages with default state count as unread. The message cell and the tab
        // badge both show 2, while the collect cell keeps its count hidden.
        MessageBean first = new MessageBean();
        first.setId("1");
        MessageBean second = new MessageBean();
        second.setId("2");
        new MessageLoader().save(Arrays.asList(first, second));
        openTab();
        TextView count = cell("消息").findViewById(R.id.my_image_text_unread);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("2", count.getText().toString());
        assertEquals(2, ((BadgeButton) main.findViewById(com.briroza.app.R.id.rb_welfare)).getUnreadMessage());
        assertEquals(View.GONE, cell("收藏").findViewById(R.id.my_image_text_unread).getVisibility());
    }

    @Test
    public void cellTapsOpenTheirPages() {
        login();
        openTab();
        // Each row holds a label, the expected activity and an optional "type" extra. The label is
        // the assert message, so a failure names its cell, and a missing extra reads as -1.
        Object[][] pages = {{"提交订单", OrderCommitActivity.class}, {"待结算", OrderListActivity.class, 1}, {"已结算", OrderListActivity.class, 2},
                {"已失效", OrderListActivity.class, 4}, {"全部订单", OrderListActivity.class, 0}, {"免费抽", FreeGetActivity.class},
                {"浏览记录", HistoryActivity.class}, {"收藏", CollectActivity.class}, {"消息", MessageActivity.class},
                {"隐私政策", H5Activity.class}, {"关于我们", InfoActivity.class}, {"新手学堂", SchoolActivity.class},
                {"软件分享", ShareActivity.class}, {"设置", SettingActivity.class}};
        for (Object[] p : pages) {
            Intent started = tap(cell((String) p[0]));
            assertEquals(p[0].toString(), ((Class<?>) p[1]).getName(), started.getComponent().getClassName());
            if (p.length > 2) assertEquals(p[2], started.getIntExtra("type", -1));
        }
        assertEquals("file:////android_asset/private.html", tap(cell("隐私政策")).getStringExtra("link"));
    }

    @Test
    public void withoutUserOrdersAskForLoginAndFreeDrawForAUser() {
        // Without a user, the orders cell opens LoginActivity, while the free-draw cell starts
        // nothing and toasts.
        openTab();
        assertEquals(LoginActivity.class.getName(), tap(cell("全部订单")).getComponent().getClassName());
        assertNull(tap(cell("免费抽")));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void outsideAppOpensWhenInstalledElseItsMarketPage() {
        // With the outside package absent, the cell opens that package's market details page.
        // After a launcher activity for it is registered, the same tap starts that component.
        openTab();
        assertEquals("market://details?id=com.ninefun.yhg", tap(cell("更多应用")).getDataString());
        ComponentName outside = new ComponentName("com.ninefun.yhg", "com.ninefun.yhg.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(outside);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(outside, launcher);
        assertEquals(outside, tap(cell("更多应用")).getComponent());
    }

    @Test
    public void loginAndSettingsResultsRefreshTheHeader() {
        // Result code 789 carrying "state" and "bean" refreshes the header with the new user.
        // After onUserFailed, code 999 with "logout" brings back the login prompt, and code 900
        // with "login" starts LoginActivity.
        openTab();
        Intent login = tap(cell("积分").findViewById(R.id.my_header_user));
        UserBean user = login();
        shadowOf(main).receiveResult(login, 789, new Intent().putExtra("state", true).putExtra("bean", JSON.toJSONString(user)));
        runUntil(() -> false, 200);
        assertEquals(user.getPhone(), header(R.id.my_header_phone));

        Intent settings = tap(cell("设置"));
        new UserManager().onUserFailed();
        shadowOf(main).receiveResult(settings, 999, new Intent().putExtra("logout", true));
        runUntil(() -> false, 200);
        assertEquals(app.getString(R.string.my_header_login), header(R.id.my_header_phone));
        shadowOf(main).receiveResult(tap(cell("设置")), 900, new Intent().putExtra("login", true));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
