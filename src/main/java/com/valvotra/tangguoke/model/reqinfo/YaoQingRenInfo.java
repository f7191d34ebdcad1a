/*
 * Reply of an inviter lookup. data holds one DataBean with the inviter's nickname, the photo value
 * and the invitation code, each as the string the reply sent.
 */
package com.valvotra.tangguoke.model.reqinfo;

/**
 * The inviter found by an invitation code.
 */
public class YaoQingRenInfo extends ReqCommon {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String nickName;
        private String photo;
        private String invidingCode;

        public String getNickName() {
            return nickName;
        }

        public String getPhoto() {
            return photo;
        }

        public String getInvidingCode() {
            return invidingCode;
        }
    }
}
