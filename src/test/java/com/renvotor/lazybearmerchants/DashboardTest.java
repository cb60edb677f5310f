/*
 * Exercises the merchant dashboard, MainActivity, under Robolectric. Most tests store a login for
 * merchant 1, start the dashboard and wait until the balance label is filled. They then check the
 * shown figures, the toggles, the code dialogs, the screens the tiles open and the back handling.
 * Push handling is checked two ways: through JPushReceiver's static count, and through the last
 * badge-count broadcast, which lastBadge reads back from the shadow application. Opened screens
 * are checked through the next intent the activity's shadow recorded, without running the target
 * screen.
 */
package com.renvotor.lazybearmerchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.renvotor.lazybearmerchants.activity.BalanceTXAct;
import com.renvotor.lazybearmerchants.activity.MainActivity;
import com.renvotor.lazybearmerchants.activity.MerchantRZ1Act;
import com.renvotor.lazybearmerchants.activity.MyOrdersAct;
import com.renvotor.lazybearmerchants.activity.NewsListAct;
import com.renvotor.lazybearmerchants.activity.RmoneyAct;
import com.renvotor.lazybearmerchants.activity.SettingAct;
import com.renvotor.lazybearmerchants.activity.ShopExtensionAct;
import com.renvotor.lazybearmerchants.activity.ShopSettingAct;
import com.renvotor.lazybearmerchants.activity.ShowShopAct;
import com.renvotor.lazybearmerchants.activity.GoodsListAct;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.receiver.JPushReceiver;
import com.renvotor.lazybearmerchants.view.dialog.QRCodeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** The dashboard. */
public class DashboardTest extends AppTest {

