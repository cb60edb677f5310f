/*
 * Reads and writes three merchant account values (phone, merchant id and the is_rz_mer flag) as
 * strings through SPUtils, each under its RepairConfig key. Every call fetches the SPUtils
 * instance for the given context. The getters hand their second argument to SPUtils.getStringData
 * as the default.
 */
package com.renvotor.lazybearmerchants.account;

import android.content.Context;

import com.renvotor.lazybearmerchants.RepairConfig;
import com.renvotor.lazybearmerchants.utils.SPUtils;

public class AccountHelper {


    /**
     *   保存手机号码
     * @param context
     * @param phone
     */
    public static void saveMerPhone(Context context, String phone) {
        SPUtils sp = SPUtils.getInstance(context);
        sp.putStringData(RepairConfig.MERPHONE, phone);
    }

    /**
     * The activities below pass "" as this default value.
     */
    public static String getMerPhone(Context context, String value) {
        SPUtils sp = SPUtils.getInstance(context);
        return sp.getStringData(RepairConfig.MERPHONE, value);
    }

    public static void saveMerId(Context context, String merId) {
        SPUtils sp = SPUtils.getInstance(context);
        sp.putStringData(RepairConfig.MER_ID, merId);
    }

    public static String getMerId(Context context, String value) {
        SPUtils sp = SPUtils.getInstance(context);
        return sp.getStringData(RepairConfig.MER_ID, value);
    }

    public static void saveIsRZMer(Context context, String isrzmer) {
        SPUtils sp = SPUtils.getInstance(context);
        sp.putStringData(RepairConfig.ISRZMER, isrzmer);
    }

    public static String getIsRZMer(Context context, String value) {
        SPUtils sp = SPUtils.getInstance(context);
        return sp.getStringData(RepairConfig.ISRZMER, value);
    }

}
