/*
 * One page of dividend rows, each with a type name, a time string, the numeric balance_type and
 * the amount as a double.
 */
package com.renvotor.lazybearmerchants.bean;

import java.util.List;

//红利明细
public class RmoneyListBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    // balance_type: 0 小金库收益, 1 收款码收益, 2 转出到小金库, 3 首单返利, 4 二维码收益
    public static class RowsBean {

        /**
         * The type's text comes with the row next to balance_type, so the code does not have to be
         * turned into a label.
         */
        private String balance_type_name;
        private String create_time;
        private int balance_type;
        private double balance_price;

        public String getBalance_type_name() {
            return balance_type_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getBalance_type() {
            return balance_type;
        }

        public double getBalance_price() {
            return balance_price;
        }
    }
}
