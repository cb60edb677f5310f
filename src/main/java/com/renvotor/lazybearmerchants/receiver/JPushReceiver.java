package com.renvotor.lazybearmerchants.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvotor.lazybearmerchants.utils.AppShortCutUtil;

/**
 * Counts the pushes that arrive and shows the count on the launcher badge; the dashboard clears
 * both.
 */
public class JPushReceiver extends BroadcastReceiver {

    public static int count;

    @Override
    public void onReceive(Context context, Intent intent) {
        count++;
        AppShortCutUtil.setCount(count, context);
    }
}
