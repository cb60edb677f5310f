/*
 * Tests the rebate screen, its record list, moving rebate into the balance, and the message list.
 * The record list and the message list page the same way, so pageThroughAndRefresh and the
 * load-more failure helper are shared by both. withManyRecords restarts the server after setting
 * the flag that the seed change reads, and a screen has to be opened after that call to see the
 * extra rows.
 */
package com.renvotor.lazybearmerchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvotor.lazybearmerchants.activity.MainActivity;
import com.renvotor.lazybearmerchants.activity.NewsListAct;
import com.renvotor.lazybearmerchants.activity.RmoneyAct;
import com.renvotor.lazybearmerchants.activity.RmoneyListAct;
import com.renvotor.lazybearmerchants.activity.RmoneyToBAct;

import org.junit.Test;

import java.util.function.Consumer;

/** The rebate, its records and its transfer, and the messages. */
public class RebateAndMessageTest extends AppTest {

    /**
     * When true, 23 copies of the first row are added to both the rebate details and the messages.
     */
    private boolean manyRecords;

    @Override
    protected Consumer<JsonObject> seedChange() {
        return seed -> {
            // Both seeded lists are grown the same way, so one flag gives each of the two screens
            // three pages.
            for (String list : new String[]{"bonus_details", "messages"}) {
                JsonArray rows = seed.getAsJsonArray(list);
                // Two seeded rows plus 23 copies make 25 rows, which are pages of 10, 10 and 5.
                for (int i = 0; manyRecords && i < 23; i++) {
                    JsonObject row = rows.get(0).getAsJsonObject().deepCopy();
                    row.addProperty("id", 100 + i);
                    // The minutes run from 10 to 32, so each copy has a distinct, valid time.
                    row.addProperty("create_time", "2026-12-10 10:" + (10 + i) + ":00");
                    rows.add(row);
                }
            }
        };
    }

    private void withManyRecords() throws Exception {
        server.stop();
        manyRecords = true;
        startServer();
    }

    private static int rows(Activity screen) {
        // The adapter counts a footer row after the rows, so 11 items means 10 rows.
        return ((RecyclerView) screen.findViewById(R.id.recycle_view)).getAdapter().getItemCount() - 1; // without the footer
    }

    /** Load-more twice, refresh, load-more again: the second page follows the first again. */
    private static void pageThroughAndRefresh(Activity screen) throws Exception {
        View refresh = screen.findViewById(R.id.refresh_recycler);
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        // Traces 10, then 20, then 25 through two loads of more. The list is scrolled back to the
        // top and a refresh brings it to 10 again, and one more load of more gives 20, so the
        // refresh also restarts the page counter.
        waitFor(() -> rows(screen) == 10);
        scrollToEnd(list);
        pull(refresh, false);
        waitFor(() -> rows(screen) == 20);
        scrollToEnd(list);
        pull(refresh, false);
        waitFor(() -> rows(screen) == 25);
        list.scrollToPosition(0);
        idle();
        pull(refresh, true);
        waitFor(() -> rows(screen) == 10);
        scrollToEnd(list);
        pull(refresh, false);
        waitFor(() -> rows(screen) == 20);
    }

    @Test
    public void aFailedLoadMoreKeepsTheRecordsAndTheMessagesAndAsksForTheSamePage() throws Exception {
        withManyRecords();
        storeLogin(PHONE, "1", "1");
        RmoneyListAct records = start(RmoneyListAct.class, null);
        waitFor(() -> rows(records) == 10);
        // The helper is given the decor view of each screen and the name of the call that should
        // fail: getRmoneyList for rebates and getNewsList for messages.
        loadMoreFailsThenWorks(records.getWindow().getDecorView(), "getRmoneyList");
        NewsListAct news = start(NewsListAct.class, null);
        waitFor(() -> rows(news) == 10);
        loadMoreFailsThenWorks(news.getWindow().getDecorView(), "getNewsList");
    }

    @Test
    public void theRebateAndItsTotalAreShown() {
        // The two amounts come only from the intent extras, so no login or server data is needed
        // here.
        RmoneyAct rebate = start(RmoneyAct.class, new Intent().putExtra("rmoney", "88.5").putExtra("totalRmoney", "188.5"));
        assertEquals("¥ 88.5", text(rebate, R.id.tv_rmoney));
        assertEquals("¥ 188.5", text(rebate, R.id.tv_rmoney_total));
    }

