/*
 * Walks a new merchant through the three certification steps against the server. Its seed gains a
 * third shop, copied from the second, with id 3, NEW_PHONE, and its certification and application
 * states set to 0. Step one gets its longitude from a faked GPS location, the photo picker is
 * driven through pick, and each upload is awaited by watching a new wait dialog open and close.
 * Each step hands what it gathered to the next one in the intent it starts.
 */
package com.renvotor.lazybearmerchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.renvotor.lazybearmerchants.account.AccountHelper;
import com.renvotor.lazybearmerchants.activity.MainActivity;
import com.renvotor.lazybearmerchants.activity.MerchantRZ1Act;
import com.renvotor.lazybearmerchants.activity.MerchantRZ2Act;
import com.renvotor.lazybearmerchants.activity.MerchantRZ3Act;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

/** A new merchant's certification, from its name and place to the review. */
public class CertificationTest extends AppTest {

    private static final String NEW_PHONE = "13700000000";

    @Override
    protected Consumer<JsonObject> seedChange() {
        return seed -> {
            // Copied deeply so the new shop shares no fields with the second one; id 3 matches the
            // login the tests store.
            JsonObject shop = seed.getAsJsonArray("shops").get(1).getAsJsonObject().deepCopy();
            shop.addProperty("id", 3);
            shop.addProperty("shop_phone", NEW_PHONE);
            shop.addProperty("authentication_state", 0);
            shop.addProperty("is_apply", 0);
            seed.getAsJsonArray("shops").add(shop);
        };
    }

    /** Picks the picture in the photo picker that the click opens, and waits for its upload. */
    private static void pickAndUpload(Activity screen, int clickId, String picture) throws Exception {
        // Counted before the click, so the wait below ends only on a dialog shown after it.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(screen, clickId);
        Intent request = waitForStart(screen, PhotoSelectorActivity.class);
        // Each of these pictures is asked for with a limit of one.
        assertEquals(1, request.getIntExtra("limit", 0));
        pick(screen, request, picture);
        // compressed, then uploaded behind the wait dialog
        waitFor(() -> ShadowDialog.getShownDialogs().size() > dialogs && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewMerchantIsCertifiedStepByStepAndTheShopIsThenUnderReview() throws Exception {
        storeLogin(NEW_PHONE, "3", "0");
        String licence = picture("licence.jpg", 0xFF3366CC);
        String front = picture("front.jpg", 0xFFCC3333);
        String back = picture("back.jpg", 0xFF33CC33);
        // The permission and the last known GPS location must be set before MerchantRZ1Act starts,
        // since its longitude field is checked right after.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(113.9);
        here.setLatitude(22.5);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MerchantRZ1Act rz1 = start(MerchantRZ1Act.class, null);
        assertEquals("113.9", text(rz1, R.id.edit_lon));
        type(rz1, R.id.edit_name, "新开的小店");
        type(rz1, R.id.edit_province, "广东省");
        type(rz1, R.id.edit_city, "深圳市");
        type(rz1, R.id.edit_area, "南山区");
        type(rz1, R.id.edit_address, "科技园2号");
        click(rz1, R.id.tv_next);
        Intent toRz2 = waitForStart(rz1, MerchantRZ2Act.class);
        // The district typed in step one travels to step two as busArea.
        assertEquals("南山区", toRz2.getStringExtra("busArea"));

        MerchantRZ2Act rz2 = start(MerchantRZ2Act.class, toRz2);
        pickAndUpload(rz2, R.id.img_yyzz, licence);
        click(rz2, R.id.tv_next);
        Intent toRz3 = waitForStart(rz2, MerchantRZ3Act.class);
        // The uploaded licence comes back as a name of 32 lower-case hex digits plus .jpg, passed
        // on as businessLicense.
        assertTrue(toRz3.getStringExtra("businessLicense").matches("[0-9a-f]{32}\\.jpg"));

        MerchantRZ3Act rz3 = start(MerchantRZ3Act.class, toRz3);
        pickAndUpload(rz3, R.id.img_IDCard1, front);
        pickAndUpload(rz3, R.id.img_IDCard2, back);
        click(rz3, R.id.tv_submit);
        waitForToast("上传成功");
        Intent toMain = waitForStart(rz3, MainActivity.class);
        // Submitting stores the certified flag "1" for the login.
        assertEquals("1", AccountHelper.getIsRZMer(rz3, ""));

        // A result of RESULT_OK fed back to each earlier step makes it finish, so the chain closes
        // once the last step is done.
        shadowOf(rz2).receiveResult(toRz3, Activity.RESULT_OK, null);
        assertTrue(rz2.isFinishing());
        shadowOf(rz1).receiveResult(toRz2, Activity.RESULT_OK, null);
        assertTrue(rz1.isFinishing());

        MainActivity main = start(MainActivity.class, toMain);
        // The review status becomes visible only once the shop's data has come back from the
        // server.
        waitFor(() -> main.findViewById(R.id.tv_status).getVisibility() == View.VISIBLE);
        assertEquals("审核中", text(main, R.id.tv_status));
    }

    @Test
    public void eachStepRefusesWhatIsMissing() throws Exception {
        storeLogin(NEW_PHONE, "3", "0");
        MerchantRZ1Act rz1 = start(MerchantRZ1Act.class, null);
        click(rz1, R.id.tv_next);
        waitForToast("请填写店铺名称");

        MerchantRZ2Act rz2 = start(MerchantRZ2Act.class, new Intent());
        click(rz2, R.id.tv_next);
        waitForToast("请上传营业执照");
        // a picture still on its way up is no licence yet
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(rz2, R.id.img_yyzz);
        pick(rz2, waitForStart(rz2, PhotoSelectorActivity.class), picture("licence.jpg", 0xFF3333CC));
        click(rz2, R.id.tv_next);
        // Clicked before the upload ends, next starts nothing.
        assertNull(shadowOf(rz2).getNextStartedActivity());
        waitFor(() -> ShadowDialog.getShownDialogs().size() > dialogs && !ShadowDialog.getLatestDialog().isShowing());

        MerchantRZ3Act rz3 = start(MerchantRZ3Act.class, new Intent());
        click(rz3, R.id.tv_submit);
        waitForToast("请上传身份证正面");
        pickAndUpload(rz3, R.id.img_IDCard1, picture("front.jpg", 0xFFCC3333));
        click(rz3, R.id.tv_submit);
        waitForToast("请上传身份证反面");
        // an upload that failed leaves no card behind
        server.breakCall("upLoadPhoto");
        pickAndUpload(rz3, R.id.img_IDCard2, picture("back.jpg", 0xFF33CC33));
        // Cleared so that the wait below passes only on a toast raised by this click, not on the
        // earlier one with the same text.
        org.robolectric.shadows.ShadowToast.reset();
        click(rz3, R.id.tv_submit);
        waitForToast("请上传身份证反面");
    }

    @Test
    public void theServersRefusalOfTheAuditIsShown() throws Exception {
        // This phone and id 9 are not among the shops the tests add, and the server's refusal is
        // shown as a toast while the screen stays open.
        storeLogin("13711112222", "9", "0");
        MerchantRZ3Act rz3 = start(MerchantRZ3Act.class, new Intent().putExtra("businessLicense", "x.jpg"));
        pickAndUpload(rz3, R.id.img_IDCard1, picture("front.jpg", 0xFFCC3333));
        pickAndUpload(rz3, R.id.img_IDCard2, picture("back.jpg", 0xFF33CC33));
        click(rz3, R.id.tv_submit);
        waitForToast("商户不存在");
        assertTrue(!rz3.isFinishing());
    }
}
