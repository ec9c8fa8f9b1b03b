/*
 * Drives the category tab of MainActivity. openTab clicks the category radio button and takes the
 * TypeFragment out of CategoryFragment's child manager; the tests then tap the type list, the
 * search entries and the push, guess and ad entries, and check the page in type_content. GoodsType
 * constants keep their selected flag between tests in the same JVM, so noTypeChosen clears it
 * before each one. choose taps a type row and waits for the TypeSubFragment that it puts in
 * type_content to load its items.
 */
package com.briroza.ny.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briroza.AppTest;
import com.briroza.app.MainActivity;
import com.briroza.detail.DetailActivity;
import com.briroza.detail.SearchActivity;
import com.briroza.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Issue 8: the category tab, its type picker, one type's goods and "guess you like". */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryTest extends AppTest {

    /**
     * Set by openTab, so tests that reach views through main must call openTab first.
     */
    private MainActivity main;

    @Before
    public void noTypeChosen() {
        for (GoodsType type : GoodsType.values()) type.setSelected(false);
    }

    private TypeFragment openTab() {
        main = startMain();
        main.findViewById(R.id.rb_category).performClick();
        runUntil(() -> false, 300);
        CategoryFragment tab = (CategoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        return (TypeFragment) tab.getChildFragmentManager().findFragmentById(R.id.category_content);
    }

    /**
     * Returns whatever fills type_content: a GuessFragment at first, a TypeSubFragment after a
     * type is chosen, and a GoodsPushMsgFragment after the push entry.
     */
    private static Fragment page(TypeFragment types) {
        return types.getChildFragmentManager().findFragmentById(R.id.type_content);
    }

    private static void tap(RecyclerView list, int position) {
        // Scrolls first so the row has a view holder. A row off screen gives a null holder and
        // throws.
        list.scrollToPosition(position);
        runUntil(() -> false, 100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        runUntil(() -> false, 200);
    }

    private TypeSubFragment choose(TypeFragment types, int position) {
        // The page is cast to TypeSubFragment, so a position that puts another page there throws
        // ClassCastException. The wait's result is not checked, so items may still be null when
        // this returns.
        tap(types.mTypeList, position);
        TypeSubFragment sub = (TypeSubFragment) page(types);
        runUntil(() -> sub.items != null, 5_000);
        return sub;
    }

    @Test
    public void tabShowsTheTypesWithGuessYouLikeFirst() throws Exception {
        TypeFragment types = openTab();
        assertEquals(GoodsType.values().length, types.mTypeList.getAdapter().getItemCount());
        TextView label = types.mTypeList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.type_item_label);
        // Row 0 is 女装 and matches GoodsType.WOMEN, which choose(types, 0) selects below.
        assertEquals("女装", label.getText().toString());
        GuessFragment guess = (GuessFragment) page(types);
        // The guess page fills type_content first and must show 12 items.
        assertTrue(runUntil(() -> guess.items != null && guess.adapter.getItemCount() == 12, 5_000));
        screenshot(main, "category_guess");
    }

    @Test
    public void choosingATypeMarksItAndShowsItsGoodsInTwoColumns() throws Exception {
        TypeFragment types = openTab();
        TypeSubFragment women = choose(types, 0);
        assertTrue(GoodsType.WOMEN.isSelected());
        assertTrue(requested("mid=13367"));
        assertEquals(2, women.items.size());
        assertEquals(2, ((GridLayoutManager) women.mRecycler.getLayoutManager()).getSpanCount());
        TypeSubFragment food = choose(types, 4);
        // Choosing FOOD clears WOMEN, so only one type is selected at a time.
        assertTrue(GoodsType.FOOD.isSelected() && !GoodsType.WOMEN.isSelected());
        assertEquals(3, food.items.size());
        screenshot(main, "category_type");
    }

    @Test
    public void loadMoreKeepsThePageAfterAnEmptyOneAndRefreshReplaces() {
        TypeSubFragment sub = choose(openTab(), 4);
        // Three goods arrived on page 1, so the next page to ask for is 2.
        assertEquals(2, sub.pageIndex);
        advance(1_000);
        assertTrue(sub.mSmartRefresh.autoLoadMore());
        advance(1_000);
        assertTrue(runUntil(() -> requested("page=2"), 5_000));
        answered();
        advance(1_000);
        // The page=2 answer is empty, so pageIndex stays 2 and the 3 goods remain. After that,
        // load more is refused.
        assertEquals(2, sub.pageIndex);
        assertEquals(3, sub.items.size());
        assertFalse(sub.mSmartRefresh.autoLoadMore());
        StandInServer.clearRequests();
        assertTrue(sub.mSmartRefresh.autoRefresh());
        advance(1_000);
        // Refresh asks for page=1 again and ends with pageIndex 2 and the same 3 goods, so it
        // replaces the list rather than adding to it.
        assertTrue(runUntil(() -> requested("page=1") && sub.pageIndex == 2, 5_000));
        assertEquals(3, sub.items.size());
    }

    @Test
    public void tappingAGoodOpensItsDetailAndMoveTopScrollsUp() {
        TypeSubFragment sub = choose(openTab(), 0);
        tap(sub.mRecycler, 1);
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 is items.get(1), and the item's id must appear inside the JSON data extra.
        assertTrue(detail.getStringExtra("data").contains(sub.items.get(1).getItem_id()));
        sub.moveTop.setVisibility(View.VISIBLE);
        sub.moveTop.performClick();
        assertEquals(View.GONE, sub.moveTop.getVisibility());
    }

    @Test
    public void guessItemOpensItsDetail() {
        GuessFragment guess = (GuessFragment) page(openTab());
        runUntil(() -> guess.items != null, 5_000);
        runUntil(() -> false, 300);
        tap((RecyclerView) guess.getView().findViewById(R.id.guess_recycler), 0);
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // A guess item sends getTao_id as the sid extra rather than JSON in data.
        assertEquals(guess.items.get(0).getTao_id(), detail.getStringExtra("sid"));
    }

    @Test
    public void searchBarAndIconOpenTheSearch() {
        openTab();
        for (int id : new int[]{R.id.category_search_bar, R.id.category_search_icon}) {
            main.findViewById(id).performClick();
            runUntil(() -> false, 200);
            assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void pushAndGuessEntriesSwitchThePageAndCloseRemovesTheAd() {
        TypeFragment types = openTab();
        choose(types, 0);
        // Opening the push page also clears the selected type.
        main.findViewById(R.id.type_push).performClick();
        runUntil(() -> false, 200);
        assertSame(GoodsPushMsgFragment.class, page(types).getClass());
        assertFalse(GoodsType.WOMEN.isSelected());
        main.findViewById(R.id.type_guess).performClick();
        runUntil(() -> false, 200);
        assertSame(GuessFragment.class, page(types).getClass());
        // showView is called directly with a bare View in place of a loaded ad. The close button
        // then empties mAdvContent and hides itself.
        new TypeAdvCallback(types).showView(new View(main));
        assertEquals(View.VISIBLE, types.mAdvClose.getVisibility());
        types.mAdvClose.performClick();
        runUntil(() -> false, 200);
        assertEquals(0, types.mAdvContent.getChildCount());
        assertEquals(View.GONE, types.mAdvClose.getVisibility());
    }

    @Test
    public void aTypeWithNoGoodsShowsTheEmptyStateAndAFailedPageKeepsTheList() {
        TypeFragment types = openTab();
        // Row 6 requests mid 13376, which has no goods. The page is fetched with page() because
        // choose's wait for items would never be met.
        tap(types.mTypeList, 6);
        TypeSubFragment outdoor = (TypeSubFragment) page(types);
        assertTrue(runUntil(() -> requested("mid=13376"), 5_000));
        runUntil(() -> false, 500);
        // An answer with no goods leaves items null rather than empty, and the empty layout is
        // shown.
        assertNull(outdoor.items);
        assertTrue(outdoor.adapter.getEmptyLayout().isShown());
        TypeSubFragment women = choose(types, 0);
        StandInServer.stop();
        advance(1_000);
        assertTrue(women.mSmartRefresh.autoLoadMore());
        advance(1_000);
        runUntil(() -> false, 1_000);
        advance(1_000);
        // With the server stopped, load more fails, yet the two goods stay and further load more
        // is refused.
        assertEquals(2, women.items.size());
        assertFalse(women.mSmartRefresh.autoLoadMore());
    }
}
