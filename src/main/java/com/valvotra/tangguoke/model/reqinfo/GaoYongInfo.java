package com.valvotra.tangguoke.model.reqinfo;

/**
 * Buy link (url) and share password text (tbk) of a goods item.
 */
public class GaoYongInfo extends ReqCommon {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;
        private String tbk;

        public String getUrl() {
            return url;
        }

        public String getTbk() {
            return tbk;
        }
    }
}
