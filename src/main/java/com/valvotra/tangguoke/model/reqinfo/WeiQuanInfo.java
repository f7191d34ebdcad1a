/*
 * Reply carrying one page of rights-protection orders under data. Each row gives the trade id, the
 * current income and the creation time, all as strings from the reply.
 */
package com.valvotra.tangguoke.model.reqinfo;

import java.util.List;

/**
 * Rights-protection orders, one page.
 */
public class WeiQuanInfo extends ReqCommon {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String trade_id;
        private String currentIncome;
        private String create_time;

        public String getTrade_id() {
            return trade_id;
        }

        public String getCurrentIncome() {
            return currentIncome;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