    @Test
    public void theRebateRecordsAreListedWithTheirLabels() throws Exception {
        storeLogin(PHONE, "1", "1");
        RmoneyAct rebate = start(RmoneyAct.class, new Intent().putExtra("rmoney", "88.5").putExtra("totalRmoney", "188.5"));
        click(rebate, R.id.same_right_title);
        RmoneyListAct records = start(RmoneyListAct.class, waitForStart(rebate, RmoneyListAct.class));
        waitFor(() -> rows(records) == 2);
        RecyclerView list = records.findViewById(R.id.recycle_view);
        layout(list);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("收款码收益", ((TextView) newest.findViewById(R.id.tv_type)).getText().toString());
        // The newest record comes first, and each record's type is shown as its label.
        assertEquals("88.5", ((TextView) newest.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("首单返利", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void aRefreshStartsTheRebateRecordsAgainFromTheFirstPage() throws Exception {
        withManyRecords();
        storeLogin(PHONE, "1", "1");
        pageThroughAndRefresh(start(RmoneyListAct.class, null));
    }

    @Test
    public void theRebateMovesIntoTheBalance() throws Exception {
        storeLogin(PHONE, "1", "1");
        RmoneyAct rebate = start(RmoneyAct.class, new Intent().putExtra("rmoney", "88.5").putExtra("totalRmoney", "188.5"));
        // The transfer screen is started from the intent that the rebate screen recorded, so it
        // gets the 88.5 available.
        click(rebate, R.id.tv_submit);
        Intent toTransfer = waitForStart(rebate, RmoneyToBAct.class);
        RmoneyToBAct transfer = start(RmoneyToBAct.class, toTransfer);
        assertEquals("当前可转红利：88.5", text(transfer, R.id.tv_tx_rmoney));
        EditText amount = transfer.findViewById(R.id.edit_tx_rmoney);
        // Each bad input gets its own toast: an empty amount, 0, and 90, which is more than 88.5.
        click(transfer, R.id.tv_submit);
        waitForToast("请输入转出红利金额");
        amount.setText("0");
        click(transfer, R.id.tv_submit);
        waitForToast("转出金额必须大于0");
        amount.setText("90");
        click(transfer, R.id.tv_submit);
        waitForToast("转出红利大于可转金额");
        amount.setText("38.5");
        click(transfer, R.id.tv_submit);
        waitForToast("转出成功!");
        assertTrue(transfer.isFinishing());
        // Feeding RESULT_OK back to the rebate screen makes it finish as well.
        shadowOf(rebate).receiveResult(toTransfer, Activity.RESULT_OK, null);
        assertTrue(rebate.isFinishing());

        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> text(main, R.id.tv_balance).startsWith("¥"));
        // Moving 38.5 raises the balance to 538.5 and leaves 88.5 − 38.5 = 50.0 of rebate.
        assertEquals("¥538.5", text(main, R.id.tv_balance));
        assertEquals("¥50.0", text(main, R.id.tv_rmoney));
    }

    @Test
    public void theMessagesAreListedAndReadAfterwards() throws Exception {
        storeLogin(PHONE, "1", "1");
        NewsListAct news = start(NewsListAct.class, null);
        waitFor(() -> rows(news) == 2);
        RecyclerView list = news.findViewById(R.id.recycle_view);
        layout(list);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("订单消息", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("您有一笔新订单：LB202612010002", ((TextView) newest.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("平台消息", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title)).getText().toString());

        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> text(main, R.id.tv_balance).startsWith("¥"));
        // After the message list has been opened, the main screen's unread marker is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.img_unread).getVisibility());
    }

    @Test
    public void withoutMessagesTheNoDataViewShows() throws Exception {
        // Shop 2 has no messages, so the empty view shows in place of the list.
        storeLogin("13800138001", "2", "1");
        NewsListAct news = start(NewsListAct.class, null);
        waitFor(() -> news.findViewById(R.id.ll_noData).getVisibility() == View.VISIBLE
                && news.findViewById(R.id.refresh_recycler).getVisibility() == View.GONE);
    }

    @Test
    public void aRefreshStartsTheMessagesAgainFromTheFirstPage() throws Exception {
        withManyRecords();
        storeLogin(PHONE, "1", "1");
        pageThroughAndRefresh(start(NewsListAct.class, null));
    }
}
