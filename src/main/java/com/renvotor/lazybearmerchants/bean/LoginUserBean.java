/*
 * Holds a shop account's profile as plain mutable fields, each with a get/set pair and no checks
 * or logic. An unset int or double reads as 0 and an unset String as null. Counts and most ids are
 * ints, money-like amounts are doubles, and coordinates, times, images and card fields are
 * Strings. It does not implement Serializable and keeps Object's equals, so two beans with
 * identical field values still compare unequal.
 */
package com.renvotor.lazybearmerchants.bean;

public class LoginUserBean {

    /**
     * Any int is accepted here and in the other int fields; the shown code gives no meaning to
     * particular values.
     */
    private int authentication_state;
    private int auto_order;

    /**
     * An int here, while MerIsRZBean keeps the same field as a String. Copying from there needs
     * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
     */
    private int browse_num;
    private String business_time;
    private int category_id;
    private String category_name;
    private int category_two_id;
    private String collect_qrcode;
    private String consumption_per_person;
    /**
     * The amount fields are doubles here, so a value such as 12.5 keeps its fraction. MerIsRZBean
     * holds the same fields as ints, and an int from it widens to a double without a cast, 12
     * becoming 12.0.
     */
    private double coupon_amount;
    private String create_time;
    private String environment_img;
    private String front_identity_card;
    private double full_reduc_amount;
    /**
     * id and the category ids are ints, but user_id below is a String, so ids cannot all be
     * compared the same way.
     */
    private int id;
    private int is_apply;
    private int is_delete;
    private int is_license;
    private int is_promote;
    private int like_num;
    private int owner_coupons;
    private int popularity_num;
    private int recommend_star;
    /**
     * No range check is made, so zero or negative day counts are stored exactly as given.
     */
    private int residue_day;
    private String reverse_identity_card;
    private String shop_address;
    private double shop_balance;
    private double shop_bonus;
    private String shop_city;
    private String shop_img;
    /**
     * Latitude and longitude are Strings, so location code must parse them. For example,
     * Double.parseDouble("30.5") gives 30.5, while a null field makes that call throw
     * NullPointerException.
     */
    private String shop_lat;
    private String shop_license;
    private String shop_lon;
    private String shop_name;
    private String shop_phone;
    private String shop_province;
    private String shop_qrcode;
    /**
     * Present here but absent from MerIsRZBean, like authentication_state, is_promote,
     * owner_coupons, residue_day, total_bonus, category_name, environment_img and
     * withdraw_password.
     */
    private int status;
    private double total_bonus;
    private String update_time;
    /**
     * A String here but an int in MerIsRZBean. String.valueOf(42) gives "42" when copying from
     * there, and Integer.parseInt is needed to go the other way.
     */
    private String user_id;
    /**
     * Stored and returned as a plain String like every other field. The setter keeps whatever
     * reference it is given.
     */
    private String withdraw_password;

    /**
     * Each getter and setter reads or writes its field directly, so a set followed by a get
     * returns the same value and no other field changes.
     */
    public String getShop_lat() {
        return shop_lat;
    }

    public void setShop_lat(String shop_lat) {
        this.shop_lat = shop_lat;
    }

    /**
     * Returns 0.0 when never set, which cannot be told apart from a real zero balance.
     */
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

    /**
     * The value is stored without limit, so 7 or -1 stays as given. MerIsRZBean keeps this field
     * as text.
     */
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

    public double getFull_reduc_amount() {
        return full_reduc_amount;
    }

    public void setFull_reduc_amount(double full_reduc_amount) {
        this.full_reduc_amount = full_reduc_amount;
    }

    public int getPopularity_num() {
        return popularity_num;
    }

    public void setPopularity_num(int popularity_num) {
        this.popularity_num = popularity_num;
    }

    public int getOwner_coupons() {
        return owner_coupons;
    }

    public void setOwner_coupons(int owner_coupons) {
        this.owner_coupons = owner_coupons;
    }

    public String getFront_identity_card() {
        return front_identity_card;
    }

    public void setFront_identity_card(String front_identity_card) {
        this.front_identity_card = front_identity_card;
    }

    public double getTotal_bonus() {
        return total_bonus;
    }

    public void setTotal_bonus(double total_bonus) {
        this.total_bonus = total_bonus;
    }

    public int getAuto_order() {
        return auto_order;
    }

    public void setAuto_order(int auto_order) {
        this.auto_order = auto_order;
    }

    /**
     * Returns 0 for a bean whose id was never set.
     */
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

    public String getEnvironment_img() {
        return environment_img;
    }

    public void setEnvironment_img(String environment_img) {
        this.environment_img = environment_img;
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

    public int getResidue_day() {
        return residue_day;
    }

    public void setResidue_day(int residue_day) {
        this.residue_day = residue_day;
    }

    public String getShop_img() {
        return shop_img;
    }

    public void setShop_img(String shop_img) {
        this.shop_img = shop_img;
    }

    /**
     * Like the other int getters, this returns 0 when the value was never assigned, so a status of
     * 0 may mean either case.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public int getIs_promote() {
        return is_promote;
    }

    public void setIs_promote(int is_promote) {
        this.is_promote = is_promote;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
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

    /**
     * Only this bean has this field; MerIsRZBean carries nothing matching it.
     */
    public String getWithdraw_password() {
        return withdraw_password;
    }

    public void setWithdraw_password(String withdraw_password) {
        this.withdraw_password = withdraw_password;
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

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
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

    public int getCategory_two_id() {
        return category_two_id;
    }

    public void setCategory_two_id(int category_two_id) {
        this.category_two_id = category_two_id;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    /**
     * Province and city are independent Strings with no link between them, so either may be null
     * while the other is set.
     */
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
