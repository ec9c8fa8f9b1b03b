/*
 * Opens the category tab's push messages page through the main screen and pages it with direct
 * onLoadMore calls. The first load shows 10 messages, the second adds 2 for 12, and the third asks
 * for page 3, adds nothing and leaves pageIndex at 3.
 */
package com.briroza.ny.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briroza.AppTest;
import com.briroza.app.MainActivity;

import org.junit.Test;

/** Issue 11: the goods push messages page of the category tab, paged from the stand-in server. */
public class OrdersPushTest extends AppTest {

    @Test
    public void pushPageLoadsPagesUntilTheEnd() {
        // Clears the GoodsType selection that persists between tests, as CategoryTest does before
        // each test.
        for (GoodsType type : GoodsType.values()) type.setSelected(false);
        MainActivity main = startMain();
        main.findViewById(R.id.rb_category).performClick();
        runUntil(() -> false, 300);
        main.findViewById(R.id.type_push).performClick();
        runUntil(() -> false, 300);
        CategoryFragment tab = (CategoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        TypeFragment types = (TypeFragment) tab.getChildFragmentManager().findFragmentById(R.id.category_content);
        GoodsPushMsgFragment push = (GoodsPushMsgFragment) types.getChildFragmentManager().findFragmentById(R.id.type_content);
        assertTrue(runUntil(() -> push.items != null, 5_000));
        assertEquals(10, push.adapter.getData().size());
        // onLoadMore is called directly with the fragment's own refresh layout rather than through
        // a swipe.
        push.onLoadMore(push.mRefreshLayout);
        assertTrue(runUntil(() -> push.items.size() == 12, 10_000));
        push.onLoadMore(push.mRefreshLayout);
        assertTrue(runUntil(() -> requested("messages?channel=official&page=3"), 10_000));
        answered();
        assertEquals(12, push.items.size());
        assertEquals(3, push.pageIndex);
    }
}
