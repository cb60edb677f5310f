/*
 * One product category: an id and its name, with getters only.
 */
package com.renvotor.lazybearmerchants.bean;

//商品分类
public class GoodsCatListBean {

    private int id;
    private String product_category_name;

    public int getId() {
        return id;
    }

    public String getProduct_category_name() {
        return product_category_name;
    }
}
