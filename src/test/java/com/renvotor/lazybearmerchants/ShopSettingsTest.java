/*
 * Drives the shop settings screen under Robolectric. Each test logs in with storeLogin, starts
 * ShopSettingAct with a shopId extra, then checks the form's stored values, the industry and
 * category drop-downs, the time picks, the order of the validation toasts, and the logo and
 * picture screens the form launches. Two flags read by seedChange can empty the industries list or
 * drop the first shop's business_time; tests set them only between server.stop() and
 * startServer(). The last test checks, on three screens, that a touch below a focused field hides
 * the soft keyboard.
 */
package com.renvotor.lazybearmerchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renvotor.lazybearmerchants.activity.BalanceTXAct;
import com.renvotor.lazybearmerchants.activity.RmoneyToBAct;
import com.renvotor.lazybearmerchants.activity.ShopLogoAct;
import com.renvotor.lazybearmerchants.activity.ShopPicAct;
import com.renvotor.lazybearmerchants.activity.ShopSettingAct;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import org.junit.Test;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

/** The shop's settings, its logo and pictures, and the keyboard. */
public class ShopSettingsTest extends AppTest {

    /**
     * Both flags start false, so the seed is left as it is unless a test sets one before
     * restarting the server.
     */
    private boolean noIndustries;
    private boolean noBusinessTime;

    @Override
    protected Consumer<JsonObject> seedChange() {
        return seed -> {
            if (noIndustries) {
                // JsonObject.add replaces any existing "industries" member, so the list becomes
                // empty rather than gaining a second entry.
                seed.add("industries", new com.google.gson.JsonArray());
            }
            if (noBusinessTime) {
                seed.getAsJsonArray("shops").get(0).getAsJsonObject().remove("business_time");
            }
        };
    }

    /**
     * Only for shop "1" does this wait until the closing time is filled, which shows the shop's
     * info has loaded. For any other id it returns at once, so the caller acts on the form before
     * anything has arrived.
     */
    private ShopSettingAct open(String shopId) throws Exception {
        storeLogin(PHONE, "1", "1");
        ShopSettingAct settings = start(ShopSettingAct.class, new Intent().putExtra("shopId", shopId).putExtra("shopName", "小懒熊火锅店"));
        if (shopId.equals("1")) {
            waitFor(() -> text(settings, R.id.tv_end_time).length() > 0);
        }
        return settings;
    }

    /** Picks the row of the drop-down that is showing. */
    private static void choose(int position) {
        // Robolectric keeps track of the latest PopupWindow on the application shadow. That is
        // taken to be the drop-down just opened, and the row is tapped in its recyc_pop list.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickRow((RecyclerView) popup.getContentView().findViewById(R.id.recyc_pop), position);
        // A pick must also close the drop-down; if it stays open the test fails here.
        assertFalse(popup.isShowing());
    }

