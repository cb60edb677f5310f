/*
 * Holds one page of shop promotion records: total is a count kept apart from rows, and rows holds
 * one RowsBean per record with its name, time, order price, promote price and type. Both levels
 * are plain fields with getters and setters, and nothing links one field to another.
 */
package com.renvotor.lazybearmerchants.bean;

import java.util.List;

//店铺推广记录
public class ShopTGListBean {

    /**
     * Set independently of rows, so total need not equal rows.size(); a paging caller can compare
     * them to see whether more records remain.
     */
    private int total;
    /**
     * Null until setRows runs, so callers must check it before iterating.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One record; order_price and promote_price are separate doubles and nothing here derives one
     * from the other.
     */
    public static class RowsBean {

        private int id;
        private String promote_name;
        private String create_time;
        private double order_price;
        private double promote_price;
        private int promote_type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPromote_name() {
            return promote_name;
        }

        public void setPromote_name(String promote_name) {
            this.promote_name = promote_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public double getOrder_price() {
            return order_price;
        }

        public void setOrder_price(double order_price) {
            this.order_price = order_price;
        }

        public double getPromote_price() {
            return promote_price;
        }

        public void setPromote_price(double promote_price) {
            this.promote_price = promote_price;
        }

        public int getPromote_type() {
            return promote_type;
        }

        public void setPromote_type(int promote_type) {
            this.promote_type = promote_type;
        }
    }
}
