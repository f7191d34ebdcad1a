/*
 * Read-only goods record shared by many replies: each field has a getter and none has a setter, so
 * the values stay as filled. Prices, coupon values, income and volume are all strings, so they
 * must be parsed before any arithmetic or ordering. sellOut alone is a boolean, and it is false
 * when it is not set.
 */
package com.valvotra.tangguoke.model.home;

import java.util.List;

/**
 * One goods item as the server sends it; the field names are the JSON keys.
 */
public class HomeInfo {

    private String num_iid;
    private String seller_id;
    private String title;
    private String pict_url;
    private List<String> small_images;
    private String reserve_price;
    private String coupon_after_price;
    private String coupon_value;
    private String coupon_info;
    private String user_type;
    private String estimateIncome;
    private String volume;
    private boolean sellOut;

    public String getNum_iid() {
        return num_iid;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    /**
     * Returns the held list, not a copy, so changes made through it change this record.
     */
    public List<String> getSmall_images() {
        return small_images;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public String getCoupon_after_price() {
        return coupon_after_price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getEstimateIncome() {
        return estimateIncome;
    }

    public String getVolume() {
        return volume;
    }

    public boolean isSellOut() {
        return sellOut;
    }
}