    private static int popupRows() {
        // Throws if no popup has been shown yet, so callers call it only after a drop-down is
        // known to be showing.
        RecyclerView rows = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyc_pop);
        return rows.getAdapter().getItemCount();
    }

    @Test
    public void theFormShowsWhatIsStored() throws Exception {
        ShopSettingAct settings = open("1");
        assertEquals("美食", text(settings, R.id.tv_hangye));
        assertEquals("火锅", text(settings, R.id.tv_leibie));
        assertEquals("10:00", text(settings, R.id.tv_begin_time));
        assertEquals("22:00", text(settings, R.id.tv_end_time));
        assertEquals("80", text(settings, R.id.edit_person_money));
        // The two threshold amounts come back with a decimal part, "100.0" and "10.0", while the
        // per-person amount stays "80".
        assertEquals("100.0", text(settings, R.id.edit_all_money));
        assertEquals("10.0", text(settings, R.id.edit_reduce_money));
    }

    @Test
    public void anIndustryThenOneOfItsCategoriesIsChosen() throws Exception {
        ShopSettingAct settings = open("1");
        // The industries load beside the shop's info; until they come the tap only says so.
        waitFor(() -> {
            // Each poll taps again, so the loop ends on the first tap made after the industries
            // have arrived.
            click(settings, R.id.tv_hangye);
            PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        // The seed has two industries, and choose(1) below picks the second of them.
        assertEquals(2, popupRows());
        choose(1);
        assertEquals("休闲娱乐", text(settings, R.id.tv_hangye));
        // Changing the industry clears the category chosen before ("火锅"), so the old category
        // can't be kept under the new industry.
        assertEquals("", text(settings, R.id.tv_leibie));
        click(settings, R.id.tv_leibie);
        // The category list may need its own load, so the test waits for the popup instead of
        // checking it at once.
        waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(1, popupRows());
        choose(0);
        assertEquals("KTV", text(settings, R.id.tv_leibie));
    }

    @Test
    public void withoutAnIndustryThereIsNoCategoryToChoose() throws Exception {
        // No wait is made for shop "99", and the form then has no industry, so the category tap is
        // refused with a toast.
        ShopSettingAct settings = open("99");
        click(settings, R.id.tv_leibie);
        waitForToast("请先选择所属行业");
    }

    @Test
    public void withNoIndustriesThePopupIsRefused() throws Exception {
        // The flag must be set while the server is down, so that the restarted server is built
        // from the changed seed.
        server.stop();
        noIndustries = true;
        startServer();
        ShopSettingAct settings = open("1");
        click(settings, R.id.tv_hangye);
        waitForToast("暂无行业可选");
    }

    @Test
    public void aShopWithoutOpeningHoursLoadsWithTheTimesToPick() throws Exception {
        server.stop();
        noBusinessTime = true;
        startServer();
        storeLogin(PHONE, "1", "1");
        // Started directly rather than through open(), because open() would wait for a closing
        // time that never arrives here. The threshold amount is waited on instead, as a sign that
        // loading has finished.
        ShopSettingAct settings = start(ShopSettingAct.class, new Intent().putExtra("shopId", "1"));
        waitFor(() -> text(settings, R.id.edit_all_money).equals("100.0"));
        assertEquals("", text(settings, R.id.tv_begin_time));
        assertEquals("", text(settings, R.id.tv_end_time));
    }

    @Test
    public void openingAndClosingTimesArePicked() throws Exception {
        ShopSettingAct settings = open("1");
        click(settings, R.id.tv_begin_time);
        pickTime(8, 30);
        // Hours and minutes are zero-padded to two digits: 8 and 30 show as "08:30", and 23 and 5
        // as "23:05".
        assertEquals("08:30", text(settings, R.id.tv_begin_time));
        click(settings, R.id.tv_end_time);
        pickTime(23, 5);
        assertEquals("23:05", text(settings, R.id.tv_end_time));
    }

    @Test
    public void theLogoAndPicturesArePickedUploadedAndSavedWithTheRest() throws Exception {
        String logo = picture("logo.jpg", 0xFFFEBD00);
        String room = picture("room.jpg", 0xFF884422);
        String hall = picture("hall.jpg", 0xFF224488);
        ShopSettingAct settings = open("1");
        click(settings, R.id.tv_submit);
        // The logo is checked first among the required fields, so submitting with nothing else
        // changed stops on it.
        waitForToast("请上传店铺logo");

        click(settings, R.id.tv_shop_logo);
        Intent toLogo = waitForStart(settings, ShopLogoAct.class);
        ShopLogoAct logoScreen = start(ShopLogoAct.class, toLogo);
        click(logoScreen, R.id.tv_submit);
        waitForToast("请上传店铺logo");
        click(logoScreen, R.id.img_logo);
        pick(logoScreen, waitForStart(logoScreen, PhotoSelectorActivity.class), logo);
        click(logoScreen, R.id.tv_submit);
        waitFor(logoScreen::isFinishing);
        String logoName = shadowOf(logoScreen).getResultIntent().getStringExtra("shopLogo");
        // The logo screen returns a name of 32 lowercase hex digits plus ".jpg" under "shopLogo",
        // rather than the local file path.
        assertTrue(logoName.matches("[0-9a-f]{32}\\.jpg"));
        // The two screens are separate Robolectric activities, so the result is handed back by
        // hand. It goes through the intent that launched the logo screen, as if the logo screen
        // had returned it.
        shadowOf(settings).receiveResult(toLogo, Activity.RESULT_OK, shadowOf(logoScreen).getResultIntent());

        click(settings, R.id.tv_submit);
        waitForToast("请上传店铺图片");
        click(settings, R.id.tv_shop_pic);
        Intent toPics = waitForStart(settings, ShopPicAct.class);
        ShopPicAct picScreen = start(ShopPicAct.class, toPics);
        click(picScreen, R.id.tv_submit);
        waitForToast("请你至少上传一张图片");
        GridView grid = picScreen.findViewById(R.id.gridView_pic);
        // Tapping cell 0 of the still-empty grid opens the photo picker, which is asked to allow
        // at most 6 pictures.
        grid.performItemClick(grid, 0, 0);
        Intent toPicker = waitForStart(picScreen, PhotoSelectorActivity.class);
        assertEquals(6, toPicker.getIntExtra("limit", 0));
        pick(picScreen, toPicker, room, hall);
        // Two picked pictures plus one further cell make 3.
        assertEquals(3, grid.getAdapter().getCount());
        // The grid has no child views until it is laid out, and getChildAt(0) needs one.
        layout(grid);
        // Deleting the first picture leaves one picture and the extra cell, hence 2.
        grid.getChildAt(0).findViewById(R.id.bt_del).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        click(picScreen, R.id.tv_submit);
        waitFor(picScreen::isFinishing);
        String pics = shadowOf(picScreen).getResultIntent().getStringExtra("shopPic");
        // With one picture left, "shopPic" holds a single name; the value is also passed as the
        // failure message.
        assertTrue(pics, pics.matches("[0-9a-f]{32}\\.jpg"));
        shadowOf(settings).receiveResult(toPics, Activity.RESULT_OK, shadowOf(picScreen).getResultIntent());

        type(settings, R.id.edit_person_money, "95");
        click(settings, R.id.tv_submit);
        waitForToast("修改成功");
        assertTrue(settings.isFinishing());

        // The form is reopened to check that the new amount and the uploaded logo name were
        // stored. Submitting the logo screen without picking returns the stored name.
        ShopSettingAct reopened = open("1");
        assertEquals("95", text(reopened, R.id.edit_person_money));
        click(reopened, R.id.tv_shop_logo);
        Intent again = waitForStart(reopened, ShopLogoAct.class);
        ShopLogoAct logoAgain = start(ShopLogoAct.class, again);
        click(logoAgain, R.id.tv_submit);
        assertEquals(logoName, shadowOf(logoAgain).getResultIntent().getStringExtra("shopLogo"));
    }

    @Test
    public void eachMissingFieldIsRefusedInOrder() throws Exception {
        // Each step below fills the field refused in the step before, so the next check in order
        // is reached. The order is opening time, closing time, per-person amount, threshold, then
        // reduction.
        ShopSettingAct settings = open("1");
        ((android.widget.TextView) settings.findViewById(R.id.tv_begin_time)).setText("");
        click(settings, R.id.tv_submit);
        waitForToast("请选择开始时间");
        ((android.widget.TextView) settings.findViewById(R.id.tv_begin_time)).setText("09:00");
        ((android.widget.TextView) settings.findViewById(R.id.tv_end_time)).setText("");
        click(settings, R.id.tv_submit);
        waitForToast("请选择结束时间");
        ((android.widget.TextView) settings.findViewById(R.id.tv_end_time)).setText("21:00");
        type(settings, R.id.edit_person_money, "");
        click(settings, R.id.tv_submit);
        waitForToast("请填写人均消费金额");
        type(settings, R.id.edit_person_money, "50");
        type(settings, R.id.edit_all_money, "");
        click(settings, R.id.tv_submit);
        waitForToast("请填写满减金额");
        type(settings, R.id.edit_all_money, "20");
        type(settings, R.id.edit_reduce_money, "");
        click(settings, R.id.tv_submit);
        waitForToast("请填写折扣金额");
        type(settings, R.id.edit_reduce_money, "30");
        click(settings, R.id.tv_submit);
        // Once all fields are filled, a reduction of 30 above a threshold of 20 is refused.
        waitForToast("折扣金额不能大于满减金额");
    }

    @Test
    public void aTapOutsideAFieldHidesTheKeyboard() throws Exception {
        storeLogin(PHONE, "1", "1");
        // Each screen is started inside the loop through a Callable, so the three screens are
        // created one after another.
        Callable<?>[] screens = {
                () -> start(BalanceTXAct.class, new Intent().putExtra("balance", "500.0").putExtra("isHavePwd", "1")),
                () -> start(RmoneyToBAct.class, new Intent().putExtra("rmoney", "88.5")),
                () -> open("1")};
        int[] fields = {R.id.edit_tx_balance, R.id.edit_tx_rmoney, R.id.edit_person_money};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = (Activity) screens[i].call();
            InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
            EditText field = screen.findViewById(fields[i]);
            field.requestFocus();
            // The shadow records the focused view, so the activity reports the field as its
            // current focus.
            shadowOf(screen).setCurrentFocus(field);
            keyboard.showSoftInput(field, 0);
            assertTrue(shadowOf(keyboard).isSoftInputVisible());
            int[] at = new int[2];
            field.getLocationInWindow(at);
            long now = SystemClock.uptimeMillis();
            // at holds the field's window coordinates. The touch lands 5 px right of its left edge
            // and 40 px below its bottom, which is outside the field.
            screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + field.getHeight() + 40, 0));
            assertFalse(shadowOf(keyboard).isSoftInputVisible());
        }
    }
}
