package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush client SDK (no push service can be had here): the alias that pushes
 * would be addressed to is kept on the device, in the "jpush" preferences, and nothing is sent.
 */
public class JPushInterface {

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().remove("alias").apply();
    }
}
