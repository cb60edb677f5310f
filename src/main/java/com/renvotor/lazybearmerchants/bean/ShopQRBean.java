/*
 * Holds one record with an int id, an int shop_id, an int qrcode_type and three Strings
 * (create_time, qrcode_img, download_img), each with a plain getter and setter. Because shop_id is
 * an int, like the id field of ShopIsJDBean and ShopInfoMBean, the two can be compared directly
 * with == when matched.
 */
package com.renvotor.lazybearmerchants.bean;

public class ShopQRBean {

    private int id;
    private int shop_id;
    /**
     * qrcode_type is an unchecked int; any value is stored.
     */
    private int qrcode_type;
    private String create_time;
    private String qrcode_img;
    private String download_img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQrcode_img() {
        return qrcode_img;
    }

    public void setQrcode_img(String qrcode_img) {
        this.qrcode_img = qrcode_img;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getQrcode_type() {
        return qrcode_type;
    }

    public void setQrcode_type(int qrcode_type) {
        this.qrcode_type = qrcode_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDownload_img() {
        return download_img;
    }

    public void setDownload_img(String download_img) {
        this.download_img = download_img;
    }
}
