/*
 * Subclasses the JPush common service without changing any of its behaviour.
 */
package com.renvotor.lazybearmerchants.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
