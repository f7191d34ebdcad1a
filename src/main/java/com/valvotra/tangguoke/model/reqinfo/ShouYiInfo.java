/*
 * Holds the parsed reply of the earnings overview request: the shared reply fields come from
 * ReqCommon, and all figures sit in one DataBean under data. Each amount and count stays the text
 * the server sent, so callers put it into a view without parsing. The class has no setters, so
 * only conversion of the reply body fills the fields.
 */
package com.valvotra.tangguoke.model.reqinfo;

/**
 * The user's earnings overview; amounts and order counts are strings.
 */
public class ShouYiInfo extends ReqCommon {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String totalAmount;
        private String lastMonthEstimate;
        private String thisMonthEstimate;
        private String lastDayEstimate;
        private String thisDayPayOrder;
        private String thisDayEstimate;
        private String thisDayOther;
        private String lastDayPayOrder;
        private String lastDayOther;
        /**
         * The balance that can be withdrawn, which TixianActivity shows after a ￥ sign.
         */
        private String usableAmount;

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getLastMonthEstimate() {
            return lastMonthEstimate;
        }

        public String getThisMonthEstimate() {
            return thisMonthEstimate;
        }

        public String getLastDayEstimate() {
            return lastDayEstimate;
        }

        public String getThisDayPayOrder() {
            return thisDayPayOrder;
        }

        public String getThisDayEstimate() {
            return thisDayEstimate;
        }

        public String getThisDayOther() {
            return thisDayOther;
        }

        public String getLastDayPayOrder() {
            return lastDayPayOrder;
        }

        public String getLastDayOther() {
            return lastDayOther;
        }

        public String getUsableAmount() {
            return usableAmount;
        }
    }
}
