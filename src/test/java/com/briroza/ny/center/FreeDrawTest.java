/*
 * Covers the free-draw web page, both as FreeGetActivity and as the FreeChouFragment tab, and the
 * native MyFragment tab. Web tests read loaded URLs and evaluated script through ShadowWebView,
 * and call the page's JavaScript interface "active" by reflection. Tab tests first serve a
 * bottom-bar template from StandInServer and wait until MainActivity has applied it. They then tap
 * until the wanted fragment fills the content frame. The page URL carries pid, utoken and channel
 * only when a user is stored.
 */
package com.briroza.ny.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.briroza.AppTest;
import com.briroza.app.MainActivity;
import com.briroza.detail.HistoryActivity;
import com.briroza.detail.LoginActivity;
import com.briroza.detail.OrderListActivity;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.util.CacheStore;
import com.briroza.ny.other.FreeChouFragment;
import com.briroza.standin.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/** Issue 9: the free-draw page (screen and tab) and the native "my" page. */
public class FreeDrawTest extends AppTest {

    /**
     * On HOME, back and refresh act on the screen itself. On OTHER, a deeper page, back goes to
     * the web content and refresh does nothing.
     */
    private static final String HOME = "https://h5.shop-portal.example/mfc";
    private static final String OTHER = "https://h5.shop-portal.example/mfc/prize";

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Reflection reaches the interface's no-argument methods without naming its type.
     * setAccessible covers a non-public class, and the return value is passed back unchanged, e.g.
     * 1 or 0 for isLogined.
     */
    private static Object js(WebView web, String name) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("active");
        Method method = bridge.getClass().getMethod(name);
        method.setAccessible(true);
        return method.invoke(bridge);
    }

    /**
     * Builds the JSON of one shown tab with its checked and unchecked icons. pageType picks the
     * page: mainWithConfig uses 0 for free-draw and 103 for the native "my" page.
     */
    private static String button(String name, int pageType) {
        return "{\"name\":\"" + name + "\",\"pageType\":" + pageType + ",\"isShow\":1,\"iconUrl\":\"https://cdn.shop.example/i/" + name
                + ".png\",\"uncheckIconUrl\":\"https://cdn.shop.example/u/" + name + ".png\"}";
    }

    /** MainActivity with a bottom config whose middle tab is free-draw and whose last is the native "my" page. */
    private MainActivity mainWithConfig() {
        // The file is served at the path MainActivity fetches its bottom bar from. The last tab's
        // label turning into "mine" proves the config was applied, and that can take up to 10 s.
        StandInServer.putFile("/app/template/btm/net_main_btm_official.json", "{\"template\":[" + button("a", 100) + ","
                + button("b", 102) + "," + button("free", 0) + "," + button("c", 100) + "," + button("mine", 103) + "]}");
        CacheStore.put(app, "user_argument", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioButton mine = main.findViewById(com.briroza.app.R.id.rb_welfare);
        assertTrue(runUntil(() -> mine.getText().toString().equals("mine"), 10_000));
        return main;
    }

    /** Taps the tab until its page shows: the bar is built again (home checked) once every icon is in. */
    private static <T> T tab(MainActivity main, int id, Class<T> page) {
        // A one-slot array lets the lambda hand back the found fragment. Two passes are needed
        // because the bar is rebuilt, with home checked again, once every icon has loaded. The
        // second pass taps again and re-reads the fragment after that rebuild.
        Fragment[] shown = new Fragment[1];
        for (int pass = 0; pass < 2; pass++) {
            assertTrue(runUntil(() -> {
                main.findViewById(id).performClick();
                shown[0] = main.getSupportFragmentManager().findFragmentById(com.briroza.app.R.id.fl_fragment);
                return page.isInstance(shown[0]);
            }, 10_000));
            runUntil(() -> false, 500);
        }
        return page.cast(shown[0]);
    }

    @Test
    public void freeDrawLoadsTheUsersPageAndItsBridgeLogsIn() throws Exception {
        // With a user, the URL is HOME plus pid, utoken and channel, and isLogined returns 1.
        // Refreshing on HOME reloads the web view exactly once.
        UserBean user = MyTabTest.login();
        FreeGetActivity free = Robolectric.buildActivity(FreeGetActivity.class).setup().get();
        ShadowWebView web = shadowOf(free.mWebView);
        assertEquals(HOME + "?pid=" + user.getPid() + "&utoken=" + user.getUtoken() + "&channel=official", web.getLastLoadedUrl());
        assertEquals(1, js(free.mWebView, "isLogined"));
        free.onRefresh(free.mSmartRefresh);
        assertEquals(1, web.getReloadInvocations());

        // The bridge's login starts LoginActivity. Result code 789 with another user's JSON in
        // "bean" reloads HOME with pid 7 and token t7. Back on HOME then finishes the screen.
        js(free.mWebView, "login");
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        UserBean other = new UserBean();
        other.setPid("7");
        other.setUtoken("t7");
        shadowOf(free).receiveResult(login, 789, new Intent().putExtra("bean", JSON.toJSONString(other)));
        assertEquals(HOME + "?pid=7&utoken=t7&channel=official", web.getLastLoadedUrl());
        free.onBackPressed();
        assertTrue(free.isFinishing());
    }

    @Test
    public void withoutUserTheBridgeSaysSoAndAnotherPageKeepsBackAndRefreshInThePage() throws Exception {
        // Without a user the plain HOME loads and isLogined returns 0. Once OTHER is loaded,
        // refresh does not reload, and back evaluates returnUn in the page while the screen stays
        // open.
        FreeGetActivity free = Robolectric.buildActivity(FreeGetActivity.class).setup().get();
        ShadowWebView web = shadowOf(free.mWebView);
        assertEquals(HOME, web.getLastLoadedUrl());
        assertEquals(0, js(free.mWebView, "isLogined"));
        free.mWebView.loadUrl(OTHER);
        free.onRefresh(free.mSmartRefresh);
        assertEquals(0, web.getReloadInvocations());
        free.onBackPressed();
        assertEquals("javascript:returnUn()", web.getLastEvaluatedJavascript());
        assertFalse(free.isFinishing());
    }

    @Test
    public void freeDrawTabLoadsThePageAndBackOnAnotherPageCallsIt() throws Exception {
        // On the tab, back on HOME leaves the URL unchanged. On OTHER, back loads the returnUn
        // javascript URL, so getLastLoadedUrl is checked here rather than evaluated script, and
        // MainActivity stays open.
        MainActivity main = mainWithConfig();
        FreeChouFragment page = tab(main, com.briroza.app.R.id.rb_realtime_hot, FreeChouFragment.class);
        WebView web = page.getView().findViewById(com.briroza.app.R.id.free_chou_web_view);
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
        assertEquals(0, js(web, "isLogined"));
        main.onBackPressed();
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
        web.loadUrl(OTHER);
        main.onBackPressed();
        assertEquals("javascript:returnUn()", shadowOf(web).getLastLoadedUrl());
        assertFalse(main.isFinishing());
    }

    @Test
    public void nativeMyPageShowsTheUserAndOpensItsPages() {
        // The answered user/info request fills the phone and a points value of "1000". The
        // wait-orders button opens OrderListActivity with type 1, and the first list row opens
        // HistoryActivity.
        UserBean user = MyTabTest.login();
        MyFragment page = tab(mainWithConfig(), com.briroza.app.R.id.rb_welfare, MyFragment.class);
        assertTrue(runUntil(() -> requested("user/info"), 5000));
        answered();
        assertEquals(user.getPhone(), page.phoneText.getText().toString());
        assertEquals("1000", page.pointsText.getText().toString());
        page.getView().findViewById(R.id.my_fg_order_wait).performClick();
        Intent orders = nextStarted();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("type", -1));
        page.listView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(HistoryActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
