/*
 * One page of product rows, each with an id, name, image, sale flag and format count.
 */
package com.renvotor.lazybearmerchants.bean;

import java.util.List;

//商品列表
public class GoodsListBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    // is_sale: 1 上架, 0 下架; counts: 规格数
    public static class RowsBean {

        private int id;
        private String product_name;
        private String img_url;
        private int is_sale;
        private int counts;

        public int getId() {
            return id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getIs_sale() {
            return is_sale;
        }

        /**
         * The only setter in the row, so a row's sale state can be changed in place and redrawn
         * without fetching the page again.
         */
        public void setIs_sale(int is_sale) {
            this.is_sale = is_sale;
        }

        public int getCounts() {
            return counts;
        }
    }
}
