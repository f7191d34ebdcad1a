/*
 * Holds one month's settlement as read-only values: no setters exist, so the fields keep whatever
 * they were filled with. Callers read the month figures and the per-order JieSuanDetail list
 * through getters.
 */
package com.valvotra.tangguoke.model;

import java.util.List;

/**
 * One month of settled orders: month, money (sum), settledState, orders.
 */
public class JieSuanInfo {

    private String month;
    private String money;
    private String settledState;
    private List<JieSuanDetail> orders;

    public String getMonth() {
        return month;
    }

    public String getMoney() {
        return money;
    }

    public String getSettledState() {
        return settledState;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it change this object.
     */
    public List<JieSuanDetail> getOrders() {
        return orders;
    }

    /**
     * One order within the month. The price and income are kept as strings, so they must be parsed
     * before any arithmetic.
     */
    public static class JieSuanDetail {

        private String item_title;
        private String create_time;
        private String earning_time;
        private String comsume_price;
        private String currentIncome;

        public String getItem_title() {
            return item_title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getEarning_time() {
            return earning_time;
        }

        public String getComsume_price() {
            return comsume_price;
        }

        public String getCurrentIncome() {
            return currentIncome;
        }
    }
}
