/*
 * An order's detail in three parts: the ordered products, the coupon amount, and the order header
 * with customer, timing, price, receive state and the shop's reply. Money amounts are doubles
 * here, not strings.
 */
package com.renvotor.lazybearmerchants.bean;

import java.util.List;

//订单详情
public class OrderDetailBean {

    private List<ShopProductBean> shopProduct;
    private double couponAmount;
    private ShopOrderBean shopOrder;

    public List<ShopProductBean> getShopProduct() {
        return shopProduct;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public ShopOrderBean getShopOrder() {
        return shopOrder;
    }

    // 订单商品
    public static class ShopProductBean {

        private String productName;
        /**
         * No line total is stored; multiply this by productNum when one is needed.
         */
        private double productPrice;
        private int productNum;
        /**
         * The name of the format that was ordered, kept as text rather than as an id.
         */
        private String formatName;
        private String imgUrl;

        public String getProductName() {
            return productName;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public int getProductNum() {
            return productNum;
        }

        public String getFormatName() {
            return formatName;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    // order_receive: 0 未接单, 1 已接单
    public static class ShopOrderBean {

        /**
         * Kept as the string it arrives as, not parsed into a date.
         */
        private String go_time;
        private int people_num;
        private String customer_name;
        private String customer_phone;
        private String order_remark;
        private String order_code;
        private String create_time;
        /**
         * Stored on its own, next to the outer couponAmount; nothing in this bean works one out
         * from the other.
         */
        private double order_price;
        /**
         * An int code, not a boolean, so compare it with the values in the class comment.
         */
        private int order_receive;
        private String shop_reply;

        public String getGo_time() {
            return go_time;
        }

        public int getPeople_num() {
            return people_num;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCustomer_phone() {
            return customer_phone;
        }

        public String getOrder_remark() {
            return order_remark;
        }

        public String getOrder_code() {
            return order_code;
        }

        public String getCreate_time() {
            return create_time;
        }

        public double getOrder_price() {
            return order_price;
        }

        public int getOrder_receive() {
            return order_receive;
        }

        public String getShop_reply() {
            return shop_reply;
        }
    }
}
