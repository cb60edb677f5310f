/*
 * Holds a paged order listing: total is a count kept beside rows, a list of per-order records, and
 * the two are set separately, so nothing here keeps total equal to rows.size(). Each record is a
 * flat set of private fields reached only through matching getter and setter pairs. The snake_case
 * field names stay as written, so any reflection-based mapping by field name depends on them
 * exactly.
 */
package com.renvotor.lazybearmerchants.bean;

import java.util.List;

public class MyOrderBean {

    private int total;
    /**
     * Stays null until setRows is called; the setter stores the caller's list reference, so later
     * changes to that list show through getRows.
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
     * Declared static, so it has a plain no-arg constructor and needs no enclosing MyOrderBean
     * instance to be built.
     */
    public static class RowsBean {

        private int id;
        private int order_receive;
        private int people_num;
        private double order_price;
        private String customer_name;
        private String create_time;
        private String customer_phone;
        /**
         * The accessors keep the oredr_code spelling, so they are named getOredr_code and
         * setOredr_code.
         */
        private String oredr_code;
        private String go_time;
        /**
         * Primitive int, so an unset state reads as 0 rather than null, and callers cannot tell an
         * unset value from an explicit 0.
         */
        private int order_state;
        private String product_id;
        private String shop_reply;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShop_reply() {
            return shop_reply;
        }

        public void setShop_reply(String shop_reply) {
            this.shop_reply = shop_reply;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public int getOrder_state() {
            return order_state;
        }

        public void setOrder_state(int order_state) {
            this.order_state = order_state;
        }

        public String getGo_time() {
            return go_time;
        }

        public void setGo_time(String go_time) {
            this.go_time = go_time;
        }

        public String getOredr_code() {
            return oredr_code;
        }

        public void setOredr_code(String oredr_code) {
            this.oredr_code = oredr_code;
        }

        public String getCustomer_phone() {
            return customer_phone;
        }

        public void setCustomer_phone(String customer_phone) {
            this.customer_phone = customer_phone;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public int getPeople_num() {
            return people_num;
        }

        public void setPeople_num(int people_num) {
            this.people_num = people_num;
        }

        public double getOrder_price() {
            return order_price;
        }

        public void setOrder_price(double order_price) {
            this.order_price = order_price;
        }

        public int getOrder_receive() {
            return order_receive;
        }

        public void setOrder_receive(int order_receive) {
            this.order_receive = order_receive;
        }
    }
}
