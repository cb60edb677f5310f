/*
 * One page of message rows, each with its text, a creation-time string and an int types code.
 */
package com.renvotor.lazybearmerchants.bean;

import java.util.List;

//消息
public class NewsListBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    // types: 1 平台消息, 2 订单消息
    public static class RowsBean {

        private String message_content;
        private String create_time;
        private int types;

        public String getMessage_content() {
            return message_content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getTypes() {
            return types;
        }
    }
}
