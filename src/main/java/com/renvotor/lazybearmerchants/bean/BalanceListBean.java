/*
 * One page of small-vault ledger rows, each with a title, a time string, a detail_type code and
 * the amount.
 */
package com.renvotor.lazybearmerchants.bean;

import java.util.List;

//小金库明细
public class BalanceListBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    // detail_type: 0 订单收入, 1 小金库提现, 2 订单支出
    public static class RowsBean {

        private String detail_title;
        private String create_time;
        private int detail_type;
        /**
         * The amount is a String, so callers format or parse it themselves.
         */
        private String balance_price;

        public String getDetail_title() {
            return detail_title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getDetail_type() {
            return detail_type;
        }

        public String getBalance_price() {
            return balance_price;
        }
    }
}
