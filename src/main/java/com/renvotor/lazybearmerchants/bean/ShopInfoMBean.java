/*
 * Holds a flat set of shop fields (names, coordinates, counters, bonus and balance amounts, int
 * flags and a withdraw_password string), each reached through a plain getter and setter with no
 * validation. Several fields, such as shop_balance, status, residue_day and owner_coupons, are
 * declared after the accessors that use them; Java allows this because field order inside a class
 * does not limit method access. Primitive fields read as 0 or 0.0, and String fields as null,
 * until set.
 */
package com.renvotor.lazybearmerchants.bean;

public class ShopInfoMBean {

    private int id;
    /**
     * shop_bonus and total_bonus are separate doubles; no method here derives one from the other.
     */
    private double shop_bonus;
    private int auto_order;
    private int like_num;
    private int is_license;
    private String shop_name;
    /**
     * Longitude and latitude are Strings, so distance or map math needs a parse such as
     * Double.parseDouble(shop_lon), which throws NumberFormatException on non-numeric text.
     */
    private String shop_lon;
    private String shop_lat;
    private int browse_num;
    private double total_bonus;
    private int is_apply;
    private String shop_phone;
    private int attentions;
    /**
     * is_read, like the other is_ fields and status, is an int rather than a boolean, so any
     * integer can be stored and callers decide which values count.
     */
    private int is_read;

    public String getShop_lat() {
        return shop_lat;
    }

    public void setShop_lat(String shop_lat) {
        this.shop_lat = shop_lat;
    }

    public double getShop_balance() {
        return shop_balance;
    }

    public void setShop_balance(double shop_balance) {
        this.shop_balance = shop_balance;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private double shop_balance;
    private int status;
    private String withdraw_password;
    /**
     * An int with no range check; setResidue_day accepts negative values as readily as positive
     * ones.
     */
    private int residue_day;

    public int getResidue_day() {
        return residue_day;
    }

    public void setResidue_day(int residue_day) {
        this.residue_day = residue_day;
    }

    public int getIs_license() {
        return is_license;
    }

    public void setIs_license(int is_license) {
        this.is_license = is_license;
    }

    public String getWithdraw_password() {
        return withdraw_password;
    }

    public void setWithdraw_password(String withdraw_password) {
        this.withdraw_password = withdraw_password;
    }

    public int getOwner_coupons() {
        return owner_coupons;
    }

    public void setOwner_coupons(int owner_coupons) {
        this.owner_coupons = owner_coupons;
    }

    private int owner_coupons;

    public double getTotal_bonus() {
        return total_bonus;
    }

    public void setTotal_bonus(double total_bonus) {
        this.total_bonus = total_bonus;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getAuto_order() {
        return auto_order;
    }

    public void setAuto_order(int auto_order) {
        this.auto_order = auto_order;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAttentions() {
        return attentions;
    }

    public void setAttentions(int attentions) {
        this.attentions = attentions;
    }

    public String getShop_lon() {
        return shop_lon;
    }

    public void setShop_lon(String shop_lon) {
        this.shop_lon = shop_lon;
    }

    public double getShop_bonus() {
        return shop_bonus;
    }

    public void setShop_bonus(double shop_bonus) {
        this.shop_bonus = shop_bonus;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(int is_apply) {
        this.is_apply = is_apply;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }
}
