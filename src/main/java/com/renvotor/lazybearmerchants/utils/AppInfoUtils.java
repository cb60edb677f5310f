/*
 * Looks up the app's process name and any installed package's version code and version name
 * through PackageManager.
 */
package com.renvotor.lazybearmerchants.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtils {

    //应用的进程名（即包名）
    public static String getAppProcessName(Context context) {
        return context.getApplicationInfo().processName;
    }

    public static int getAppVersionCode(Context context, String packageName) {
        return getPackageInfo(context, packageName).versionCode;
    }

    public static String getAppVersion(Context context, String packageName) {
        return getPackageInfo(context, packageName).versionName;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name throws IllegalStateException instead of returning a default,
            // so callers never get null or 0 back.
            throw new IllegalStateException(e);
        }
    }
}
