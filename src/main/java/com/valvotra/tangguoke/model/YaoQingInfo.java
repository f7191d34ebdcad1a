/*
 * Adds the invitation payload to the shared reply envelope; getInvidingImages hands back the held
 * list itself, not a copy, so edits made through it change this object.
 */
package com.valvotra.tangguoke.model;

import com.valvotra.tangguoke.model.reqinfo.ReqCommon;

import java.util.List;

/**
 * Invitation posters (absolute URLs) and the invitation text.
 */
public class YaoQingInfo extends ReqCommon {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> invidingImages;
        private String invidingInfo;

        public List<String> getInvidingImages() {
            return invidingImages;
        }

        public String getInvidingInfo() {
            return invidingInfo;
        }
    }
}
