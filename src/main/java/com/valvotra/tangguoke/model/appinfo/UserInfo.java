package com.valvotra.tangguoke.model.appinfo;

import com.valvotra.tangguoke.model.reqinfo.ReqCommon;
import com.valvotra.tangguoke.util.DataUtil;

/**
 * The logged-in user. Also the reply of NetReq.userInfo(): data is the profile, which every login
 * reply carries too. NetUtils stores the profile here after each such reply; DataUtil keeps it
 * across restarts and clears it on logout.
 */
public class UserInfo extends ReqCommon {

    private static UserInfo instance;

    private DataBean data;
    private transient boolean login;

    public static synchronized UserInfo getInstance() {
        if (instance == null) {
            instance = new UserInfo();
            instance.data = DataUtil.getUserData();
            instance.login = instance.data != null;
        }
        return instance;
    }

    /** The profile; empty when nobody is logged in. */
    public DataBean getDataBean() {
        return data == null ? new DataBean() : data;
    }

    public void setDataBean(DataBean data) {
        this.data = data;
    }

    /** Empty when nobody is logged in. */
    public String getUserId() {
        return data == null ? null : data.userId;
    }

    public String getUid() {
        return data == null ? null : data.uid;
    }

    /** The IM token. */
    public String getToken() {
        return data == null ? null : data.token;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public static class DataBean {

        private String id;
        private String uid;
        private String userId;
        private String mobile;
        private String nickName;
        private String photo;
        private String invidingCode;
        private int userType;
        private String token;
        private String payee_account;
        private String weixin;

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhoto() {
            return photo;
        }

        public String getInvidingCode() {
            return invidingCode;
        }

        public int getUserType() {
            return userType;
        }
    }
}
