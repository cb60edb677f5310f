/*
 * Drives the merchant's order screens against a seeded test server: the list screen with its two
 * tabs of order fragments, the order detail screen, accepting orders and replying to them.
 * openOrders logs in and starts the list, and tab, list, count and row then look inside the
 * fragment whose order_type argument matches the tab. openDetail waits until the order number is
 * filled in. manyOrders is read by the seed change, so the paging tests stop the server, set the
 * flag and start the server again before opening any screen.
 */
package com.renvotor.lazybearmerchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvotor.lazybearmerchants.activity.MyOrdersAct;
import com.renvotor.lazybearmerchants.activity.OrderDetailAct;
import com.renvotor.lazybearmerchants.fragment.MyOrdersFra;

import org.junit.Test;

import java.util.function.Consumer;

/** Orders in two tabs, accepting them and replying. */
public class OrdersTest extends AppTest {

    /**
     * When true, the seed gets eleven extra unaccepted orders, enough to spill onto a second page.
     */
    private boolean manyOrders;

    @Override
    protected Consumer<JsonObject> seedChange() {
        return seed -> {
            JsonArray orders = seed.getAsJsonArray("orders");
            // The flag is part of the loop condition, so when it is false the loop runs zero times
            // and the seed stays as it is.
            for (int i = 0; manyOrders && i < 11; i++) {
                // Each copy is a deep copy of the second seeded order, so it lands in the same tab
                // as that order, and ids 10 to 20 keep the copies apart. In the paging tests the
                // unaccepted tab grows from 2 orders to 13, which is a first page of 10 and a
                // second page of 3.
                JsonObject order = orders.get(1).getAsJsonObject().deepCopy();
                order.addProperty("id", 10 + i);
                order.addProperty("customer_name", "顾客" + i);
                orders.add(order);
            }
        };
    }

    private MyOrdersAct openOrders(String phone, String id) throws Exception {
        storeLogin(phone, id, "1");
        // The list is not ready when start returns, so this waits until the type-0 fragment has a
        // view, since tab returns null until then.
        MyOrdersAct orders = start(MyOrdersAct.class, new Intent().putExtra("auto_order", 0));
        waitFor(() -> tab(orders, 0) != null);
        return orders;
    }

