/*
 * Checks the pages reachable from the "my" tab: H5Activity and H5Fragment web pages, the school
 * guide list, and the history and collect lists. Web pages are built with a title and a link. They
 * are inspected through ShadowWebView for the loaded url, the WebViewClient's handling of other
 * schemes, and the long-press image save. The school test runs once for each value of the server's
 * show flag. The history and collect test first saves two wares with different flags, so each page
 * lists exactly one.
 */
package com.briroza.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.briroza.AppTest;
import com.briroza.ny.core.bean.BottomButtonBean;
import com.briroza.ny.core.bean.WareBean;
import com.briroza.ny.core.dao.WareDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Issue 9: the pages the "my" tab opens: web pages, school, history and collect. */
public class MyPagesTest extends AppTest {

    private static H5Activity h5(String link) {
        // Every page built here gets the same title, and only the link varies between tests.
        return Robolectric.buildActivity(H5Activity.class, new Intent().putExtra("title", "隐私政策").putExtra("link", link)).setup().get();
    }

    /**
     * Wraps the page's WebView in its shadow, so tests can read the last loaded url and the client
     * and listener set on it.
     */
    private static ShadowWebView web(H5Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.h5_web_view));
    }

    @Test
    public void webPageLoadsItsLinkUnderItsTitleAndBackCloses() {
        H5Activity page = h5("file:////android_asset/private.html");
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.h5_title)).getText().toString());
        assertEquals("file:////android_asset/private.html", web(page).getLastLoadedUrl());
        page.findViewById(R.id.h5_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void linkToAnotherAppAsksThenOpensIt() {
        H5Activity page = h5("https://h5.shop.example/webview/ddq/");
        WebView view = page.findViewById(R.id.h5_web_view);
        // Web links stay in the view, so the client returns false. Another scheme is taken over: a
        // dialog asks first, and its confirm starts an ACTION_VIEW intent for that uri and closes
        // the dialog.
        assertFalse(web(page).getWebViewClient().shouldOverrideUrlLoading(view, "https://h5.shop.example/next"));
        assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(view, "taobao://item?id=1"));
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(com.briroza.app.R.id.dlg_ok).performClick();
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("taobao://item?id=1", outside.getDataString());
        assertFalse(ask.isShowing());
    }

    @Test
    public void longPressedImageIsSaved() {
        H5Activity page = h5("https://h5.shop.example/webview/ddq/");
        WebView view = page.findViewById(R.id.h5_web_view);
        // The hit test reports an image, so the long press is handled. The image is then fetched
        // from the server and a toast reports the save once it is stored.
        web(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://cdn.shop.example/img/poster.png"));
        assertTrue(shadowOf(view).getOnLongClickListener().onLongClick(view));
        assertTrue(runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertTrue(requested("/img/poster.png"));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webTabFromEitherConstructorLoadsItsLinkAndGoesBack() {
        BottomButtonBean button = JSON.parseObject("{\"name\":\"热卖\",\"link\":\"https://h5.shop.example/hot\"}", BottomButtonBean.class);
        // Both constructors, one from a BottomButtonBean and one from a link and a title, must
        // give a tab with the same title and loaded url.
        for (H5Fragment tab : new H5Fragment[]{new H5Fragment(button), new H5Fragment("https://h5.shop.example/hot", "热卖")}) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow adds the tab synchronously, so its view exists for the lookups that
            // follow.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            assertEquals("热卖", ((TextView) tab.getView().findViewById(R.id.h5_title)).getText().toString());
            WebView view = tab.getView().findViewById(R.id.h5_web_view);
            assertEquals("https://h5.shop.example/hot", shadowOf(view).getLastLoadedUrl());
            // goBack reaches the WebView only when it can go back: no call before canGoBack is
            // set, one call after.
            tab.goBack();
            assertEquals(0, shadowOf(view).getGoBackInvocations());
            shadowOf(view).setCanGoBack(true);
            tab.goBack();
            assertEquals(1, shadowOf(view).getGoBackInvocations());
        }
    }

    @Test
    public void schoolListsItsGuidesAndATapOpensOne() {
        // With flag 0 the school lists one guide, and with flag 1 it lists four. In both cases the
        // first entry opens the same saving guide in H5Activity.
        for (boolean rebate : new boolean[]{false, true}) {
            startWithShowFlag(rebate ? "1" : "0");
            SchoolActivity school = Robolectric.buildActivity(SchoolActivity.class).setup().get();
            RecyclerView list = school.findViewById(R.id.school_recycle);
            assertEquals(rebate ? 4 : 1, list.getAdapter().getItemCount());
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent guide = shadowOf(school).getNextStartedActivity();
            assertEquals(H5Activity.class.getName(), guide.getComponent().getClassName());
            assertEquals("省钱攻略", guide.getStringExtra("title"));
            assertEquals("https://h5.shop.example/webview/school/save.html", guide.getStringExtra("link"));
        }
    }

    @Test
    public void historyAndCollectListWhatWasStoredAndATapOpensTheDetail() {
        WareDao dao = new WareDao();
        String[] names = {"browsed", "collected"};
        // Sids 610000 and 610001: the first ware is only browsed and the second only collected.
        for (int i = 0; i < 2; i++) {
            WareBean ware = new WareBean();
            ware.setSid("61000" + i);
            ware.setSname(names[i]);
            ware.setBrowsed(i == 0);
            ware.setCollected(i == 1);
            dao.save(ware);
        }
        Class<?>[] pages = {HistoryActivity.class, CollectActivity.class};
        for (int i = 0; i < 2; i++) {
            // HistoryActivity is handled as a CollectActivity subclass that shares its recycler
            // id. Each page must list only the ware with its own flag and open the detail with
            // that ware as JSON in "data".
            CollectActivity page = (CollectActivity) Robolectric.buildActivity(pages[i].asSubclass(CollectActivity.class)).setup().get();
            RecyclerView list = page.findViewById(R.id.collect_recycler);
            assertEquals(1, list.getAdapter().getItemCount());
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent detail = shadowOf(page).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(names[i], JSON.parseObject(detail.getStringExtra("data"), WareBean.class).getSname());
        }
    }
}
