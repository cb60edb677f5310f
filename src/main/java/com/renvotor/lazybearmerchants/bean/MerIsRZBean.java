/*
 * Holds a shop record as plain mutable fields with get/set pairs and no logic. An unset int reads
 * as 0 and an unset String as null. It covers 33 of the 42 fields in LoginUserBean and lacks, for
 * example, status, total_bonus and withdraw_password. Several shared fields differ in type:
 * browse_num, popularity_num and recommend_star are Strings, the money-like amounts are ints, and
 * user_id is an int, so code moving data between the two must convert each of these.
 */
package com.renvotor.lazybearmerchants.bean;

public class MerIsRZBean {
    private int auto_order;
    /**
     * A String here but an int in LoginUserBean. An unset value reads as null rather than 0, so
     * parsing it with Integer.parseInt throws NumberFormatException.
     */
    private String browse_num;
    private String business_time;
    private int category_id;
    private int category_two_id;
    private String collect_qrcode;
    private String consumption_per_person;
    /**
     * An int, so fractional amounts cannot be held. The same goes for full_reduc_amount,
     * shop_balance and shop_bonus.
     */
    private int coupon_amount;
    private String create_time;
    private String front_identity_card;
    private int full_reduc_amount;
    private int id;
    private int is_apply;
    private int is_delete;
    private int is_license;
    private int like_num;
    /**
     * Kept as text, so counts compared as Strings order by characters, not by size.
     */
    private String popularity_num;
    /**
     * Compared as Strings, "10" sorts before "9" because '1' is less than '9'. Parse the value to
     * an int before ranking by stars.
     */
    private String recommend_star;
    private String reverse_identity_card;
    private String shop_address;
    /**
     * When copying from LoginUserBean, its double must be cast to int, which drops the fraction:
     * 12.9 becomes 12 and -12.9 becomes -12.
     */
    private int shop_balance;
    private int shop_bonus;
    private String shop_city;
    private String shop_img;
    /**
     * Coordinates are Strings here as in LoginUserBean, so they copy across unchanged, and each
     * must still be parsed before any arithmetic.
     */
    private String shop_lat;
    private String shop_license;
    private String shop_lon;
    private String shop_name;
    private String shop_phone;
    private String shop_province;
    private String shop_qrcode;
    private String update_time;
    /**
     * An int here but a String in LoginUserBean. It reads 0 when unset, which the getter cannot
     * distinguish from a real id of 0.
     */
    private int user_id;

    /**
     * Returns the stored text as is, or null if never set, not "0".
     */
    public String getPopularity_num() {
        return popularity_num;
    }

    public void setPopularity_num(String popularity_num) {
        this.popularity_num = popularity_num;
    }

    public String getShop_province() {
        return shop_province;
    }

    public void setShop_province(String shop_province) {
        this.shop_province = shop_province;
    }

    public String getReverse_identity_card() {
        return reverse_identity_card;
    }

    public void setReverse_identity_card(String reverse_identity_card) {
        this.reverse_identity_card = reverse_identity_card;
    }

    /**
     * Returns 0 when never set, as every int getter in this bean does.
     */
    public int getShop_balance() {
        return shop_balance;
    }

    public void setShop_balance(int shop_balance) {
        this.shop_balance = shop_balance;
    }

    public String getShop_license() {
        return shop_license;
    }

    public void setShop_license(String shop_license) {
        this.shop_license = shop_license;
    }

    public String getShop_city() {
        return shop_city;
    }

    public void setShop_city(String shop_city) {
        this.shop_city = shop_city;
    }

    public String getShop_img() {
        return shop_img;
    }

    public void setShop_img(String shop_img) {
        this.shop_img = shop_img;
    }

    public int getShop_bonus() {
        return shop_bonus;
    }

    public void setShop_bonus(int shop_bonus) {
        this.shop_bonus = shop_bonus;
    }

    public String getConsumption_per_person() {
        return consumption_per_person;
    }

    public void setConsumption_per_person(String consumption_per_person) {
        this.consumption_per_person = consumption_per_person;
    }

    public int getFull_reduc_amount() {
        return full_reduc_amount;
    }

    public void setFull_reduc_amount(int full_reduc_amount) {
        this.full_reduc_amount = full_reduc_amount;
    }

    public String getShop_qrcode() {
        return shop_qrcode;
    }

    public void setShop_qrcode(String shop_qrcode) {
        this.shop_qrcode = shop_qrcode;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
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

    public int getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(int coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getBusiness_time() {
        return business_time;
    }

    public void setBusiness_time(String business_time) {
        this.business_time = business_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getShop_lat() {
        return shop_lat;
    }

    public void setShop_lat(String shop_lat) {
        this.shop_lat = shop_lat;
    }

    /**
     * Returns the raw text, so any numeric use needs parsing and a plan for null.
     */
    public String getRecommend_star() {
        return recommend_star;
    }

    public void setRecommend_star(String recommend_star) {
        this.recommend_star = recommend_star;
    }

    public String getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(String browse_num) {
        this.browse_num = browse_num;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getCategory_two_id() {
        return category_two_id;
    }

    public void setCategory_two_id(int category_two_id) {
        this.category_two_id = category_two_id;
    }

    public String getCollect_qrcode() {
        return collect_qrcode;
    }

    public void setCollect_qrcode(String collect_qrcode) {
        this.collect_qrcode = collect_qrcode;
    }

    public int getIs_license() {
        return is_license;
    }

    public void setIs_license(int is_license) {
        this.is_license = is_license;
    }

    public String getShop_lon() {
        return shop_lon;
    }

    public void setShop_lon(String shop_lon) {
        this.shop_lon = shop_lon;
    }

    /**
     * Returns a primitive int, so unlike the String ids there is no null case to check.
     */
    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    public String getFront_identity_card() {
        return front_identity_card;
    }

    public void setFront_identity_card(String front_identity_card) {
        this.front_identity_card = front_identity_card;
    }
}
