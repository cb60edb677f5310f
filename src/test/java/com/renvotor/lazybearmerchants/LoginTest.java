/*
 * Tests the merchant login screen: asking for an SMS code, logging in with the code the test
 * server recorded, the location-permission gate, and a phone prefilled from the intent. open
 * grants or withholds fine location before starting LoginAct. requestCode types a phone and waits
 * for the success toast, so later steps can read the sent code back through server.smsCode. After
 * a login, the stored phone, merchant id and certification flag are read through AccountHelper.
 */
package com.renvotor.lazybearmerchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renvotor.lazybearmerchants.account.AccountHelper;
import com.renvotor.lazybearmerchants.activity.LoginAct;
import com.renvotor.lazybearmerchants.activity.MainActivity;
import com.renvotor.lazybearmerchants.activity.MerchantRZ1Act;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The SMS code, login with it, and the phone handed over at logout. */
public class LoginTest extends AppTest {

    /**
     * The screen under test. It is set by open, or directly by tests that build it with a
     * controller.
     */
    private LoginAct login;

    private void open(boolean locationGranted) {
        if (locationGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        login = start(LoginAct.class, null);
    }

    private void requestCode(String phone) throws Exception {
        type(login, R.id.edit_phone, phone);
        click(login, R.id.tv_getCode);
        waitForToast("获取成功，请注意查收");
    }

    @Test
    public void aCodeIsSentForAPhoneAndTheButtonCountsDown() throws Exception {
        open(true);
        // With no phone typed, the request is refused locally, so the server holds no code for an
        // empty phone.
        click(login, R.id.tv_getCode);
        waitForToast("请正确填写手机号码");
        assertNull(server.smsCode(""));

        requestCode(PHONE);
        TextView button = login.findViewById(R.id.tv_getCode);
        // While counting down, the button is disabled, and its text ends with the seconds suffix
        // including its trailing space.
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().endsWith("s后重新获取 "));
    }

    @Test
    public void theCountdownEndsWithTheScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        org.robolectric.android.controller.ActivityController<LoginAct> screen = org.robolectric.Robolectric.buildActivity(LoginAct.class).setup();
        login = screen.get();
        requestCode(PHONE);
        // Destroys the screen, then runs 2 seconds of looper time. The test passes only if no
        // countdown tick fails against the destroyed screen.
        screen.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    @Test
    public void theSentCodeLogsInAndTheDashboardShowsTheShop() throws Exception {
        open(true);
        requestCode(PHONE);
        type(login, R.id.edit_pwd, server.smsCode(PHONE));
        click(login, R.id.tv_login);
        // The dashboard is started from the intent that login produced.
        MainActivity main = start(MainActivity.class, waitForStart(login, MainActivity.class));
        assertEquals(PHONE, AccountHelper.getMerPhone(login, ""));
        assertEquals("1", AccountHelper.getMerId(login, ""));
        assertEquals("1", AccountHelper.getIsRZMer(login, ""));
        waitFor(() -> text(main, R.id.tv_balance).startsWith("¥"));
        assertEquals("¥500.0", text(main, R.id.tv_balance));
        assertEquals("¥88.5", text(main, R.id.tv_rmoney));
        assertEquals("1024", text(main, R.id.tv_ll));
        assertEquals("开业中", text(main, R.id.tv_is_rest));
    }

    @Test
    public void aNewPhoneBecomesAnUncertifiedMerchantSentToCertification() throws Exception {
        open(true);
        requestCode("13912345678");
        type(login, R.id.edit_pwd, server.smsCode("13912345678"));
        click(login, R.id.tv_login);
        waitForStart(login, MerchantRZ1Act.class);
        assertEquals("13912345678", AccountHelper.getMerPhone(login, ""));
        // A phone the server does not know gets a new merchant id, 3, and the flag "0". This sends
        // it to certification instead of the dashboard.
        assertEquals("3", AccountHelper.getMerId(login, ""));
        assertEquals("0", AccountHelper.getIsRZMer(login, ""));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStays() throws Exception {
        open(true);
        requestCode(PHONE);
        // Picks a six-digit code that surely differs from the one sent.
        type(login, R.id.edit_pwd, "000000".equals(server.smsCode(PHONE)) ? "111111" : "000000");
        click(login, R.id.tv_login);
        waitForToast("验证码错误或已过期");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aShortPhoneOrABlankCodeIsRefusedBeforeAnyCall() throws Exception {
        open(true);
        // Ten digits is one too few for a phone. Below, a code of one space counts as blank.
        type(login, R.id.edit_phone, "1380013800");
        type(login, R.id.edit_pwd, "123456");
        click(login, R.id.tv_login);
        waitForToast("请正确填写手机号码");
        type(login, R.id.edit_phone, PHONE);
        type(login, R.id.edit_pwd, " ");
        click(login, R.id.tv_login);
        waitForToast("请填写验证码");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void withoutTheLocationPermissionLoginStopsAtItsDialog() throws Exception {
        open(false);
        requestCode(PHONE);
        type(login, R.id.edit_pwd, server.smsCode(PHONE));
        click(login, R.id.tv_login);
        // Delivers a denial (-1) for request code 100, as if the user refused the location
        // permission.
        login.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitForToast("位置权限获取失败，你将无法正常使用小懒熊");
        // Only the permission request went out.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(login).getNextStartedActivity().getAction());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void thePhoneHandedOverIsPrefilled() {
        // The phone extra is the one handed over at logout. It must appear in the phone field.
        LoginAct prefilled = start(LoginAct.class, new Intent().putExtra("phone", PHONE));
        assertEquals(PHONE, text(prefilled, R.id.edit_phone));
    }
}