    private static View tab(MyOrdersAct orders, int type) {
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by their order_type argument rather than by position, and a
            // matching fragment without a view is skipped so that null means "not ready yet".
            if (fragment instanceof MyOrdersFra && fragment.getArguments().getInt("order_type") == type && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static RecyclerView list(MyOrdersAct orders, int type) {
        return tab(orders, type).findViewById(R.id.recycle_view);
    }

    private static int count(MyOrdersAct orders, int type) {
        // The adapter counts a footer row after the orders, so 3 adapter items means 2 orders.
        return list(orders, type).getAdapter().getItemCount() - 1; // without the footer
    }

    private static View row(MyOrdersAct orders, int type, int position) {
        RecyclerView list = list(orders, type);
        // A view holder exists only for a laid-out position, so the list is scrolled there, the
        // main looper is drained and a layout pass is forced before the holder is looked up.
        list.scrollToPosition(position);
        idle();
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private OrderDetailAct openDetail(String orderId) throws Exception {
        OrderDetailAct detail = start(OrderDetailAct.class, new Intent().putExtra("orderId", orderId));
        // The detail is loaded once the order number text is no longer empty.
        waitFor(() -> text(detail, R.id.tv_orderno).length() > 0);
        return detail;
    }

    @Test
    public void ordersAreListedInTheirTwoTabs() throws Exception {
        MyOrdersAct orders = openOrders(PHONE, "1");
        TabLayout tabs = orders.findViewById(R.id.order_tab_layout);
        assertEquals("未接单", tabs.getTabAt(0).getText().toString());
        assertEquals("已接单", tabs.getTabAt(1).getText().toString());
        // Shop 1 starts with two unaccepted orders and one accepted one.
        waitFor(() -> count(orders, 0) == 2 && count(orders, 1) == 1);
        View newest = row(orders, 0, 0);
        assertEquals("到店时间：2026-12-21 12:00", ((android.widget.TextView) newest.findViewById(R.id.tv_time)).getText().toString());
        // The accept button shows on the unaccepted row and is gone on the accepted one.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.tv_jd).getVisibility());
        View accepted = row(orders, 1, 0);
        assertEquals("¥ 186.0", ((android.widget.TextView) accepted.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.GONE, accepted.findViewById(R.id.tv_jd).getVisibility());
    }

    @Test
    public void aShopWithoutOrdersShowsTheNoDataView() throws Exception {
        MyOrdersAct orders = openOrders("13800138001", "2");
        waitFor(() -> tab(orders, 0).findViewById(R.id.ll_noData).getVisibility() == View.VISIBLE
                && tab(orders, 0).findViewById(R.id.refresh_recycler).getVisibility() == View.GONE);
    }

    @Test
    public void theListRefreshesAndLoadsMore() throws Exception {
        // The flag has to change between stopping and restarting the server so that the restarted
        // server's seed holds the extra orders.
        server.stop();
        manyOrders = true;
        startServer();
        MyOrdersAct orders = openOrders(PHONE, "1");
        waitFor(() -> count(orders, 0) == 10);
        // The list is scrolled to its end first, and the pull with false then loads more, taking
        // the count from 10 to 13. Back at the top, the pull with true refreshes it to 10.
        scrollToEnd(list(orders, 0));
        pull(tab(orders, 0).findViewById(R.id.refresh_recycler), false);
        waitFor(() -> count(orders, 0) == 13);
        list(orders, 0).scrollToPosition(0);
        idle();
        pull(tab(orders, 0).findViewById(R.id.refresh_recycler), true);
        waitFor(() -> count(orders, 0) == 10);
        // after a refresh, more is the second page again
        scrollToEnd(list(orders, 0));
        pull(tab(orders, 0).findViewById(R.id.refresh_recycler), false);
        waitFor(() -> count(orders, 0) == 13);
    }

    @Test
    public void aFailedLoadMoreKeepsTheOrdersAndAsksForTheSamePage() throws Exception {
        server.stop();
        manyOrders = true;
        startServer();
        MyOrdersAct orders = openOrders(PHONE, "1");
        waitFor(() -> count(orders, 0) == 10);
        // A load more that fails and is then retried is driven against the getShopOrders call,
        // using the view of the unaccepted tab.
        loadMoreFailsThenWorks(tab(orders, 0), "getShopOrders");
    }

    @Test
    public void acceptingFromTheListMovesTheOrderToTheOtherTab() throws Exception {
        MyOrdersAct orders = openOrders(PHONE, "1");
        waitFor(() -> count(orders, 0) == 2);
        // Accepting the newest unaccepted order takes the unaccepted tab from 2 to 1. Tab 1 is
        // selected before its count is checked, and it then shows 2 accepted orders.
        row(orders, 0, 0).findViewById(R.id.tv_jd).performClick();
        waitForToast("接单成功!");
        waitFor(() -> count(orders, 0) == 1);
        ((TabLayout) orders.findViewById(R.id.order_tab_layout)).getTabAt(1).select();
        waitFor(() -> count(orders, 1) == 2);
    }

    @Test
    public void aRowOpensTheOrdersDetails() throws Exception {
        MyOrdersAct orders = openOrders(PHONE, "1");
        waitFor(() -> count(orders, 0) == 2);
        // The row at position 1 is order "1", as the orderId extra checked below shows.
        row(orders, 0, 1).performClick();
        Intent toDetail = waitForStart(orders, OrderDetailAct.class);
        assertEquals("1", toDetail.getStringExtra("orderId"));
        // Clicking the row only records the start request, so the detail screen is started
        // separately with the same id.
        OrderDetailAct detail = openDetail("1");
        assertEquals("LB202612010001", text(detail, R.id.tv_orderno));
        assertEquals("到店人数：4人", text(detail, R.id.tv_people_num));
        assertEquals("联系方式：王先生   13900001111", text(detail, R.id.tv_name_phone));
        assertEquals("靠窗的位置", text(detail, R.id.tv_beizhu));
        assertEquals("-10.0元", text(detail, R.id.tv_coupon));
        assertEquals("118.0元", text(detail, R.id.tv_actual_price));
        // Order 1 is still unaccepted, so the submit button reads as accept.
        assertEquals("接单", text(detail, R.id.tv_submit));
        RecyclerView goods = detail.findViewById(R.id.recycle_view);
        assertEquals(2, goods.getAdapter().getItemCount());
    }

    @Test
    public void theDetailAcceptsWithoutAndWithAMessage() throws Exception {
        // Order 2 is accepted without a message, after which the submit button switches to the
        // publish label.
        OrderDetailAct plain = openDetail("2");
        click(plain, R.id.tv_submit);
        waitForToast("接单成功");
        waitFor(() -> text(plain, R.id.tv_submit).equals("发布"));

        OrderDetailAct withMessage = openDetail("1");
        ((EditText) withMessage.findViewById(R.id.edit_content)).setText("已为您留座");
        click(withMessage, R.id.tv_submit);
        waitForToast("发布成功");
        // After a reply is published, the field shows it with a prefix, the field is disabled and
        // the submit button is gone, so only one reply can be made.
        waitFor(() -> text(withMessage, R.id.edit_content).equals("商家回复：已为您留座"));
        assertFalse(withMessage.findViewById(R.id.edit_content).isEnabled());
        assertEquals(View.GONE, withMessage.findViewById(R.id.tv_submit).getVisibility());
    }

    @Test
    public void anAcceptedOrderTakesOneReplyButNotABlankOne() throws Exception {
        OrderDetailAct detail = openDetail("2");
        click(detail, R.id.tv_submit);
        // Once the order is accepted, publishing an empty field is refused with a toast, and a
        // filled one is then accepted.
        waitFor(() -> text(detail, R.id.tv_submit).equals("发布"));
        click(detail, R.id.tv_submit);
        waitForToast("请填写给用户的话");
        ((EditText) detail.findViewById(R.id.edit_content)).setText("欢迎光临");
        click(detail, R.id.tv_submit);
        waitFor(() -> text(detail, R.id.edit_content).equals("商家回复：欢迎光临"));
        // Reopening the same order shows the reply, so it comes back from the server and not just
        // from the open screen.
        assertEquals("商家回复：欢迎光临", text(openDetail("2"), R.id.edit_content));
    }
}
