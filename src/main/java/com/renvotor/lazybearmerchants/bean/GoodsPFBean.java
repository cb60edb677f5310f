/*
 * Holds one product format entry, its product id, format name and price, all as Strings with
 * get/set pairs. Because it implements Serializable, it can be passed where a Serializable is
 * required.
 */
package com.renvotor.lazybearmerchants.bean;

import java.io.Serializable;

public class GoodsPFBean implements Serializable {
    private String productId;
    private String productFormatName;
    private String productPrice;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductFormatName() {
        return productFormatName;
    }

    public void setProductFormatName(String productFormatName) {
        this.productFormatName = productFormatName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }
}
