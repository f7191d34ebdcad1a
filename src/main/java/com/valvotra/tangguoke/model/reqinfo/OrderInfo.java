/*
 * Carries a page of the user's orders on the shared reply envelope, with each DataBean as one
 * order. The price and income are strings, so they must be parsed before any arithmetic or
 * sorting.
 */
package com.valvotra.tangguoke.model.reqinfo;

import java.util.List;

/**
 * The user's orders, one page.
 */
public class OrderInfo extends ReqCommon {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String item_title;
        private String create_time;
        private String trade_id;
        private String comsume_price;
        private String currentIncome;
        private String pict_url;
        /**
         * Uses the same key name as the num_iid field of HomeInfo, so an order and a goods record
         * can be matched on it.
         */
        private String num_iid;

        public String getItem_title() {
            return item_title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getTrade_id() {
            return trade_id;
        }

        public String getComsume_price() {
            return comsume_price;
        }

        public String getCurrentIncome() {
            return currentIncome;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getNum_iid() {
            return num_iid;
        }
    }
}
