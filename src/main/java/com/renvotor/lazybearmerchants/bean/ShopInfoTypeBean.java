/*
 * One industry or category option: an id paired with its name, with getters only.
 */
package com.renvotor.lazybearmerchants.bean;

//行业或类别
public class ShopInfoTypeBean {

    private int id;
    private String category_name;

    public int getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
