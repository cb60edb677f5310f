/*
 * Covers the promotion offers screen, the purchase form for an offer sold by time window, the
 * payment screen with balance, WeChat Pay and Alipay, and the list of bought promotions. The tests
 * move forward by clicking, recovering the intent that a screen started, and starting that screen
 * from it with payFor or start. Results go back to the caller through receiveResult on the shadow
 * of the calling screen. manyRecords is read by the seed change, so the paging test restarts the
 * server after setting it.
 */
package com.renvotor.lazybearmerchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renvotor.lazybearmerchants.activity.MainActivity;
import com.renvotor.lazybearmerchants.activity.PayActivity;
import com.renvotor.lazybearmerchants.activity.ShopExtInfoAct;
import com.renvotor.lazybearmerchants.activity.ShopExtensionAct;
import com.renvotor.lazybearmerchants.activity.ShopExtensionListAct;
import com.renvotor.lazybearmerchants.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;


/** Promotion offers, buying them and paying, and the records. */
public class PromotionTest extends AppTest {

    /**
     * When true, eleven paid promotion orders are added to the seed, which is one more than the
     * first page of ten.
     */
    private boolean manyRecords;

    @Override
    protected Consumer<JsonObject> seedChange() {
        // eleven bought promotions, so the records have a second page
        return seed -> {
            // The flag is part of the loop condition, so when it is false nothing is added. The
            // ids run from 1 to 11, and every record belongs to shop 1 with the same name and
            // price.
            for (int i = 1; manyRecords && i <= 11; i++) {
                JsonObject order = new JsonObject();
                order.addProperty("id", i);
                order.addProperty("shop_id", 1);
                order.addProperty("status", "paid");
                order.addProperty("promote_name", "海报车推广（每天）");
                order.addProperty("promote_price", 10);
                order.addProperty("order_price", 10);
                order.addProperty("create_time", "2026-12-01 10:00:00");
                seed.getAsJsonArray("promote_orders").add(order);
            }
        };
    }

    private ShopExtensionAct openOffers() throws Exception {
        storeLogin(PHONE, "1", "1");
        // The balance reaches the offers screen as an extra, and the screen counts as loaded once
        // its price text is filled in.
        ShopExtensionAct offers = start(ShopExtensionAct.class, new Intent().putExtra("shopId", "1").putExtra("balance", "500.0"));
        waitFor(() -> text(offers, R.id.tv_price).length() > 0);
        return offers;
    }

    private static PayActivity payFor(Activity from) throws Exception {
        // The intent of the PayActivity launch recorded on the previous screen is reused, so the
        // payment screen gets the same extras the app passed.
        return start(PayActivity.class, waitForStart(from, PayActivity.class));
    }

    /** The payment screen of the poster-car offer, chosen on the offers screen. */
    private static PayActivity payForTheCar(ShopExtensionAct offers) throws Exception {
        // The first row of the second offer list is the poster-car offer, which opens payment
        // directly without a choice screen.
        clickRow(offers.findViewById(R.id.recycle_view2), 0);
        return payFor(offers);
    }

