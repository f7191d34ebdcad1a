/*
 * Holds the fixed code strings this app compares against, grouped by topic, plus one lookup from a
 * team member level code to its Chinese label. Several constants in different groups share a
 * value, such as "goods", so a value alone does not tell which group it came from.
 */
package com.valvotra.tangguoke.model;

public class InfoCommon {
    // 结果
    public static final String RESULT_OK = "200";
    /**
     * RESULT_OK is a String while RESULT_FALSE is an int, so each must be checked against a value
     * of its own type.
     */
    public static final int RESULT_FALSE = 0;

    // 正反面,是否点赞
    // 正
    public static final String ANSSOW_OK = "1";
    // 反
    public static final String ANSSOW_NO = "0";

    // 团队队员等级 - 未处理,已添加,已学习,已下单,拉黑
    public static final String TDWCL = "0";
    /**
     * The level codes run 0 to 4 in the order of the comment above, with 已学习 at 2 and 已下单 at 3
     * even though they are declared out of that order; TDQB at -1 sits outside this range.
     */
    public static final String TDYTJ = "1";
    public static final String TDYXD = "3";
    public static final String TDYXX = "2";
    public static final String TDYLH = "4";
    public static final String TDQB = "-1";

    /**
     * Maps a level code to its label by matching the string against the five level constants, so
     * "2" gives 已学习; TDQB ("-1") and any other unmatched code give an empty string, and a null
     * code throws NullPointerException because a switch on a String dereferences it.
     */
    public static String getTDString(String dj){
        String string="";
        switch (dj){
            case InfoCommon.TDWCL:
                string = "未处理";
                break;
            case InfoCommon.TDYTJ:
                string = "已添加";
                break;
            case InfoCommon.TDYXX:
                string = "已学习";
                break;
            case InfoCommon.TDYXD:
                string = "已下单";
                break;
            case InfoCommon.TDYLH:
                string = "拉黑";
                break;
        }

        return string;
    }

    // 是否包邮
    public static final String FREE = "1";
    public static final String NOFREE = "0";
    // 搜索类型
    public static final String SOUSUO_TYPE_GOODS = "goods";
    public static final String SOUSUO_TYPE_SHOP = "shop";
    // 收藏类型
    public static final String SHOUCANG_GOODS = "goods";
    public static final String SHOUCANG_SHOP = "shop";

    // 排序
    public static final String PAIXU_ZONGHE = "zong";
    public static final String PAIXU_UP_SELL = "upsell";
    public static final String PAIXU_DOWN_SELL = "downsell";
    public static final String PAIXU_UP_COM = "upcom";
    public static final String PAIXU_DOWN_COM = "downcom";
    public static final String PAIXU_NEW_GOODS = "newgoods";
    public static final String PAIXU_UP_SALE = "upsale";
    public static final String PAIXU_DOWN_SALE = "downsale";

    // 详情 是否收藏
    public static final String XIANGQING_SHOUCANG = "1";
    public static final String XIANGQING_WEISHOUCANG = "0";

    // 分类 品牌
    public static final String GOODS_CATE = "cate";
    public static final String GOODS_BRAND = "brand";

    // 订单
    public static final String ORDER_ALL = "all";
    public static final String ORDER_PAY = "pay";
    public static final String ORDER_SEND = "send";
    public static final String ORDER_ACCEPT = "accept";
    public static final String ORDER_COMMENT = "comment";
    public static final String ORDER_REFUND = "refund";

    // 收藏 商品 店铺
    public static final String FAVORUTE_TYPE_GOODS = "goods";
    public static final String FAVORUTE_TYPE_SHOP = "shop";

    // 验证码类型
    public static final String GET_CODE_TYPE_REG = "reg";
    public static final String GET_CODE_TYPE_FORGET = "forget";

    // 购物车环节
    public static final String GOUWUCHE_TYPE_GOOD = "goods";
    public static final String GOUWUCHE_TYPE_PRODUCT = "product";

    // 等级
    public static final String LOW = "0";
    public static final String ADD = "1";

    // 支付类型
    public static final String ALIPAY = "apipay";
    public static final String WXPAY = "wxpay";

    // 用户性质 0 代表人员 1代表老板
    public static final String USER_STARFF_SHOW = "1";
    public static final String USER_STARFF_NOSHOW = "0";

    //导师标志 用户
    //不是导师的用户
    public static final String NODAOSHI="0";
    //导师用户
    public static final String ISDAOSHI = "1";

}
