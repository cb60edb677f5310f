/*
 * Product detail with its category, shop, name, text, image and a list of formats, each with its
 * own price. Only the nested format class is Serializable, so a single format entry can go into an
 * Intent or Bundle on its own, but the outer bean cannot.
 */
package com.renvotor.lazybearmerchants.bean;

import java.io.Serializable;
import java.util.List;

//商品详情
public class GodsDetailBean {

    private int productId;
    private int categoryId;
    private String productName;
    private String productDetail;
    private int shopId;
    private String imgUrl;
    private List<ShopProductFormatListBean> shopProductFormatList;

    public int getProductId() {
        return productId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public int getShopId() {
        return shopId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<ShopProductFormatListBean> getShopProductFormatList() {
        return shopProductFormatList;
    }

    // 商品规格
    public static class ShopProductFormatListBean implements Serializable {

        private int productId;
        private String productFormatName;
        /**
         * The price is kept as a String, unlike the double prices in the order and shop-page
         * beans.
         */
        private String productPrice;

        public int getProductId() {
            return productId;
        }

        public String getProductFormatName() {
            return productFormatName;
        }

        public String getProductPrice() {
            return productPrice;
        }
    }
}
