/*
 * Adds the poster payload to the shared reply envelope; data is null until it is filled, so
 * callers must check it before reading the QR URL or the code.
 */
package com.valvotra.tangguoke.model;

import com.valvotra.tangguoke.model.reqinfo.ReqCommon;

/**
 * The poster's QR image URL and the user's invitation code.
 */
public class ShareInfo extends ReqCommon {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String downLoadURL;
        private String invidingCode;

        public String getDownLoadURL() {
            return downLoadURL;
        }

        public String getInvidingCode() {
            return invidingCode;
        }
    }
}
