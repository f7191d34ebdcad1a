/*
 * Adds the about-page payload to the shared reply envelope; both values are plain strings returned
 * as given, so any version comparison is left to the caller.
 */
package com.valvotra.tangguoke.model;

import com.valvotra.tangguoke.model.reqinfo.ReqCommon;

/**
 * About: image and latest version name.
 */
public class ZhiJianInfo extends ReqCommon {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String imgURL;
        private String versionName;

        public String getImgURL() {
            return imgURL;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
