/*
 * Reply listing the articles of one topic under data. Each row carries an id, a title, the text
 * content, a creation date and the topic's own title. It also carries three URLs: an image, the
 * page to open and an image for sharing. Every value stays a string, and no setter exists, so only
 * reply conversion fills them.
 */
package com.valvotra.tangguoke.model.reqinfo;

import java.util.List;

/**
 * Articles of a guide or notice topic.
 */
public class XSGLInfo extends ReqCommon {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String imgURL;
        private String title;
        private String content;
        private String createDate;
        private String categoryTitle;
        private String pageURL;
        private String shareImgURL;

        public String getId() {
            return id;
        }

        public String getImgURL() {
            return imgURL;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public String getPageURL() {
            return pageURL;
        }

        public String getShareImgURL() {
            return shareImgURL;
        }
    }
}
