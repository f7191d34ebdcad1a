/*
 * Carries a page of articles on the shared reply envelope. Each DataBean is one article with its
 * text, a nested CreateByBean that holds only the author's photo, and its goods as HomeInfo
 * records. The photo sits two levels down, so a missing createBy leaves getCreateBy null and the
 * photo out of reach.
 */
package com.valvotra.tangguoke.model.reqinfo;

import com.valvotra.tangguoke.model.home.HomeInfo;

import java.util.List;

/**
 * Articles of a topic, one page.
 */
public class DuanWenInfo extends ReqCommon {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String content;
        private String createDate;
        private CreateByBean createBy;
        private List<HomeInfo> articleGoodsList;

        public String getId() {
            return id;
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

        public CreateByBean getCreateBy() {
            return createBy;
        }

        public List<HomeInfo> getArticleGoodsList() {
            return articleGoodsList;
        }

        public static class CreateByBean {

            private String photo;

            public String getPhoto() {
                return photo;
            }
        }
    }
}
