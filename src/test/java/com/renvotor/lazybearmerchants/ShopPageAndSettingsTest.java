/*
 * Tests the customer-facing shop page and the settings screen against a seeded test server. The
 * seed change always gives the first shop three environment pictures and a logo. Two fields decide
 * the rest: one blanks the second shop's hours and one sets a newer Android version, and a test
 * that changes either restarts the server so that the seed picks it up. The shop page tests find
 * the goods and picture fragments by class and read rows through nameAt. The settings tests check
 * the version check, the screens it opens and logout.
 */
package com.renvotor.lazybearmerchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renvotor.lazybearmerchants.account.AccountHelper;
import com.renvotor.lazybearmerchants.activity.AddTXPwdAct;
import com.renvotor.lazybearmerchants.activity.BankCardListAct;
import com.renvotor.lazybearmerchants.activity.LoginAct;
import com.renvotor.lazybearmerchants.activity.MainActivity;
import com.renvotor.lazybearmerchants.activity.SettingAct;
import com.renvotor.lazybearmerchants.activity.ShowShopAct;
import com.renvotor.lazybearmerchants.fragment.ShopShowGoodsFra;
import com.renvotor.lazybearmerchants.fragment.ShopShowPicFra;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

/** The shop page as customers see it, and the settings. */
public class ShopPageAndSettingsTest extends AppTest {

    /**
     * When not null, this is written as the server's Android version so the version check finds an
     * update.
     */
    private String newerVersion;
    /**
     * When true, the second shop's business hours are blanked.
     */
    private boolean withoutHours;

    @Override
    protected Consumer<JsonObject> seedChange() {
        return seed -> {
            JsonObject shop = seed.getAsJsonArray("shops").get(0).getAsJsonObject();
            // Three comma-separated picture names give the pictures tab three rows plus its
            // footer.
            shop.addProperty("environment_img", "room.jpg,hall.jpg,door.jpg");
            shop.addProperty("shop_img", "logo.jpg");
            if (withoutHours) {
                seed.getAsJsonArray("shops").get(1).getAsJsonObject().addProperty("business_time", "");
            }
            if (newerVersion != null) {
                seed.getAsJsonObject("version").addProperty("version_android", newerVersion);
            }
        };
    }

    private ShowShopAct openShopPage(String shopId) throws Exception {
        ShowShopAct page = start(ShowShopAct.class, new Intent().putExtra("shopId", shopId));
        // The page counts as loaded once the hours text is filled in, which also covers the case
        // of unset hours because that text is not empty either.
        waitFor(() -> text(page, R.id.tv_shop_time).length() > 0);
        return page;
    }

