/*
 * Drives the balance screens against the in-process server: the vault (BalanceTXAct) for
 * withdrawals, the record list, the bank card list and adding a card, and the withdrawal password
 * screen. seedChange edits the seed for each test. It copies the first balance record moreRecords
 * times and, unless withPasswordAndCards is false, gives the first shop the hashed PASSWORD and
 * two bank cards. Both fields are read only when the server starts, so a test that changes them
 * stops the server and calls startServer again. That restart also clears the stored login, so
 * storeLogin follows it.
 */
package com.renvotor.lazybearmerchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renvotor.lazybearmerchants.activity.AddBankCardAct;
import com.renvotor.lazybearmerchants.activity.AddTXPwdAct;
import com.renvotor.lazybearmerchants.activity.BalanceListAct;
import com.renvotor.lazybearmerchants.activity.BalanceTXAct;
import com.renvotor.lazybearmerchants.activity.BankCardListAct;
import com.renvotor.lazybearmerchants.activity.MainActivity;
import com.renvotor.lazybearmerchants.view.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.function.Consumer;

/** The vault, withdrawals, bank cards and the withdrawal password. */
public class BalanceTest extends AppTest {

    /**
     * Stored only as a hash in the seed; the dialogs in the tests type it in plain.
     */
    private static final String PASSWORD = "123456";
    private boolean withPasswordAndCards = true;
    /**
     * Zero by default, so the seed's own records are left as they are unless a test raises this
     * before restarting.
     */
    private int moreRecords;

