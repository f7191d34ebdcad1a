/*
 * Carries the fans reply on the shared reply envelope: data holds the fan list plus two totals
 * kept as strings. Each FansBean is one fan with profile fields. userType is an int while
 * directFansCount is a string, so the two need different handling when they are shown or compared.
 */
package com.valvotra.tangguoke.model.reqinfo;

import java.util.List;

/**
 * Fans of the invitation tree with the member totals.
 */
public class FensiInfo extends ReqCommon {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<FansBean> fans;
        private String normalTotal;
        /**
         * Both totals are text, so they must be parsed before the normal and super counts can be
         * added together.
         */
        private String superTotal;

        public List<FansBean> getFans() {
            return fans;
        }

        public String getNormalTotal() {
            return normalTotal;
        }

        public String getSuperTotal() {
            return superTotal;
        }

        public static class FansBean {

            private String id;
            private String nickName;
            private String mobile;
            private String createDate;
            private String photo;
            private int userType;
            private String directFansCount;

            public String getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getPhoto() {
                return photo;
            }

            public int getUserType() {
                return userType;
            }

            public String getDirectFansCount() {
                return directFansCount;
            }
        }
    }
}
