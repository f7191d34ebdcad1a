/*
 * Wraps the customer-service reply: code and msg come from ReqCommon, and the payload sits in
 * data, which stays null unless it is filled.
 */
package com.valvotra.tangguoke.model;

import com.valvotra.tangguoke.model.reqinfo.ReqCommon;

/**
 * Customer service: QR image URL (absolute) and WeChat account.
 */
public class KeFuInfo extends ReqCommon {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String imgURL;
        private String weixin;

        public String getImgURL() {
            return imgURL;
        }

        public String getWeixin() {
            return weixin;
        }
    }
}