    private static int icon(Activity screen, int id) {
        // Returns the drawable resource id the icon was made from, which lets the tests tell the
        // chosen-method icon from the others.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theOffersAreShown() throws Exception {
        ShopExtensionAct offers = openOffers();
        assertEquals("二维码推广", text(offers, R.id.tv_title));
        assertEquals("99.0元", text(offers, R.id.tv_price));
        // Each of the two offer lists holds one offer.
        assertEquals(1, ((RecyclerView) offers.findViewById(R.id.recycle_view1)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) offers.findViewById(R.id.recycle_view2)).getAdapter().getItemCount());
    }

    @Test
    public void aBrowseOfferIsBoughtForATimeWindowFromTheBalance() throws Exception {
        ShopExtensionAct offers = openOffers();
        clickRow(offers.findViewById(R.id.recycle_view1), 0);
        ShopExtInfoAct choice = start(ShopExtInfoAct.class, waitForStart(offers, ShopExtInfoAct.class));
        // Confirming is checked one step at a time: a missing quantity, a quantity of 0, a missing
        // start time and then a missing end time each stop the purchase with their own toast.
        click(choice, R.id.tv_sure);
        waitForToast("请填写购买数量");
        ((EditText) choice.findViewById(R.id.edit_num)).setText("0");
        click(choice, R.id.tv_sure);
        waitForToast("不能购买0");
        ((EditText) choice.findViewById(R.id.edit_num)).setText("3");
        click(choice, R.id.tv_sure);
        waitForToast("请选择开始时间");
        click(choice, R.id.tv_begin_time);
        // With a window from 10:00 to 13:00 and a quantity of 3, the payment screen shows 30.0,
        // which is 10 for each unit.
        pickTime(2026, 12, 20, 10, 0);
        assertEquals("2026-12-20 10:00", text(choice, R.id.tv_begin_time));
        click(choice, R.id.tv_sure);
        waitForToast("请选择结束时间");
        click(choice, R.id.tv_end_time);
        pickTime(2026, 12, 20, 13, 0);
        click(choice, R.id.tv_sure);
        Intent toPay = waitForStart(choice, PayActivity.class);
        assertEquals("3", toPay.getStringExtra("orderNum"));

        PayActivity pay = start(PayActivity.class, toPay);
        assertEquals("¥ 30.0元", text(pay, R.id.tv_price));
        click(pay, R.id.tv_pay);
        waitForToast("购买成功");
        assertTrue(pay.isFinishing());
        // Paying from the balance finishes the payment screen with RESULT_OK. Feeding that result
        // back to the choice screen makes the choice screen finish too.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        shadowOf(choice).receiveResult(toPay, Activity.RESULT_OK, null);
        assertTrue(choice.isFinishing());

        storeLogin(PHONE, "1", "1");
        MainActivity main = start(MainActivity.class, null);
        // The main screen's balance of 470.0 is 30.0 less than the 500.0 used on the offers
        // screen, and the promotion time shows the 3 hours bought.
        waitFor(() -> text(main, R.id.tv_balance).equals("¥470.0"));
        assertEquals("3小时", text(main, R.id.tv_tgtime));
    }

    @Test
    public void thePosterCarAndTheTwoCodeOffersGoStraightToPayment() throws Exception {
        ShopExtensionAct offers = openOffers();
        PayActivity car = payForTheCar(offers);
        assertEquals("¥ 50.0元", text(car, R.id.tv_price));
        click(car, R.id.tv_pay);
        waitForToast("购买成功");

        // Clicking the two-code offer's area opens payment for it at 99.0 with its own title.
        click(offers, R.id.ll_bg);
        PayActivity twoCode = payFor(offers);
        assertEquals("¥ 99.0元", text(twoCode, R.id.tv_price));
        assertEquals("二维码推广", text(twoCode, R.id.tv_name));
    }

    @Test
    public void thePaymentMethodIsChosenAndAShortBalanceIsRefused() throws Exception {
        storeLogin(PHONE, "1", "1");
        // The available balance of 20.0 is below the price of 50.0, so paying from the balance has
        // to be refused.
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("price", "50.0").putExtra("title", "海报车推广（每天）")
                .putExtra("shopId", "1").putExtra("balance", "20.0").putExtra("promoteId", "4").putExtra("promoteType", "2")
                .putExtra("beginTime", "").putExtra("endTime", "").putExtra("orderNum", "1"));
        // The balance is chosen by default. Choosing WeChat or Alipay moves the chosen icon to
        // that method and resets the one chosen before.
        assertEquals(R.mipmap.xlx_yhk_xz, icon(pay, R.id.balance_select_icon));
        click(pay, R.id.fl_wechat);
        assertEquals(R.mipmap.xlx_yhk_wxz, icon(pay, R.id.balance_select_icon));
        assertEquals(R.mipmap.xlx_yhk_xz, icon(pay, R.id.wxpay_select_icon));
        click(pay, R.id.fl_ali);
        assertEquals(R.mipmap.xlx_yhk_xz, icon(pay, R.id.alipay_select_icon));
        assertEquals(R.mipmap.xlx_yhk_wxz, icon(pay, R.id.wxpay_select_icon));
        click(pay, R.id.fl_balance);
        click(pay, R.id.tv_pay);
        waitForToast("当前菜金不足");
        // After the refusal the payment screen stays open.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void theTotalIsTheUnitPriceTimesTheQuantityWithoutRoundingNoise() {
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("price", "0.1").putExtra("orderNum", "3"));
        // 0.1 times 3 in doubles is 0.30000000000000004, so this checks that the shown total is
        // 0.3 without the extra digits.
        assertEquals("¥ 0.3元", text(pay, R.id.tv_price));
    }

    @Test
    public void alipayWithoutItsAppEndsUnpaid() throws Exception {
        ShopExtensionAct offers = openOffers();
        PayActivity pay = payForTheCar(offers);
        click(pay, R.id.fl_ali);
        click(pay, R.id.tv_pay);
        // Without the Alipay app the payment fails with a toast, and the screen stays open so
        // another method can be chosen.
        waitForToast("支付失败!");
        assertFalse(pay.isFinishing());
    }

    @Test
    public void wechatPayWithoutItsAppStaysUnpaidAndItsCallbackCompletesThePayment() throws Exception {
        ShopExtensionAct offers = openOffers();
        PayActivity pay = payForTheCar(offers);
        click(pay, R.id.fl_wechat);
        click(pay, R.id.tv_pay);
        // The pause and the idle give the WeChat attempt time to finish, so the checks that the
        // screen is still open and that no success toast appeared are not passing too early.
        Thread.sleep(500);
        idle();
        assertFalse(pay.isFinishing());
        assertFalse(ShadowToast.showedToast("支付成功!"));

        // what WeChat's answer for a paid order does, through the app's callback screen
        WXPayEntryActivity callback = start(WXPayEntryActivity.class, new Intent());
        PayResp paid = new PayResp();
        // An errCode of 0 is WeChat's success code. Delivering it to the callback screen's onResp
        // shows the success toast and finishes the waiting payment screen.
        paid.errCode = 0;
        callback.onResp(paid);
        idle();
        waitForToast("支付成功!");
        assertTrue(pay.isFinishing());
    }

    @Test
    public void theBoughtPromotionsAreListed() throws Exception {
        ShopExtensionAct offers = openOffers();
        // A paid purchase is made first, so the records list holds one record.
        click(payForTheCar(offers), R.id.tv_pay);
        waitForToast("购买成功");
        click(offers, R.id.same_right_title);
        ShopExtensionListAct records = start(ShopExtensionListAct.class, waitForStart(offers, ShopExtensionListAct.class));
        RecyclerView list = records.findViewById(R.id.recycle_view);
        // Two adapter items are one record and the footer. After a refresh the count is the same,
        // so the refresh replaces the list rather than adding to it.
        waitFor(() -> list.getAdapter().getItemCount() == 2); // the record and the footer
        layout(list);
        assertEquals("海报车推广（每天）", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        pull(records.findViewById(R.id.refresh_recycler), true);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aFailedLoadMoreKeepsTheRecordsAndAsksForTheSamePage() throws Exception {
        server.stop();
        manyRecords = true;
        startServer();
        ShopExtensionListAct records = start(ShopExtensionListAct.class, new Intent().putExtra("shopId", "1"));
        // 11 items are the first page of 10 records and the footer.
        waitFor(() -> ((RecyclerView) records.findViewById(R.id.recycle_view)).getAdapter().getItemCount() == 11); // and the footer
        // The list screen's whole window is handed over so the helper can find the refresh view,
        // and getShopTGList is the call whose load more fails first.
        loadMoreFailsThenWorks(records.getWindow().getDecorView(), "getShopTGList");
    }

    @Test
    public void withoutTheServerTheOffersAndRecordsAreNotLeftBehindTheWaitDialog() throws Exception {
        server.stop();
        storeLogin(PHONE, "1", "1");
        // With the server stopped, each screen shows the network error toast and its wait dialog
        // is no longer showing. The toasts are reset between the two screens so the second wait
        // checks a new toast.
        start(ShopExtensionAct.class, new Intent().putExtra("shopId", "1").putExtra("balance", "500.0"));
        waitForToast("网络异常，请稍后再试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
        start(ShopExtensionListAct.class, new Intent().putExtra("shopId", "1"));
        waitForToast("网络异常，请稍后再试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
