/*
 * Holds one shop record with 34 fields: names, address, coordinates, images, codes, amounts,
 * counters and flags, each reached through its own getter and setter. ShopIsRestBean uses the same
 * 34 field names, but here every field is typed String, int or double, whereas ShopIsRestBean
 * types nine of them as Object, so code moving data between the two must convert those nine.
 * Nothing validates or links fields, so values such as coupon_amount and full_reduc_amount are
 * stored exactly as given.
 */
package com.renvotor.lazybearmerchants.bean;

public class ShopIsJDBean {

    /**
     * id is a primitive int while user_id and category_id are Strings, so an unset user or
     * category reads as null but an unset id reads as 0.
     */
    private int id;
    private String user_id;
    private String shop_name;
    private String shop_address;
    /**
     * consumption_per_person is a String rather than a number, so any per-person arithmetic must
     * parse it first.
     */
    private String consumption_per_person;
    private int like_num;
    private double coupon_amount;
    private String shop_img;
    /**
     * shop_bonus, coupon_amount, full_reduc_amount and shop_balance are independent doubles
     * defaulting to 0.0; no method combines them.
     */
    private double shop_bonus;
    /**
     * business_time is stored as plain text, and no parsing or format check happens here.
     */
    private String business_time;
    /**
     * shop_qrcode and collect_qrcode are two separate Strings; setting one does not touch the
     * other, and both are typed Object in ShopIsRestBean.
     */
    private String shop_qrcode;
    private String category_id;

    /**
     * These three accessors come before the declarations of shop_lat, shop_balance and shop_city
     * further down; Java resolves fields at class level, so the order is only visual.
     */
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

    public String getShop_city() {
        return shop_city;
    }

    public void setShop_city(String shop_city) {
        this.shop_city = shop_city;
    }

    private int is_delete;
    /**
     * create_time and update_time are Strings, so ordering records by time needs parsing unless
     * their text happens to sort chronologically.
     */
    private String create_time;
    private double full_reduc_amount;
    private String front_identity_card;
    private int auto_order;
    private int browse_num;
    private String reverse_identity_card;
    private String update_time;
    private double shop_balance;
    /**
     * Coordinates are Strings; a caller computing distance must parse them, for example with
     * Double.parseDouble, and gets NumberFormatException on malformed text.
     */
    private String shop_lon;
    private String shop_lat;
    private String shop_city;
    private String shop_license;
    /**
     * category_two_id is a String like category_id; the two are independent, and nothing checks
     * that they agree.
     */
    private String category_two_id;
    /**
     * recommend_star is an int with no bounds; setRecommend_star stores any value, including
     * negatives.
     */
    private int recommend_star;
    /**
     * authentication_state, is_license, is_apply, is_delete and auto_order are all ints, not
     * booleans, so the callers fix which values mean something, not this class.
     */
    private int authentication_state;
    private String collect_qrcode;
    private String shop_province;
    private int is_license;
    private String shop_phone;
    private int is_apply;
    /**
     * popularity_num is a String here, while like_num and browse_num are ints; ShopIsRestBean
     * types popularity_num as Object.
     */
    private String popularity_num;

    public int getRecommend_star() {
        return recommend_star;
    }

    public void setRecommend_star(int recommend_star) {
        this.recommend_star = recommend_star;
    }

    public String getCollect_qrcode() {
        return collect_qrcode;
    }

    public void setCollect_qrcode(String collect_qrcode) {
        this.collect_qrcode = collect_qrcode;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public String getPopularity_num() {
        return popularity_num;
    }

    public void setPopularity_num(String popularity_num) {
        this.popularity_num = popularity_num;
    }

    public double getFull_reduc_amount() {
        return full_reduc_amount;
    }

    public void setFull_reduc_amount(double full_reduc_amount) {
        this.full_reduc_amount = full_reduc_amount;
    }

    public String getFront_identity_card() {
        return front_identity_card;
    }

    public void setFront_identity_card(String front_identity_card) {
        this.front_identity_card = front_identity_card;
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

    public String getShop_qrcode() {
        return shop_qrcode;
    }

    public void setShop_qrcode(String shop_qrcode) {
        this.shop_qrcode = shop_qrcode;
    }

    public double getShop_bonus() {
        return shop_bonus;
    }

    public void setShop_bonus(double shop_bonus) {
        this.shop_bonus = shop_bonus;
    }

    public String getReverse_identity_card() {
        return reverse_identity_card;
    }

    public void setReverse_identity_card(String reverse_identity_card) {
        this.reverse_identity_card = reverse_identity_card;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public double getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(double coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getShop_img() {
        return shop_img;
    }

    public void setShop_img(String shop_img) {
        this.shop_img = shop_img;
    }

    public int getAuthentication_state() {
        return authentication_state;
    }

    public void setAuthentication_state(int authentication_state) {
        this.authentication_state = authentication_state;
    }

    public int getIs_license() {
        return is_license;
    }

    public void setIs_license(int is_license) {
        this.is_license = is_license;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getConsumption_per_person() {
        return consumption_per_person;
    }

    public void setConsumption_per_person(String consumption_per_person) {
        this.consumption_per_person = consumption_per_person;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getBusiness_time() {
        return business_time;
    }

    public void setBusiness_time(String business_time) {
        this.business_time = business_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getShop_lon() {
        return shop_lon;
    }

    public void setShop_lon(String shop_lon) {
        this.shop_lon = shop_lon;
    }

    public String getShop_license() {
        return shop_license;
    }

    public void setShop_license(String shop_license) {
        this.shop_license = shop_license;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCategory_two_id() {
        return category_two_id;
    }

    public void setCategory_two_id(String category_two_id) {
        this.category_two_id = category_two_id;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public String getShop_province() {
        return shop_province;
    }

    public void setShop_province(String shop_province) {
        this.shop_province = shop_province;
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
