/*
 * The shop settings as one object. It holds two category levels with ids and names, business
 * hours, per-person spend, the full-reduction and coupon amounts, and two image fields. Because it
 * is Serializable, the whole record can be passed between screens in an Intent or Bundle.
 */
package com.renvotor.lazybearmerchants.bean;

import java.io.Serializable;

//门店设置
public class ShopInfoBean implements Serializable {

    private int categoryId;
    private int categoryTwoId;
    private String businessTime;
    /**
     * A String, unlike the two amounts below, which are doubles.
     */
    private String consumptionPerPerson;
    private double fullReducAmount;
    private double couponAmount;
    private String shopImg;
    private String environmentImg;
    private String categoryName;
    private String categoryTwoName;

    public int getCategoryId() {
        return categoryId;
    }

    public int getCategoryTwoId() {
        return categoryTwoId;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public String getConsumptionPerPerson() {
        return consumptionPerPerson;
    }

    public double getFullReducAmount() {
        return fullReducAmount;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public String getShopImg() {
        return shopImg;
    }

    public String getEnvironmentImg() {
        return environmentImg;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryTwoName() {
        return categoryTwoName;
    }
}
