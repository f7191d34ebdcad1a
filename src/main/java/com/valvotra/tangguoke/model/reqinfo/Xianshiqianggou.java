/*
 * Reply of a flash-sale page, nested twice: the outer data is a DataBeanX holding the goods list
 * and the list of time slots. Each goods row is a HomeInfo with a spent and a total coupon count,
 * kept as strings. Each slot gives only a time string. Callers reach goods through
 * getData().getData() and slots through getData().getIndexs().
 */
package com.valvotra.tangguoke.model.reqinfo;

import com.valvotra.tangguoke.model.home.HomeInfo;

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

        /** A flash-sale goods: the goods fields and its coupon counts. */
        public static class DataBean extends HomeInfo {

            private String coupon_spend_count;
            private String coupon_total_count;

            public String getCoupon_spend_count() {
                return coupon_spend_count;
            }

            public String getCoupon_total_count() {
                return coupon_total_count;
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
