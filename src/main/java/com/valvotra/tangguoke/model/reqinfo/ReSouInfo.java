/*
 * Puts the keyword strings directly in data on the shared reply envelope.
 */
package com.valvotra.tangguoke.model.reqinfo;

import java.util.List;

/**
 * Hot search keywords.
 */
public class ReSouInfo extends ReqCommon {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
