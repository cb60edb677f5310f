package com.renvotor.lazybearmerchants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import com.renvotor.lazybearmerchants.activity.LoginAct;
import com.renvotor.lazybearmerchants.activity.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActTest {

    @Test
    public void withoutServerTheVersionCheckFailsAndOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();

        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
