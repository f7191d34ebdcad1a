/*
 * Adds an article's share payload to the shared reply envelope: a list of image strings, two
 * titles, one share image and a page link. getImgs returns the held list itself, so changes made
 * through it alter this object.
 */
package com.valvotra.tangguoke.model.reqinfo;

import java.util.List;

/**
 * Share data of an article.
 */
public class ShareArtical extends ReqCommon {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> imgs;
        private String title;
        private String categoryTitle;
        private String shareImgURL;
        private String pageURL;

        public List<String> getImgs() {
            return imgs;
        }

        public String getTitle() {
            return title;
        }

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public String getShareImgURL() {
            return shareImgURL;
        }

        public String getPageURL() {
            return pageURL;
        }
    }
}
