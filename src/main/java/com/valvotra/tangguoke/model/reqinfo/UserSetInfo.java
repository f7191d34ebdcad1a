package com.valvotra.tangguoke.model.reqinfo;

/**
 * Bindings of the user: Alipay account and WeChat (empty when not bound).
 */
public class UserSetInfo extends ReqCommon {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String payee_account;
        private String weixin;

        public String getPayee_account() {
            return payee_account;
        }

        public String getWeixin() {
            return weixin;
        }
    }
}
