package com.valvotra.tangguoke.model.reqinfo;

import com.valvotra.tangguoke.model.home.HomeInfo;

import java.util.List;

/**
 * Banner items of one position key.
 */
public class BannerInfo extends ReqCommon {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One banner or collection: bannerItemType is "WebPage" (opens pageURL), "Single" (opens the
     * first goods) or "Multiple" (shows goodsList); imgURL is a file name under /web/image/.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String info;
        private String imgURL;
        private String bannerItemType;
        private String pageURL;
        private List<HomeInfo> goodsList;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }

        public String getImgURL() {
            return imgURL;
        }

        public String getBannerItemType() {
            return bannerItemType;
        }

        public String getPageURL() {
            return pageURL;
        }

        public List<HomeInfo> getGoodsList() {
            return goodsList;
        }

        public static class GoodsListBean extends HomeInfo {
        }
    }
}
