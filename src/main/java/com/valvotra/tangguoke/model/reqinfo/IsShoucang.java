package com.valvotra.tangguoke.model.reqinfo;

/**
 * Whether the goods item is a favourite of the user.
 */
public class IsShoucang extends ReqCommon {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean exist;

        public boolean isExist() {
            return exist;
        }
    }
}
