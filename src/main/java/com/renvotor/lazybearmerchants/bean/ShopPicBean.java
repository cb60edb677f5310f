/*
 * Has no fields or methods beyond those inherited from Object.
 */
package com.renvotor.lazybearmerchants.bean;

public class ShopPicBean {
}
