/*
 * Reads the status bar height from the platform dimen resource.
 */
package com.renvotor.lazybearmerchants.utils;

import android.content.Context;

public class MyStatusBarUtils {

    //状态栏高度（px）
    public static int getStatusbarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, and the height is then
        // reported as 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