    @Override
    protected Consumer<JsonObject> seedChange() {
        return seed -> {
            // Each pass appends a deep copy of the first record, so the copies share no
            // JsonObject; 11 passes add 11 rows.
            for (int i = 0; i < moreRecords; i++) {
                seed.getAsJsonArray("balance_details").add(seed.getAsJsonArray("balance_details").get(0).deepCopy());
            }
            // Returning here keeps any copied records but leaves the first shop with no withdrawal
            // password and adds no cards.
            if (!withPasswordAndCards) {
                return;
            }
            try {
                // The digest bytes are read as an unsigned BigInteger and written as lower-case
                // hex, the form the seed keeps for withdraw_password.
                String hash = new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(PASSWORD.getBytes(StandardCharsets.UTF_8))).toString(16);
                seed.getAsJsonArray("shops").get(0).getAsJsonObject().addProperty("withdraw_password", hash);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Both cards belong to shop_id 1, the id that storeLogin saves; the first one, ending
            // 5678, is the one the vault shows first.
            String[][] cards = {{"1", "招商银行", "6225880112345678"}, {"2", "建设银行", "6217000198765432"}};
            for (String[] card : cards) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Integer.parseInt(card[0]));
                row.addProperty("shop_id", 1);
                row.addProperty("bank_name", card[1]);
                row.addProperty("bank_account", card[2]);
                seed.getAsJsonArray("bank_cards").add(row);
            }
        };
    }

    /**
     * The server running now was built with the flag still true, so it is stopped and a new one is
     * started from a seed without password or cards.
     */
    private void withoutPasswordOrCards() throws Exception {
        server.stop();
        withPasswordAndCards = false;
        startServer();
    }

    private BalanceTXAct openVault() throws Exception {
        storeLogin(PHONE, "1", "1");
        // isHavePwd "1" gets past the vault's password check; an empty value sends it to
        // AddTXPwdAct instead.
        BalanceTXAct vault = start(BalanceTXAct.class, new Intent().putExtra("balance", "500.0").putExtra("isHavePwd", "1"));
        // The wait ends only once the card list from the server has filled the card field with the
        // first card's bank name.
        waitFor(() -> text(vault, R.id.tv_bankcard).startsWith("招商银行"));
        return vault;
    }

    /** Types the password into the dialog that is showing and confirms. */
    private static Dialog confirmWith(String password) {
        // Takes the newest dialog, so it must be called while the password dialog is the latest
        // one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_pwd)).setText(password);
        dialog.findViewById(R.id.tv_sure).performClick();
        idle();
        return dialog;
    }

    private static double balanceOnTheDashboard() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> text(main, R.id.tv_balance).startsWith("¥"));
        // Drops the first character, the ¥ sign, and parses the rest, so a text of ¥400.0 gives
        // 400.0.
        return Double.parseDouble(text(main, R.id.tv_balance).substring(1));
    }

    @Test
    public void withoutAPasswordTheVaultSendsToItsSetting() throws Exception {
        storeLogin(PHONE, "1", "1");
        // An empty isHavePwd makes the vault show its toast, open the password screen and finish.
        BalanceTXAct vault = start(BalanceTXAct.class, new Intent().putExtra("balance", "500.0").putExtra("isHavePwd", ""));
        waitForToast("暂无提现密码，请先添加提现密码");
        assertEquals(AddTXPwdAct.class.getName(), shadowOf(vault).getNextStartedActivity().getComponent().getClassName());
        assertTrue(vault.isFinishing());
    }

    @Test
    public void theVaultShowsTheAmountAndTheFirstCard() throws Exception {
        BalanceTXAct vault = openVault();
        assertEquals("当前可提现金额:500.0元", text(vault, R.id.tv_balance));
        assertEquals("招商银行(5678)", text(vault, R.id.tv_bankcard));
    }

    @Test
    public void theCardIsChosenOnTheWheel() throws Exception {
        BalanceTXAct vault = openVault();
        click(vault, R.id.tv_bankcard);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        layout(popup.getContentView());
        WheelView wheel = popup.getContentView().findViewById(R.id.wheel);
        assertEquals("招商银行(5678)", wheel.getCenterItem());
        long now = SystemClock.uptimeMillis();
        // The wheel's height is split into five rows; dragging up by one row height, from 3 to 2
        // rows down, moves the centre to the next card.
        float row = wheel.getHeight() / 5f;
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 3 * row, 0));
        wheel.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 2 * row, 0));
        wheel.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 2 * row, 0));
        // R.id.right confirms the centre item, which writes it into the vault and closes the
        // popup.
        popup.getContentView().findViewById(R.id.right).performClick();
        assertEquals("建设银行(5432)", text(vault, R.id.tv_bankcard));
        assertFalse(popup.isShowing());
    }

    @Test
    public void withoutCardsTheVaultSendsToTheCardList() throws Exception {
        withoutPasswordOrCards();
        storeLogin(PHONE, "1", "1");
        BalanceTXAct vault = start(BalanceTXAct.class, new Intent().putExtra("balance", "500.0").putExtra("isHavePwd", "1"));
        click(vault, R.id.tv_bankcard);
        waitForToast("暂无可用银行卡，请先添加银行卡");
        assertEquals(BankCardListAct.class.getName(), shadowOf(vault).getNextStartedActivity().getComponent().getClassName());
        click(vault, R.id.tv_now);
        assertEquals(BankCardListAct.class.getName(), shadowOf(vault).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWithdrawalNowPaysTheFeeAndLowersTheBalance() throws Exception {
        BalanceTXAct vault = openVault();
        type(vault, R.id.edit_tx_balance, "100");
        click(vault, R.id.tv_now);
        // tv_now asks the server before the dialog appears, so the test waits for it; with 100
        // typed, 99.40 arrives, which leaves 0.60 as the fee.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("实际到账金额：99.40", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_fact_money)).getText().toString());
        confirmWith(PASSWORD);
        waitForToast("申请成功");
        assertTrue(vault.isFinishing());
        // The dashboard reads the balance afresh from the server: 500 less the 100 withdrawn gives
        // 400.
        assertEquals(400.0, balanceOnTheDashboard(), 0.001);
    }

    @Test
    public void aWithdrawalForTomorrowKeepsTheFullAmountAndIsRecorded() throws Exception {
        BalanceTXAct vault = openVault();
        type(vault, R.id.edit_tx_balance, "50.5");
        click(vault, R.id.tv_tomorrow);
        // The next-day payout shows the whole 50.5 with two decimals, with no fee taken, and this
        // dialog is already up right after the click.
        assertEquals("实际到账金额：50.50", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_fact_money)).getText().toString());
        confirmWith(PASSWORD);
        waitForToast("申请成功");

        click(openVault(), R.id.same_right_title);
        BalanceListAct records = start(BalanceListAct.class, null);
        RecyclerView list = records.findViewById(R.id.recycle_view);
        // The seed's two records plus the new withdrawal make the three rows.
        waitFor(() -> list.getAdapter().getItemCount() == 4); // three rows and the footer
        layout(list);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小金库提现（次日到账）", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("小金库提现", ((TextView) newest.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("-50.50", ((TextView) newest.findViewById(R.id.tv_money)).getText().toString());
        // Position 2 is the older of the seed's records, typed as order income.
        assertEquals("订单收入", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_type)).getText().toString());
        // A load-more pull with nothing further to fetch, then a refresh pull, must leave the same
        // three rows and footer.
        pull(records.findViewById(R.id.refresh_recycler), false);
        idle();
        pull(records.findViewById(R.id.refresh_recycler), true);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aFailedLoadMoreKeepsTheRecordsAndAsksForTheSamePage() throws Exception {
        // moreRecords must change before the restart, since seedChange reads it only when the
        // server starts.
        server.stop();
        moreRecords = 11;
        startServer();
        storeLogin(PHONE, "1", "1");
        BalanceListAct records = start(BalanceListAct.class, null);
        // With 11 copies added to the seed's two records, 13 exist and the first page shows 10 of
        // them, so a second page remains to load.
        waitFor(() -> ((RecyclerView) records.findViewById(R.id.recycle_view)).getAdapter().getItemCount() == 11); // and the footer
        loadMoreFailsThenWorks(records.getWindow().getDecorView(), "getBalanceList");
    }

    @Test
    public void eachMistakeOfAWithdrawalIsRefused() throws Exception {
        BalanceTXAct vault = openVault();
        // 600 is more than the 500.0 passed to the vault, and 0 is refused before any dialog
        // opens.
        type(vault, R.id.edit_tx_balance, "600");
        click(vault, R.id.tv_now);
        waitForToast("当前可提现金额不足");
        type(vault, R.id.edit_tx_balance, "0");
        click(vault, R.id.tv_now);
        waitForToast("提现金额必须大于0");
        type(vault, R.id.edit_tx_balance, "10");
        click(vault, R.id.tv_tomorrow);
        // An empty password is refused while the dialog stays open; a wrong one ends in a toast,
        // and the vault stays open.
        Dialog dialog = confirmWith("");
        waitForToast("请输入正确的提现密码");
        assertTrue(dialog.isShowing());
        confirmWith("654321");
        waitForToast("提现密码错误");
        assertFalse(vault.isFinishing());
        // None of the refused attempts changed the balance on the server.
        assertEquals(500.0, balanceOnTheDashboard(), 0.001);
    }

    @Test
    public void theAmountKeepsOnlyWhatAMoneyAmountMayHold() throws Exception {
        BalanceTXAct vault = openVault();
        EditText amount = vault.findViewById(R.id.edit_tx_balance);
        // Characters are appended one at a time, as typing would, so the field's filter sees each
        // one: digits after the second decimal are dropped, and a second point is refused.
        for (char c : "12.3456".toCharArray()) {
            amount.getText().append(c);
        }
        assertEquals("12.34", amount.getText().toString());
        amount.getText().append('.');
        assertEquals("12.34", amount.getText().toString());
    }

    @Test
    public void aCardIsAddedAndThenListedAndOffered() throws Exception {
        withoutPasswordOrCards();
        storeLogin(PHONE, "1", "1");
        BankCardListAct cards = start(BankCardListAct.class, null);
        // The restarted seed has no cards for this shop, so the list shows its empty view.
        waitFor(() -> cards.findViewById(R.id.ll_noData).getVisibility() == View.VISIBLE);
        click(cards, R.id.tv_add);
        AddBankCardAct add = start(AddBankCardAct.class, waitForStart(cards, AddBankCardAct.class));
        click(add, R.id.tv_add);
        waitForToast("请填写所属银行");
        type(add, R.id.edit_bank_name, "工商银行");
        click(add, R.id.tv_add);
        waitForToast("请填写开户行");
        type(add, R.id.edit_bank_khname, "深圳科技园支行");
        click(add, R.id.tv_add);
        waitForToast("请填写储蓄卡银行卡号");
        // Eight digits are refused as fewer than twelve; the sixteen-digit number passes this
        // check.
        type(add, R.id.edit_bank_no, "62220202");
        click(add, R.id.tv_add);
        waitForToast("请填写至少12位以上的银行卡号");
        type(add, R.id.edit_bank_no, "6222020200112233");
        click(add, R.id.tv_add);
        waitForToast("请填写当前银行卡绑定的真实姓名");
        type(add, R.id.edit_name, "张三");
        click(add, R.id.tv_add);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());

        BankCardListAct again = start(BankCardListAct.class, null);
        RecyclerView list = again.findViewById(R.id.recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("工商银行", ((TextView) card.findViewById(R.id.tv_bank_name)).getText().toString());
        // The list shows the first four and the last four digits with ten stars between them.
        assertEquals("6222**********2233", ((TextView) card.findViewById(R.id.tv_bank_no)).getText().toString());
        BalanceTXAct vault = start(BalanceTXAct.class, new Intent().putExtra("balance", "500.0").putExtra("isHavePwd", "1"));
        // A vault started afterwards offers the new card first, with its last four digits in
        // brackets.
        waitFor(() -> text(vault, R.id.tv_bankcard).equals("工商银行(2233)"));
    }

    @Test
    public void theWithdrawalPasswordIsSetAndChanged() throws Exception {
        withoutPasswordOrCards();
        storeLogin(PHONE, "1", "1");
        // The first save needs only the new password typed twice alike; once one exists, the old
        // one must match as well.
        AddTXPwdAct set = start(AddTXPwdAct.class, null);
        type(set, R.id.edit_new_pwd, "111111");
        type(set, R.id.edit_again_pwd, "222222");
        click(set, R.id.tv_add);
        waitForToast("两次填写密码不一致");
        type(set, R.id.edit_again_pwd, "111111");
        click(set, R.id.tv_add);
        waitForToast("设置成功");
        assertTrue(set.isFinishing());

        AddTXPwdAct change = start(AddTXPwdAct.class, null);
        type(change, R.id.edit_old_pwd, "999999");
        type(change, R.id.edit_new_pwd, "333333");
        type(change, R.id.edit_again_pwd, "333333");
        click(change, R.id.tv_add);
        waitForToast("原密码错误");
        type(change, R.id.edit_old_pwd, "111111");
        click(change, R.id.tv_add);
        // The test checks no toast for a successful change, so it waits for the screen to finish.
        waitFor(change::isFinishing);

        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> text(main, R.id.tv_balance).startsWith("¥"));
        click(main, R.id.ll_balance);
        // The dashboard now passes isHavePwd "1" to the vault it opens, since the server reports a
        // password for the shop.
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("isHavePwd"));
    }
}
