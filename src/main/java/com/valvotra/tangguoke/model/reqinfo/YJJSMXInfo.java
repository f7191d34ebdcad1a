package com.valvotra.tangguoke.model.reqinfo;

import com.valvotra.tangguoke.model.JieSuanInfo;

import java.util.List;

/**
 * Settled commissions grouped by month, one page.
 */
public class YJJSMXInfo extends ReqCommon {

    private List<JieSuanInfo> data;

    public List<JieSuanInfo> getData() {
        return data;
    }
}
