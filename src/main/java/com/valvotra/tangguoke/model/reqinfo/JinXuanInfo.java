package com.valvotra.tangguoke.model.reqinfo;

/**
 * Brand collection sections: the same items as banners, so JinXuanInfo.DataBean is the inherited
 * BannerInfo.DataBean (a section is handed on as a banner item).
 */
public class JinXuanInfo extends BannerInfo {
}