    private static View tab(ShowShopAct page, Class<? extends Fragment> type) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            // The first fragment of the given class is used, and null comes back when no fragment
            // of that class is attached.
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static String nameAt(RecyclerView list, int position, int id) {
        // A layout pass is forced first, because a view holder exists only for a position that has
        // been laid out.
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theShopPageLeftBeforeItsInfoOrGoodsArriveStaysClosedQuietly() throws Exception {
        org.robolectric.android.controller.ActivityController<ShowShopAct> page =
                org.robolectric.Robolectric.buildActivity(ShowShopAct.class, new Intent().putExtra("shopId", "1")).setup();
        // The page is torn down right after setup while its loads may still be in flight, and
        // settle lets them finish. The test passes if nothing fails once the screen is gone.
        page.pause().stop().destroy();
        settle();
        // left once the info is in, while the goods are on their way
        server.slowCall("getShopGoodsList", 500);
        org.robolectric.android.controller.ActivityController<ShowShopAct> again =
                org.robolectric.Robolectric.buildActivity(ShowShopAct.class, new Intent().putExtra("shopId", "1")).setup();
        waitFor(() -> text(again.get(), R.id.tv_shop_time).length() > 0);
        again.pause().stop().destroy();
        settle();
    }

    @Test
    public void theShopIsShownAsCustomersSeeIt() throws Exception {
        ShowShopAct page = openShopPage("1");
        assertEquals("小懒熊火锅店", text(page, R.id.tv_shop_name));
        assertEquals("营业时间：10:00-22:00", text(page, R.id.tv_shop_time));
        assertEquals("南山区科技园1号", text(page, R.id.tv_shop_addr));
        assertEquals("233", text(page, R.id.tv_zan));
        assertEquals(4f, ((RatingBar) page.findViewById(R.id.rating_bar)).getRating(), 0.01);
        // The shop with hours shows the img_zhuanche image, and the second shop, with blanked
        // hours, hides it.
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_zhuanche).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_coupon).getVisibility());
    }

    @Test
    public void aShopWithoutHoursSaysSo() throws Exception {
        server.stop();
        withoutHours = true;
        startServer();
        ShowShopAct page = openShopPage("2");
        // Empty hours are shown as a fixed text in place of a time range.
        assertEquals("营业时间：暂未设置", text(page, R.id.tv_shop_time));
        assertEquals(View.GONE, page.findViewById(R.id.img_zhuanche).getVisibility());
    }

    @Test
    public void theGoodsTabShowsEachCategorysGoods() throws Exception {
        ShowShopAct page = openShopPage("1");
        RecyclerView categories = tab(page, ShopShowGoodsFra.class).findViewById(R.id.goods_category_list);
        RecyclerView goods = tab(page, ShopShowGoodsFra.class).findViewById(R.id.goods_recycleView);
        // Both conditions are needed because the goods list gets its adapter only once the goods
        // have loaded.
        waitFor(() -> categories.getAdapter().getItemCount() == 2 && goods.getAdapter() != null);
        assertEquals("招牌锅底", nameAt(categories, 0, R.id.goodsCategoryNameTV));
        assertEquals(1, goods.getAdapter().getItemCount());
        assertEquals("麻辣锅底", nameAt(goods, 0, R.id.goodsCategoryName));
        assertEquals("¥48.0", nameAt(goods, 0, R.id.tvGoodsPrice));

        // Choosing the second category swaps the goods list to that category's goods.
        clickRow(categories, 1);
        assertEquals("酸梅汤", nameAt(goods, 0, R.id.goodsCategoryName));
        assertEquals("冰镇解辣", nameAt(goods, 0, R.id.tvGoodsDescription));
    }

    @Test
    public void aSecondLoadOfTheShopReplacesItsCategoriesAndPictures() throws Exception {
        ShowShopAct page = openShopPage("1");
        RecyclerView categories = tab(page, ShopShowGoodsFra.class).findViewById(R.id.goods_category_list);
        RecyclerView pictures = tab(page, ShopShowPicFra.class).findViewById(R.id.recycle_view);
        waitFor(() -> categories.getAdapter().getItemCount() == 2 && pictures.getAdapter().getItemCount() == 4);
        // a page that loads the shop again tells the open one too
        openShopPage("1");
        settle();
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals(4, pictures.getAdapter().getItemCount());
    }

    @Test
    public void theEnvironmentTabShowsTheShopsPictures() throws Exception {
        ShowShopAct page = openShopPage("1");
        RecyclerView pictures = tab(page, ShopShowPicFra.class).findViewById(R.id.recycle_view);
        waitFor(() -> pictures.getAdapter().getItemCount() == 4); // three pictures and the footer
    }

    @Test
    public void theSettingsShowTheVersionAndFindItCurrent() throws Exception {
        storeLogin(PHONE, "1", "1");
        SettingAct settings = start(SettingAct.class, null);
        // With the seeded version, the check reports that the app is current.
        assertEquals("V 1.0", text(settings, R.id.tv_version));
        click(settings, R.id.ll_version);
        waitForToast("当前已是最新版本");
    }

    @Test
    public void aNewerVersionIsOfferedFromTheSettings() throws Exception {
        server.stop();
        newerVersion = "5";
        startServer();
        SettingAct settings = start(SettingAct.class, null);
        click(settings, R.id.ll_version);
        // With version "5", the check opens a dialog whose title and tip come from the app and the
        // seed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("小懒熊发现新版本", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.dialog_tip)).getText().toString());
    }

    @Test
    public void customerServiceOpensTheChat() {
        SettingAct settings = start(SettingAct.class, null);
        click(settings, R.id.tv_customer_service);
        // Customer service starts the chat screen of the Meiqia SDK.
        assertEquals(MQConversationActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCardsAndThePasswordOpenFromTheSettings() {
        SettingAct settings = start(SettingAct.class, null);
        click(settings, R.id.ll_bank);
        assertEquals(BankCardListAct.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings, R.id.ll_tx_pwd);
        assertEquals(AddTXPwdAct.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheLoginClosesEveryScreenAndOpensLogin() throws Exception {
        storeLogin(PHONE, "1", "1");
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> text(main, R.id.tv_balance).startsWith("¥"));
        Context app = RuntimeEnvironment.getApplication();
        // After login the jpush alias is the merchant id "1".
        assertEquals("1", app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        SettingAct settings = start(SettingAct.class, null);
        click(settings, R.id.tv_exit);
        // Logout starts the login screen with the phone number, clears the stored phone, id and
        // the value read by getIsRZMer to empty strings, and removes the jpush alias.
        Intent toLogin = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(PHONE, toLogin.getStringExtra("phone"));
        assertEquals("", AccountHelper.getMerPhone(app, "x"));
        assertEquals("", AccountHelper.getMerId(app, "x"));
        assertEquals("", AccountHelper.getIsRZMer(app, "x"));
        assertEquals(null, app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        assertTrue(settings.isFinishing());
        // Both the settings screen and the earlier main screen are finishing, so logout closes
        // more than the screen it was started from.
        assertTrue(main.isFinishing());
        // The login screen fills its phone field from the phone extra.
        assertEquals(PHONE, text(start(LoginAct.class, toLogin), R.id.edit_phone));
    }
}
