/*
 * Extends ReqCommon, adding only an empty static nested DataBean class.
 */
package com.valvotra.tangguoke.model;

import com.valvotra.tangguoke.model.reqinfo.ReqCommon;

public class TimeInfo extends ReqCommon {

    public static class DataBean {
    }
}
