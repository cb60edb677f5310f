/*
 * One category of the shop page: its name and its products, each with a name, a detail text, a
 * double price and an image. The outer fields are camelCase and the inner ones snake_case.
 */
package com.renvotor.lazybearmerchants.bean;

import java.util.List;

//商户页的商品分类和商品
public class ShopGoodsBean {

    private String productCategoryName;
    private List<ProductListBean> productList;

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    // 商品
    public static class ProductListBean {

        private String product_name;
        private String product_detail;
        /**
         * A double here, while GodsDetailBean keeps its format prices as strings.
         */
        private double product_price;
        private String img_url;

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_detail() {
            return product_detail;
        }

        public double getProduct_price() {
            return product_price;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
