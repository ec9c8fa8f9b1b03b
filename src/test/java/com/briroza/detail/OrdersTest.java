/*
 * Drives the order, gift exchange and message screens under Robolectric against StandInServer,
 * asserting on toasts, started intents and the screens' own fields. Small helpers build an
 * activity and then wait a fixed time so its first replies and posted tasks land. The order list
 * helper also waits until the server has seen the orders request and then calls answered() before
 * the fragment is read. Tests that need a user call AccountTest.loggedIn first, because the
 * screens read the session when they first ask the server.
 */
package com.briroza.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briroza.AppTest;
import com.briroza.app.MainActivity;
import com.briroza.ny.core.bean.MessageBean;
import com.briroza.ny.core.model.MessageLoader;
import com.briroza.ny.core.util.CacheStore;
import com.briroza.ny.core.view.BadgeButton;
import com.briroza.standin.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Issue 11: orders, points exchange and messages of a logged-in user, against the stand-in server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersTest extends AppTest {

    /**
     * setup() takes the activity through create, start and resume. The 500 ms wait (a condition
     * that never holds) lets its first network replies run before callers read fields.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        runUntil(() -> false, 500);
        return activity;
    }

    /**
     * performClick only triggers handlers that may post more work, so a 300 ms wait follows before
     * anything is checked.
     */
    private static void tap(View view) {
        view.performClick();
        runUntil(() -> false, 300);
    }

    /**
     * The server's verdict on a submitted number comes back only as a toast, so this waits up to 5
     * s for any toast. The activity is returned so callers can check whether it finished.
     */
    private static OrderCommitActivity submit(String orderId) {
        OrderCommitActivity commit = open(OrderCommitActivity.class, null);
        commit.orderInput.setText(orderId);
        tap(commit.findViewById(R.id.order_commit_btn));
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5_000);
        return commit;
    }

    /**
     * The "type" extra picks which list the screen shows. The fragment is found by its container
     * id. Its list is only filled after the "user/orders" request has been seen and answered().
     */
    private static OrderListFragment orders(int type) {
        OrderListActivity list = open(OrderListActivity.class, new Intent().putExtra("type", type));
        OrderListFragment fragment = (OrderListFragment) list.getSupportFragmentManager().findFragmentById(R.id.order_list_content);
        runUntil(() -> requested("user/orders"), 5_000);
        answered();
        return fragment;
    }

    @Test
    public void submitAnOrderThenListIt() {
        AccountTest.loggedIn("abc123");
        OrderCommitActivity commit = submit("20261215001");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit starts OrderListActivity with type 1 and finishes itself. A fresh
        // type 1 list must then hold exactly the submitted order.
        Intent next = nextStarted();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertTrue(commit.isFinishing());
        OrderListFragment fragment = orders(1);
        assertEquals("20261215001", fragment.orderList.get(0).getOrderId());
        assertEquals(1, fragment.orderAdapter.getData().size());
    }

    @Test
    public void unknownOrAlreadySubmittedNumberIsRefused() {
        AccountTest.loggedIn("abc123");
        // The first submit uses up the number. Both the same id again and the short id "12" must
        // then get the same refusal toast and leave the screen open. The toast is reset before the
        // loop and after each round so every check sees only its own toast.
        submit("20261215001");
        ShadowToast.reset();
        for (String id : Arrays.asList("20261215001", "12")) {
            OrderCommitActivity commit = submit(id);
            assertEquals("未找到此订单或订单已提交", ShadowToast.getTextOfLatestToast());
            assertFalse(commit.isFinishing());
            ShadowToast.reset();
        }
    }

    @Test
    public void emptyOrderListSaysSo() {
        AccountTest.loggedIn("abc123");
        // A fresh user has no orders of type 2, so the status view must be visible with the empty
        // text.
        OrderListFragment fragment = orders(2);
        TextView status = fragment.getView().findViewById(R.id.order_list_status);
        assertEquals("没有订单记录", status.getText().toString());
        assertEquals(View.VISIBLE, status.getVisibility());
    }

    @Test
    public void exchangeAGiftAddsARecordAndSpendsThePoints() throws Exception {
        AccountTest.loggedIn("abc123");
        // The gift list arrives asynchronously and holds two gifts. Before any exchange the record
        // tab loads and shows emptyLayout.
        ExchangeActivity exchange = open(ExchangeActivity.class, null);
        assertTrue(runUntil(() -> exchange.giftList != null, 5_000));
        assertEquals(2, exchange.giftAdapter.getData().size());
        tabBarSticksWhenThePageIsScrolledUp(exchange);
        tap(exchange.recordTab);
        assertTrue(runUntil(() -> requested("user/exchanges"), 5_000));
        answered();
        assertEquals(View.VISIBLE, exchange.emptyLayout.getVisibility());
        // The gift tab is switched back through the copy in adsorbentView, because the page may
        // still be scrolled. Exchanging gift 0 spends the points and checks the record tab, with
        // the new record first. A second exchange of the same gift must fail with a toast, since
        // the points are gone.
        tap(exchange.adsorbentView.findViewById(R.id.exchange_tab_gift));
        exchange.giftAdapter.getOnItemClickListener().onItemClick(exchange.giftAdapter, null, 0);
        assertTrue(runUntil(() -> exchange.recordList != null, 5_000));
        assertTrue(exchange.recordTab.isChecked());
        assertEquals("话费充值10元", exchange.recordList.get(0).getTitle());
        exchange.giftAdapter.getOnItemClickListener().onItemClick(exchange.giftAdapter, null, 0);
        assertTrue(runUntil(() -> "兑换失败,请联系客服微信".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        tabBarSticksWhenThePageIsScrolledUp(exchange);
        screenshot(exchange, "exchange");
    }

    /** Sticking needs the tab bar's row to reach the top of the list; scrolled back, the bar returns to its row. */
    private static void tabBarSticksWhenThePageIsScrolledUp(ExchangeActivity exchange) {
        // advance(100) lets layout settle first. Scrolling down 1000 px must move the tab bar into
        // adsorbentContainer, and scrolling the same 1000 px back must take it out again.
        advance(100);
        exchange.mRecyclerView.scrollBy(0, 1_000);
        assertSame(exchange.adsorbentContainer, exchange.adsorbentView.getParent());
        exchange.mRecyclerView.scrollBy(0, -1_000);
        assertFalse(exchange.adsorbentContainer == exchange.adsorbentView.getParent());
    }

    @Test
    public void openingTheMessagesStoresAndReadsThemAndTheBadgeFollows() {
        // This flag is stored before MainActivity opens, as in the other tests that start it.
        CacheStore.put(RuntimeEnvironment.getApplication(), "user_argument", true);
        // One stored message with default state makes the badge show 1.
        MessageBean old = new MessageBean();
        old.setId("old");
        new MessageLoader().save(Arrays.asList(old));
        MainActivity main = open(MainActivity.class, null);
        BadgeButton badge = main.findViewById(R.id.rb_welfare);
        assertEquals(1, badge.getUnreadMessage());
        // The message screen lists 11 messages and counts all 11 unread. It then marks every
        // stored message read, so no record with state 0 remains. After a 300 ms wait the badge
        // already held by MainActivity must fall to 0.
        MessageActivity messages = open(MessageActivity.class, null);
        assertTrue(runUntil(() -> messages.messages != null, 5_000));
        assertEquals(11, messages.adapter.getData().size());
        assertEquals(11, messages.unreadCount);
        assertEquals(0, new MessageLoader().findAll().where().equalTo("state", 0).findAll().size());
        runUntil(() -> false, 300);
        assertEquals(0, badge.getUnreadMessage());
    }

    @Test
    public void goodsPushMessagesPageAndOpenTheProduct() {
        // The first page holds 10 items and onLoadMore brings the total to 12. Tapping index 11,
        // the last item, opens DetailActivity with that item's sid.
        GoodsPushMsgActivity push = open(GoodsPushMsgActivity.class, null);
        assertTrue(runUntil(() -> push.messageList != null, 5_000));
        assertEquals(10, push.messageAdapter.getData().size());
        push.onLoadMore(push.mRefreshLayout);
        assertTrue(runUntil(() -> push.messageList.size() == 12, 5_000));
        push.messageAdapter.getOnItemClickListener().onItemClick(push.messageAdapter, null, 11);
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(push.messageList.get(11).getSid(), detail.getStringExtra("sid"));
    }

    @Test
    public void noGoodsPushMessagesShowTheEmptyState() {
        // With the server stopped the request fails, so after one second the adapter's empty
        // layout shows its text.
        StandInServer.stop();
        GoodsPushMsgActivity push = open(GoodsPushMsgActivity.class, null);
        runUntil(() -> false, 1_000);
        assertEquals("暂无数据", ((TextView) push.messageAdapter.getEmptyLayout().getChildAt(0)).getText().toString());
    }
}
