package com.valvotra.tangguoke.model.reqinfo;

import java.util.List;

/**
 * Flash-sale goods of one page and the time slots.
 */
public class Xianshiqianggou extends ReqCommon {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;
        private List<IndexsBean> indexs;

        public List<DataBean> getData() {
            return data;
        }

        public List<IndexsBean> getIndexs() {
            return indexs;
        }

        public static class DataBean {

            private String num_iid;
            private String coupon_spend_count;
            private String coupon_total_count;
            private String coupon_after_price;
            private String pict_url;
            private String coupon_value;
            private String user_type;
            private String reserve_price;
            private String estimateIncome;
            private String title;

            public String getNum_iid() {
                return num_iid;
            }

            public String getCoupon_spend_count() {
                return coupon_spend_count;
            }

            public String getCoupon_total_count() {
                return coupon_total_count;
            }

            public String getCoupon_after_price() {
                return coupon_after_price;
            }

            public String getPict_url() {
                return pict_url;
            }

            public String getCoupon_value() {
                return coupon_value;
            }

            public String getUser_type() {
                return user_type;
            }

            public String getReserve_price() {
                return reserve_price;
            }

            public String getEstimateIncome() {
                return estimateIncome;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class IndexsBean {

            private String time;

            public String getTime() {
                return time;
            }
        }
    }
}
