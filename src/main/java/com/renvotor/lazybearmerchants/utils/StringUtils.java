/*
 * String helpers for comma lists, card numbers, number extraction and money input, plus hiding the
 * keyboard on taps outside a focused EditText.
 */
package com.renvotor.lazybearmerchants.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Tested against the whole input as it is typed: "", "12", "12.", "12.5", "12.50" and ".5"
     * pass; "12.505" and "1.2.3" fail.
     */
    private static final Pattern MONEY_TYPING = Pattern.compile("\\d*(\\.\\d{0,2})?");
    /**
     * Needs at least one digit, and a point only counts when digits follow it: in "ab3.x" the
     * match is "3".
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    //null、空串和只有空白的都算空
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    //根据','分割成可修改的列表，空串得到空列表
    public static List<String> StringToList(String s) {
        if (isBlank(s)) {
            return new ArrayList<>();
        }
        // split drops trailing empty strings, so "a,b," gives [a, b], while "a,,b" keeps the empty
        // middle entry.
        return new ArrayList<>(Arrays.asList(s.split(",")));
    }

    //用','连接
    public static String listToString(List<String> list) {
        return TextUtils.join(",", list);
    }

    //银行卡号后四位，接在银行名后显示
    public static String getLastFourNum(String account) {
        // "6222001234" gives "(1234)"; Math.max keeps shorter numbers whole, so "12" gives "(12)".
        // A null account throws NullPointerException.
        return "(" + account.substring(Math.max(0, account.length() - 4)) + ")";
    }

    //取出文本里的数字（含小数点），没有数字时为"0"
    public static String getNumbers(String s) {
        Matcher matcher = NUMBER.matcher(s == null ? "" : s);
        // Only the first match is returned: "共12.5元, 3件" gives "12.5"; null or digit-free text
        // gives "0".
        return matcher.find() ? matcher.group() : "0";
    }

    //输入中的金额：只有数字和一个小数点，小数最多两位（空串也可以）
    public static boolean isOnlyPointNumber(String s) {
        return MONEY_TYPING.matcher(s).matches();
    }

    //点在输入框以外时收起键盘
    public static boolean isShouldHideKeyBord(View focused, MotionEvent ev) {
        if (!(focused instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        // Window coordinates of the field, compared with the event's x and y; these agree only
        // when the event's coordinates are also measured from the window's origin.
        focused.getLocationInWindow(location);
        float x = ev.getX();
        float y = ev.getY();
        // A touch exactly on an edge counts as inside, so the keyboard stays up.
        return x < location[0] || x > location[0] + focused.getWidth()
                || y < location[1] || y > location[1] + focused.getHeight();
    }

    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was opened.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
