/*
 * Puts a plain list of HomeInfo records in data on the shared reply envelope.
 */
package com.valvotra.tangguoke.model.reqinfo;

import com.valvotra.tangguoke.model.home.HomeInfo;

import java.util.List;

/**
 * A list of goods.
 */
public class JiHeInfo extends ReqCommon {

    private List<HomeInfo> data;

    public List<HomeInfo> getData() {
        return data;
    }
}
