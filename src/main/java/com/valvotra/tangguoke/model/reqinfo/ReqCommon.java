package com.valvotra.tangguoke.model.reqinfo;

/**
 * The reply envelope every call shares: code ("200" on success) and msg (shown to the user).
 */
public class ReqCommon {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
