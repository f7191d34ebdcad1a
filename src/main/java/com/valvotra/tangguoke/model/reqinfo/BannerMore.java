/*
 * Wraps the goods of one collection page in data.goodsList on the shared reply envelope; both
 * levels stay null until they are filled.
 */
package com.valvotra.tangguoke.model.reqinfo;

import com.valvotra.tangguoke.model.home.HomeInfo;

import java.util.List;

/**
 * One page of a collection's goods.
 */
public class BannerMore extends ReqCommon {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<HomeInfo> goodsList;

        public List<HomeInfo> getGoodsList() {
            return goodsList;
        }
    }
}
