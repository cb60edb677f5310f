/*
 * Tests what SplashAct does at launch under Robolectric. It asks for the location and storage
 * permissions and handles a refusal with a dialog. It checks the version against the test server,
 * offering an optional update or forcing a compulsory one. After a delay it routes to the
 * dashboard or to login, depending on the stored login. newerVersion and compulsory are read by
 * seedChange, and restartServerWithVersion sets them while the server is stopped, so the restarted
 * server reports a newer version.
 */
package com.renvotor.lazybearmerchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.renvotor.lazybearmerchants.account.AccountHelper;
import com.renvotor.lazybearmerchants.activity.LoginAct;
import com.renvotor.lazybearmerchants.activity.MainActivity;
import com.renvotor.lazybearmerchants.activity.SplashAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Consumer;

/** Permissions at launch, the version check and the routing after it. */
public class StartTest extends AppTest {

    /**
     * When this stays null the seed's version data is left as it is, and no update is offered.
     */
    private String newerVersion;
    private boolean compulsory;

    @Override
    protected Consumer<JsonObject> seedChange() {
        return seed -> {
            if (newerVersion != null) {
                // The version string and the compulsory flag are set together on the seed's
                // "version" object.
                seed.getAsJsonObject("version").addProperty("version_android", newerVersion);
                seed.getAsJsonObject("version").addProperty("compulsory_android", compulsory);
            }
        };
    }

    /**
     * Stop, set, then start: setting the fields while the old server still runs would have no
     * effect on that server.
     */
    private void restartServerWithVersion(String version, boolean compulsory) throws Exception {
        server.stop();
        newerVersion = version;
        this.compulsory = compulsory;
        startServer();
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Lets the version answer arrive, then the 1 s routing delay pass. */
    private static Intent routed(SplashAct splash) throws Exception {
        // A one-slot array lets the lambda store the intent it found. Each poll advances the main
        // looper by 200 ms, so the delayed routing fires within a few polls.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    @Test
    public void grantedPermissionsCheckTheVersionAndAStoredLoginOpensTheDashboard() throws Exception {
        grant();
        storeLogin(PHONE, "1", "1");
        SplashAct splash = start(SplashAct.class, null);
        // A stored login whose third value is "1" routes to MainActivity, and the splash finishes.
        assertEquals(MainActivity.class.getName(), routed(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutAStoredLoginOrWithAnUncertifiedOneTheSplashOpensLogin() throws Exception {
        grant();
        assertEquals(LoginAct.class.getName(), routed(start(SplashAct.class, null)).getComponent().getClassName());
        // The same login with "0" as its third value still routes to login.
        storeLogin(PHONE, "1", "0");
        assertEquals(LoginAct.class.getName(), routed(start(SplashAct.class, null)).getComponent().getClassName());
    }

    @Test
    public void aDeniedPermissionShowsTheDialogWhoseCancelAsksAgain() {
        SplashAct splash = start(SplashAct.class, null);
        Object asked = shadowOf(splash).getLastRequestedPermission();
        // The permissions are requested with request code 100.
        assertEquals(100, shadowOf(splash).getLastRequestedPermission().requestCode);
        // The results are -1 (PERMISSION_DENIED) for the first permission and 0
        // (PERMISSION_GRANTED) for the second, so the location dialog is shown.
        splash.onRequestPermissionsResult(100, shadowOf(splash).getLastRequestedPermission().requestedPermissions, new int[]{-1, 0});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("你已禁用位置权限，为了更好的使用小懒熊，请手动授予",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Cancel makes a new permission request, so the last recorded request is no longer the
        // first one.
        assertNotSame(asked, shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void permissionsGrantedInTheSettingsLetTheSplashGoOn() throws Exception {
        SplashAct splash = start(SplashAct.class, null);
        splash.onRequestPermissionsResult(100, shadowOf(splash).getLastRequestedPermission().requestedPermissions, new int[]{-1, 0});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        // The positive button opens the app's details page in the system settings.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(splash).clearNextStartedActivities(); // the first ask for the permissions
        grant();
        // Coming back from the settings with RESULT_CANCELED still lets the splash go on, because
        // the permissions are now granted. With no stored login it routes to login.
        shadowOf(splash).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(LoginAct.class.getName(), routed(splash).getComponent().getClassName());
    }

    @Test
    public void anOptionalNewVersionOffersTheUpdateAndLaterGoesOnToLogin() throws Exception {
        restartServerWithVersion("2", false);
        grant();
        storeLogin(PHONE, "1", "0");
        SplashAct splash = start(SplashAct.class, null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("小懒熊发现新版本", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("立即更新", ((TextView) dialog.findViewById(R.id.dialog_sure)).getText().toString());

        // Cancelling the offer goes on with the usual routing. The stored login is kept, as the
        // phone check below shows.
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertEquals(LoginAct.class.getName(), routed(splash).getComponent().getClassName());
        assertEquals(PHONE, AccountHelper.getMerPhone(splash, ""));
    }

    @Test
    public void aCompulsoryNewVersionClearsTheLoginAndDownloadsTheUpdate() throws Exception {
        restartServerWithVersion("2", true);
        grant();
        storeLogin(PHONE, "1", "1");
        SplashAct splash = start(SplashAct.class, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // A compulsory update shows a progress dialog that can't be dismissed.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        // The defaults of "x" show that the login values are stored as empty strings rather than
        // removed.
        assertEquals("", AccountHelper.getMerPhone(splash, "x"));
        assertEquals("", AccountHelper.getIsRZMer(splash, "x"));

        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // When the download is done, the APK is handed to an ACTION_VIEW intent with the
        // package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void withoutAServerTheVersionCheckShowsTheErrorAndOpensLogin() throws Exception {
        // With the server down the version check fails, so even a certified stored login routes to
        // login, after a network-error toast.
        server.stop();
        grant();
        storeLogin(PHONE, "1", "1");
        SplashAct splash = start(SplashAct.class, null);
        assertEquals(LoginAct.class.getName(), routed(splash).getComponent().getClassName());
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
