/*
 * Holds the app's custom permission name as a string constant.
 */
package com.renvotor.lazybearmerchants;

/*
 *极光推送
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.renvotor.lazybearmerchants.permission.JPUSH_MESSAGE";
    }
}
