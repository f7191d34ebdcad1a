/*
 * Carries a page of withdrawal records on the shared reply envelope. Every field of a record is a
 * string, the state code included, so callers compare state as text and must parse amount before
 * any sum.
 */
package com.valvotra.tangguoke.model;

import com.valvotra.tangguoke.model.reqinfo.ReqCommon;

import java.util.List;

/**
 * Withdrawal records, one page; state "0" pending, "1" done, "2" failed.
 */
public class TxjlInfo extends ReqCommon {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String state;
        private String order_id;
        private String createDate;
        private String amount;

        public String getState() {
            return state;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getAmount() {
            return amount;
        }
    }
}
