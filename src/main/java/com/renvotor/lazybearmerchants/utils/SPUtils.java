/*
 * Keeps one process-wide SharedPreferences wrapper. It reads and writes string, int, long and
 * boolean values by key, and each getter returns the given default when the key is absent.
 */
package com.renvotor.lazybearmerchants.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.SharedPreferencesCompat;

public class SPUtils {


    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences("gion.pref",Context.MODE_PRIVATE);
    }

    private static SPUtils mInstance;

    /**
     * The first caller's Context builds the single instance, and any Context passed later is
     * ignored.
     */
    public static SPUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (SPUtils.class) {
                if (mInstance == null) {
                    mInstance = new SPUtils(context);
                }
            }
        }
        return mInstance;
    }

    //字符数据
    public void putStringData(String key,String value){
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key,value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read straight after a put already sees the new value.
        SharedPreferencesCompat.EditorCompat.getInstance().apply(edit);
    }

    public String getStringData(String key,String defValue){
        return sp.getString(key,defValue);
    }

    //整型数据
    public void putIntData(String key,int value){
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(key,value);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(edit);
    }

    /**
     * A key saved with another type, such as a string, makes this read throw ClassCastException
     * rather than return defValue.
     */
    public int getIntData(String key,int defValue){
        return sp.getInt(key,defValue);
    }

    //长整型数据
    public void putLongData(String key,long value){
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(key,value);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(edit);
    }

    public long getLongData(String key,long defValue){
        return sp.getLong(key,defValue);
    }

    //Boolean数据
    public void putBooleanData(String key,boolean value){
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key,value);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(edit);
    }

    public boolean getBooleanData(String key,boolean defValue){
        return sp.getBoolean(key,defValue);
    }
}
