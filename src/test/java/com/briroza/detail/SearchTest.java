/*
 * Tests keyword search, the results screen with its PDD authorisation steps, and the clipboard
 * search that MainActivity offers when it starts. Helpers build SearchActivity or
 * SearchResultActivity with a "keyword" extra, and results() waits a second so the first page is
 * bound. The PDD tests chain three steps: a login prompt, a user stored through UserManager, then
 * PddConfirmDialog. That dialog's OK either starts the app bound to AppLinkUtils.PDD_PACKAGE or
 * shows a toast. copyAndStart fills the clipboard before MainActivity is built, so the app can
 * read it when it starts.
 */
package com.briroza.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroza.AppTest;
import com.briroza.app.MainActivity;
import com.briroza.ny.core.bean.user.UserBean;
import com.briroza.ny.core.dialog.PddConfirmDialog;
import com.briroza.ny.core.dialog.UrlDialog;
import com.briroza.ny.core.dialog.WareDialog;
import com.briroza.ny.core.manager.UserManager;
import com.briroza.ny.core.util.AppLinkUtils;
import com.briroza.ny.core.util.CacheStore;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 12: keyword search, its results with the Pinduoduo prompts, and the smart search of a link. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest extends AppTest {

    /**
     * One application context serves the clipboard, the package manager shadow and CacheStore.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static SearchActivity search(String keyword) {
        return Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("keyword", keyword)).setup().get();
    }

    private static SearchResultActivity results(String keyword) {
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("keyword", keyword)).setup().get();
        runUntil(() -> false, 1_000);
        return activity;
    }

    /**
     * The results RecyclerView. Its item count includes an empty-state row when there are no
     * goods.
     */
    private static RecyclerView list(SearchResultActivity activity) {
        return activity.findViewById(R.id.search_result_recycler);
    }

    @Test
    public void keywordFillsTheBoxAndSearchOpensItsResults() {
        // The keyword extra pre-fills the box, and the button searches with it. The IME search
        // action trims the text, so " 卫衣 " arrives as "卫衣" in the started results intent.
        SearchActivity activity = search("连衣裙");
        EditText input = activity.findViewById(R.id.search_input);
        assertEquals("连衣裙", input.getText().toString());
        activity.findViewById(R.id.search_btn).performClick();
        assertEquals("连衣裙", nextStarted().getStringExtra("keyword"));
        input.setText(" 卫衣 ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = nextStarted();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("卫衣", results.getStringExtra("keyword"));
    }

    @Test
    public void anEmptyBoxDoesNotSearchAndBackCloses() {
        // A null keyword leaves the box empty. Searching then starts nothing and only toasts, and
        // the back view finishes the screen.
        SearchActivity activity = search(null);
        activity.findViewById(R.id.search_btn).performClick();
        assertNull(nextStarted());
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.search_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultsListTheMatchingGoodsAndATapOpensOne() throws Exception {
        // The title shows the keyword and the two goods match it. The first row's sid "610011" is
        // passed on to DetailActivity.
        SearchResultActivity activity = results("耳机");
        assertEquals("耳机", ((TextView) activity.findViewById(R.id.search_result_title)).getText().toString());
        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collect_item_title);
        assertTrue(title.getText().toString().contains("耳机"));
        screenshot(activity, "search_result");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("610011", detail.getStringExtra("sid"));
    }

    @Test
    public void loadMoreAsksForTheNextPageAndKeepsTheList() {
        // The waits let layout finish so autoLoadMore can start loading, and it returns true when
        // it does. After the page=2 request is answered the adapter still holds 2 items, so the
        // first page was not cleared.
        SearchResultActivity activity = results("耳机");
        advance(1_000);
        assertTrue(activity.<SmartRefreshLayout>findViewById(R.id.search_result_refresh).autoLoadMore());
        advance(1_000);
        assertTrue(runUntil(() -> requested("page=2"), 5_000));
        answered();
        assertEquals(2, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void aKeywordWithNoResultShowsTheEmptyState() {
        // With no goods the adapter holds a single row, the empty view, and its text must be
        // shown.
        SearchResultActivity activity = results("zzz");
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.screens_empty_text).isShown());
    }

    @Test
    public void pinduoduoAsksALoggedOutUserToLogInAndGoesOnAfterIt() {
        // Without a user, the PDD button shows an AlertDialog whose positive button starts
        // LoginActivity for a result. A user is then stored and RESULT_OK with "state" true is
        // delivered, and the screen must go on to PddConfirmDialog within 5 s.
        SearchResultActivity activity = results("连衣裙");
        activity.findViewById(R.id.search_result_pdd).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> false, 100);
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        logIn();
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("state", true));
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof PddConfirmDialog, 5_000));
        activity.findViewById(R.id.search_result_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * The user is stored directly with no server round trip. Its pid "p9" is what the
     * authorisation link must carry.
     */
    private static void logIn() {
        UserBean user = new UserBean();
        user.setPid("p9");
        user.setUtoken("t9");
        new UserManager().saveUser(user, null);
    }

    /**
     * A user is stored first, so the PDD tap skips the login prompt and goes straight to the
     * confirm dialog.
     */
    private PddConfirmDialog authorise(SearchResultActivity activity) {
        logIn();
        activity.findViewById(R.id.search_result_pdd).performClick();
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof PddConfirmDialog, 5_000));
        return (PddConfirmDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void authorisationLinkOpensInPinduoduoWhenInstalled() {
        SearchResultActivity activity = results("连衣裙");
        // Registering a package under AppLinkUtils.PDD_PACKAGE makes OK start an intent bound to
        // that package, whose data holds the auth page with the user's pid.
        PackageInfo pdd = new PackageInfo();
        pdd.packageName = AppLinkUtils.PDD_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(pdd);
        authorise(activity).findViewById(R.id.dlg_ok).performClick();
        Intent open = nextStarted();
        assertEquals(AppLinkUtils.PDD_PACKAGE, open.getPackage());
        assertTrue(open.getDataString().contains("auth.html?pid=p9"));
    }

    @Test
    public void withoutPinduoduoTheLinkIsNotOpened() {
        // Without that package, OK only toasts, starts nothing and dismisses the dialog.
        Dialog dialog = authorise(results("连衣裙"));
        dialog.findViewById(R.id.dlg_ok).performClick();
        assertEquals("请安装拼多多", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(dialog.isShowing());
    }

    /**
     * The clipboard is filled before MainActivity is built so the app can read it when it starts.
     * The flag matches the one other tests store before opening MainActivity.
     */
    private void copyAndStart(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
        CacheStore.put(app, "user_argument", true);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void smartSearchOfAForeignLinkOffersTheFirstSimilarGoodToSearch() {
        // A link carrying a title leads to a WareDialog of similar goods. The view tagged 0 is the
        // first good, and tapping it starts SearchActivity with a keyword containing that title.
        copyAndStart("https://item.example/d?title=卫衣");
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof WareDialog, 5_000));
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(0).performClick();
        runUntil(() -> false, 200);
        Intent search = nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getStringExtra("keyword").contains("卫衣"));
    }

    @Test
    public void smartSearchWithNoHitOffersTheLinkAsAKeyword() {
        // A link with no match leads to a UrlDialog instead, and its OK searches for the whole
        // link text as the keyword.
        copyAndStart("https://item.example/nothing");
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof UrlDialog, 5_000));
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok).performClick();
        assertEquals("https://item.example/nothing", nextStarted().getStringExtra("keyword"));
    }
}
