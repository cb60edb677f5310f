package com.renvotor.lazybearmerchants;

import static com.renvotor.lazybearmerchants.AppServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.renvotor.lazybearmerchants.activity.LoginAct;
import com.renvotor.lazybearmerchants.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800138000";
    private AppServer server;
    private LoginAct login;

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(PHONE);
        click(R.id.tv_getCode);
        waitFor(() -> ShadowToast.showedToast("获取成功，请注意查收"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSentCodeLogsInAndTheDashboardShowsTheShop() throws Exception {
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(server.smsCode(PHONE));
        click(R.id.tv_login);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        TextView balance = main.findViewById(R.id.tv_balance);
        waitFor(() -> balance.getText().length() > 0);
        assertEquals("¥500.0", balance.getText().toString());
        assertEquals("¥88.5", ((TextView) main.findViewById(R.id.tv_rmoney)).getText().toString());
        assertEquals("1024", ((TextView) main.findViewById(R.id.tv_ll)).getText().toString());
        assertEquals("开业中", ((TextView) main.findViewById(R.id.tv_is_rest)).getText().toString());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStays() throws Exception {
        String wrong = "000000".equals(server.smsCode(PHONE)) ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(wrong);
        click(R.id.tv_login);
        waitFor(() -> ShadowToast.showedToast("验证码错误或已过期"));
        assertFalse(login.isFinishing());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
