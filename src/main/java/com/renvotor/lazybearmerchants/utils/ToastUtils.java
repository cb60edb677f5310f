/*
 * Short toasts built on the application context, so a toast does not hold on to the calling
 * Activity; a null context shows nothing. showErrorMessage sends its fixed text through
 * showTextToast.
 */
package com.renvotor.lazybearmerchants.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    //网络或服务器出错
    public static void showErrorMessage(Context context) {
        showTextToast(context, "网络异常，请稍后再试");
    }

    //居中显示的提示
    public static void showCustomToast(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        // Centers the toast instead of using the default position that showTextToast keeps.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showTextToast(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
