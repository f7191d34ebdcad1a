/*
 * Keeps registration input in one shared static instance; getInstance and getSignInfo both return
 * it, so callers share its fields until setSignInfo swaps it.
 */
package com.valvotra.tangguoke.model;

/**
 * 注册信息
 */
public class SignInfo {
    private String mobile;
    private String pwd;
    private String invidingCode;
    private String sms;

    /**
     * Created when the class loads, so the getters return non-null unless setSignInfo was given
     * null; its fields stay null until set.
     */
    private static SignInfo signInfo = new SignInfo();

    public static SignInfo getInstance(){
        return signInfo;
    }

    public static SignInfo getSignInfo() {
        return signInfo;
    }

    public static void setSignInfo(SignInfo signInfo) {
        SignInfo.signInfo = signInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getInvidingCode() {
        return invidingCode;
    }

    public void setInvidingCode(String invidingCode) {
        this.invidingCode = invidingCode;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }
}