    /**
     * Stores a login for the given phone and merchant id with the flag "1" and starts the
     * dashboard. It returns only once the balance label starts with "¥", which these tests treat
     * as the sign that the dashboard's data has arrived and been bound.
     */
    private MainActivity openMain(String phone, String id) throws Exception {
        storeLogin(phone, id, "1");
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> text(main, R.id.tv_balance).startsWith("¥"));
        return main;
    }

    /**
     * Walks the recorded broadcasts from newest to oldest, so the most recent badge update wins.
     * It returns that intent's badge_count extra. It returns -1 both when no badge broadcast was
     * sent and when the newest one lacks the extra.
     */
    private static int lastBadge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    @Test
    public void theFiguresOfTheShopAreShown() throws Exception {
        // The expected values are what the server answers for merchant 1. The balance and rmoney
        // labels show the raw numbers with a "¥" prefix.
        MainActivity main = openMain(PHONE, "1");
        assertEquals("1024", text(main, R.id.tv_ll));
        assertEquals("56", text(main, R.id.tv_gz));
        assertEquals("233", text(main, R.id.tv_dz));
        assertEquals("¥500.0", text(main, R.id.tv_balance));
        assertEquals("¥88.5", text(main, R.id.tv_rmoney));
        assertEquals("0小时", text(main, R.id.tv_tgtime));
        assertEquals("2张", text(main, R.id.tv_zhuanche));
        assertEquals("开业中", text(main, R.id.tv_is_rest));
        assertEquals("开启自动接单", text(main, R.id.tv_is_zdjd));
        // The unread marker must be shown, and the status line must stay hidden for this shop.
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_unread).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_status).getVisibility());
    }

    @Test
    public void aRejectedShopIsSentBackToCertification() throws Exception {
        // Merchant 2 must not stay on the dashboard: it is forwarded to the first certification
        // screen, and the dashboard finishes itself.
        storeLogin("13800138001", "2", "1");
        MainActivity main = start(MainActivity.class, null);
        waitForStart(main, MerchantRZ1Act.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void thePushAliasIsTheMerchantAndPushesCountUntilTheDashboardShows() throws Exception {
        storeLogin(PHONE, "1", "1");
        // Built with a controller rather than the start helper, so the same instance can be paused
        // and resumed below.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Context app = RuntimeEnvironment.getApplication();
        // The push alias saved in the "jpush" preferences is the merchant id, not the phone.
        assertEquals("1", app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));

        // The counter is static, so it is zeroed first to keep counts from earlier work out of
        // this test.
        JPushReceiver.count = 0;
        // Addressed to the app's own package and category, so the broadcast reaches the app's
        // receivers.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory(app.getPackageName()).setPackage(app.getPackageName());
        app.sendBroadcast(push);
        app.sendBroadcast(push);
        idle();
        // Two notifications give a count of 2, and the newest badge broadcast carries 2 as well.
        assertEquals(2, JPushReceiver.count);
        assertEquals(2, lastBadge());

        // Pausing and resuming stands for coming back to the dashboard. After that, both the
        // counter and the badge must drop to 0.
        main.pause().resume();
        idle();
        assertEquals(0, JPushReceiver.count);
        assertEquals(0, lastBadge());
    }

    @Test
    public void theOpenRestAndAutoAcceptTogglesChangeTheShopAndStay() throws Exception {
        MainActivity main = openMain(PHONE, "1");
        click(main, R.id.img_is_rest);
        waitFor(() -> text(main, R.id.tv_is_rest).equals("休息中"));
        click(main, R.id.tv_is_zdjd);
        waitFor(() -> text(main, R.id.tv_is_zdjd).equals("取消自动接单"));

        // A second dashboard reads the shop again, so these labels prove that both toggles were
        // stored and not only redrawn.
        MainActivity reloaded = openMain(PHONE, "1");
        assertEquals("休息中", text(reloaded, R.id.tv_is_rest));
        assertEquals("取消自动接单", text(reloaded, R.id.tv_is_zdjd));
        // Switches the rest toggle back, which checks that it also works from the resting state.
        click(reloaded, R.id.img_is_rest);
        waitFor(() -> text(reloaded, R.id.tv_is_rest).equals("开业中"));
    }

    @Test
    public void theCollectionAndShopCodesShowTheServersImages() throws Exception {
        MainActivity main = openMain(PHONE, "1");
        click(main, R.id.img_skm);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof QRCodeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Clicking the dialog's root layout must dismiss it.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(main, R.id.img_dpm);
        // The shown-dialogs list keeps dismissed dialogs too, so a size of 2 means the shop-code
        // dialog has now appeared after the first one.
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
        // the tiles now load the codes (Glide keeps its request in the view's tag)
        assertTrue(main.findViewById(R.id.img_skm).getTag() != null && main.findViewById(R.id.img_dpm).getTag() != null);
        // Both code images are fetched straight from the image base URL. Each must answer 200 with
        // a PNG content type.
        for (String name : new String[]{"qr_1_1.png", "qr_1_0.png"}) {
            HttpURLConnection image = (HttpURLConnection) new URL(APIClient.IMG_URL + name).openConnection();
            assertEquals(200, image.getResponseCode());
            assertEquals("image/png", image.getContentType());
        }
    }

    @Test
    public void theCustomerAppOpensWhenInstalledAndIsAskedForOtherwise() throws Exception {
        MainActivity main = openMain(PHONE, "1");
        // With no customer app installed, the tap only shows the install toast, and no activity is
        // started.
        click(main, R.id.img_user);
        waitForToast("你没有安装用户端，请去下载");
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Installs the customer package and registers a launcher activity for it, so a
        // MAIN/LAUNCHER intent for that package resolves.
        PackageInfo user = new PackageInfo();
        user.packageName = "com.renvotor.lazybearuser";
        shadowOf(main.getPackageManager()).installPackage(user);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = user.packageName;
        launcher.activityInfo.name = "com.renvotor.lazybearuser.MainActivity";
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(user.packageName);
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(launch, launcher);
        click(main, R.id.img_user);
        // Now the tap must start an activity in the customer package.
        assertEquals(user.packageName, shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void eachTileOpensItsScreenWithWhatItReads() throws Exception {
        MainActivity main = openMain(PHONE, "1");
        // Pairs of the tapped view id and the screen class it must open.
        Object[][] tiles = {{R.id.ll_balance, BalanceTXAct.class}, {R.id.ll_my_orders, MyOrdersAct.class},
                {R.id.ll_setting_shop, ShopSettingAct.class}, {R.id.ll_setting_goods, GoodsListAct.class},
                {R.id.ll_shop_extension, ShopExtensionAct.class}, {R.id.ll_setting, SettingAct.class},
                {R.id.tv_show_shop, ShowShopAct.class}, {R.id.ll_rmoney, RmoneyAct.class}, {R.id.tv_news, NewsListAct.class}};
        // getNextStartedActivity consumes the intent it returns, so each pass checks only the
        // intent from its own click.
        for (Object[] tile : tiles) {
            click(main, (Integer) tile[0]);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), opened.getComponent().getClassName());
            // Every tile passes the same extras: balance 500.0, an empty isHavePwd, shopId "1",
            // rmoney 88.5 and totalRmoney 188.5.
            assertEquals("500.0", opened.getStringExtra("balance"));
            assertEquals("", opened.getStringExtra("isHavePwd"));
            assertEquals("1", opened.getStringExtra("shopId"));
            assertEquals("88.5", opened.getStringExtra("rmoney"));
            assertEquals("188.5", opened.getStringExtra("totalRmoney"));
            // Only the shop-settings screen is checked for the shop name, and only the orders
            // screen for auto_order. Its -1 default separates a missing extra from 0.
            if (tile[1] == ShopSettingAct.class) {
                assertEquals("小懒熊火锅店", opened.getStringExtra("shopName"));
            }
            if (tile[1] == MyOrdersAct.class) {
                assertEquals(0, opened.getIntExtra("auto_order", -1));
            }
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = openMain(PHONE, "1");
        // The first press only shows the toast and keeps the screen. The second press comes with
        // no clock advance in between, so it falls inside the window and finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
