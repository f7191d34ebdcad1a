/*
 * Unwraps the description reply through three levels, data, wdescContent and pages, each of which
 * stays null when it is not filled, so callers need a check at every level before reading a page.
 */
package com.valvotra.tangguoke.model.reqinfo;

import java.util.List;

/**
 * Goods description pages: each page holds one image reference.
 */
public class ImageInfo extends ReqCommon {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private WdescContentBean wdescContent;

        public WdescContentBean getWdescContent() {
            return wdescContent;
        }

        public static class WdescContentBean {

            private List<String> pages;

            public List<String> getPages() {
                return pages;
            }
        }
    }
}
