package com.renvotor.lazybearmerchants.utils;

import android.content.Context;
import android.content.Intent;

import com.renvotor.lazybearmerchants.activity.SplashAct;

/**
 * The launcher icon's badge: the count goes out in the badge broadcast that launchers listen for.
 */
public class AppShortCutUtil {

    public static void setCount(int count, Context context) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", SplashAct.class.getName());
        context.sendBroadcast(intent);
    }
}
