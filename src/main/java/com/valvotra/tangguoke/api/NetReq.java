package com.valvotra.tangguoke.api;

import com.valvotra.tangguoke.model.KeFuInfo;
import com.valvotra.tangguoke.model.LoginInfo;
import com.valvotra.tangguoke.model.ShareInfo;
import com.valvotra.tangguoke.model.TxjlInfo;
import com.valvotra.tangguoke.model.YaoQingInfo;
import com.valvotra.tangguoke.model.ZhiJianInfo;
import com.valvotra.tangguoke.model.appinfo.UserInfo;
import com.valvotra.tangguoke.model.reqinfo.BannerInfo;
import com.valvotra.tangguoke.model.reqinfo.BannerMore;
import com.valvotra.tangguoke.model.reqinfo.DuanWenInfo;
import com.valvotra.tangguoke.model.reqinfo.FavoriteInfo;
import com.valvotra.tangguoke.model.reqinfo.FensiInfo;
import com.valvotra.tangguoke.model.reqinfo.GaoYongInfo;
import com.valvotra.tangguoke.model.reqinfo.GetCode;
import com.valvotra.tangguoke.model.reqinfo.IsShoucang;
import com.valvotra.tangguoke.model.reqinfo.JiHeInfo;
import com.valvotra.tangguoke.model.reqinfo.JinXuanInfo;
import com.valvotra.tangguoke.model.reqinfo.ReSouInfo;
import com.valvotra.tangguoke.model.reqinfo.RegistInfo;
import com.valvotra.tangguoke.model.reqinfo.ReqCommon;
import com.valvotra.tangguoke.model.reqinfo.ShareArtical;
import com.valvotra.tangguoke.model.reqinfo.ShouYiInfo;
import com.valvotra.tangguoke.model.reqinfo.TuijianInfo;
import com.valvotra.tangguoke.model.reqinfo.UserSetInfo;
import com.valvotra.tangguoke.model.reqinfo.XSGLInfo;
import com.valvotra.tangguoke.model.reqinfo.YaoQingRenInfo;
import com.valvotra.tangguoke.model.reqinfo.ZhuTiShangPing;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's calls, relative to the base {@code <server>/web/} (NetUtils). Every call is a POST;
 * the session travels as the cookie that a login sets. Null arguments are left out of the form.
 * <p>
 * Raw NetUtils.postData URLs of the code (same server, path kept):
 * goods/mobile/cids (uid, topic, pageIndex), goods/mobile/search/attribute (keyword, page, sort, coupon),
 * user/mobile/fans (uid, param, userType), feedBack/mobile/save (content, file),
 * orderInfo/mobile/list (tkStatus, pageIndex, date), orderInfo/mobile/settledList (pageIndex, date),
 * user/mobile/updatePhoto (file), and h5api.m.taobao.com /h5/mtop.taobao.detail.getdesc/6.0/ (query only).
 */
public interface NetReq {

    // ---- banners and collections
    @FormUrlEncoded
    @POST("banner/mobile/get")
    Call<BannerInfo> get(@Field("key") String key);

    @FormUrlEncoded
    @POST("banner/mobile/getJinXuan")
    Call<JinXuanInfo> getJinXuan(@Field("key") String key, @Field("page") String page);

    @FormUrlEncoded
    @POST("banner/mobile/bannerItem")
    Call<BannerMore> bannerItem(@Field("id") String id, @Field("page") String page);

    // ---- goods
    @FormUrlEncoded
    @POST("goods/mobile/getHome")
    Call<TuijianInfo> getHome(@Field("key") String key);

    @FormUrlEncoded
    @POST("goods/mobile/goodsList")
    Call<TuijianInfo> goodsList(@Field("uid") String uid, @Field("sellerId") String sellerId,
                                @Field("page") String page, @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("goods/mobile/goods")
    Call<JiHeInfo> goods(@Field("num_iid") String numIid);

    @FormUrlEncoded
    @POST("goods/mobile/hc")
    Call<GaoYongInfo> hc(@Field("num_iid") String numIid);

    /** Same path as the raw flash-sale call; here data is a list (topic is never FLASH_SALE). */
    @FormUrlEncoded
    @POST("goods/mobile/cids")
    Call<ZhuTiShangPing> cids(@Field("uid") String uid, @Field("topic") String topic,
                              @Field("pageIndex") String pageIndex, @Field("orderBy") String orderBy);

    @POST("goods/mobile/hotSearchKeyword")
    Call<ReSouInfo> hotSearchKeyword();

    // ---- favourites (session)
    @FormUrlEncoded
    @POST("favorite/mobile/exist")
    Call<IsShoucang> exist(@Field("num_iid") String numIid);

    /** flag is the state before the tap: "true" removes the favourite, "false" adds it. */
    @FormUrlEncoded
    @POST("favorite/mobile/save")
    Call<ReqCommon> save(@Field("num_iid") String numIid, @Field("flag") String flag);

    @POST("favorite/mobile/list")
    Call<FavoriteInfo> list();

    // ---- articles
    @FormUrlEncoded
    @POST("article/mobile/list")
    Call<DuanWenInfo> list(@Field("topic") String topic, @Field("page") String page);

    @FormUrlEncoded
    @POST("article/mobile/shareArticle")
    Call<ShareArtical> shareArticle(@Field("id") String id);

    @FormUrlEncoded
    @POST("article/mobile/xslist")
    Call<XSGLInfo> xslist(@Field("topic") String topic);

    // ---- app
    @POST("app/mobile/about")
    Call<ZhiJianInfo> about();

    @POST("app/mobile/customerService")
    Call<KeFuInfo> customerService();

    // ---- login, codes, registration
    /**
     * One login for all modes. The flags are "true"/"false" strings: rememberMe (keep the session),
     * smsLogin (mobile + sms), wxLogin (bound WeChat openid), pwdLogin (mobile + password).
     * On "200" the server sets the session cookie and data is the user's profile.
     */
    @FormUrlEncoded
    @POST("user/mobile/login")
    Call<LoginInfo> login(@Field("rememberMe") String rememberMe, @Field("smsLogin") String smsLogin,
                          @Field("wxLogin") String wxLogin, @Field("pwdLogin") String pwdLogin,
                          @Field("mobile") String mobile, @Field("password") String password,
                          @Field("sms") String sms, @Field("openid") String openid);

    /** SMS login: rememberMe, smsLogin, mobile and the code (an int, so compare numerically). */
    @FormUrlEncoded
    @POST("user/mobile/login")
    Call<LoginInfo> login(@Field("rememberMe") String rememberMe, @Field("smsLogin") String smsLogin,
                          @Field("mobile") String mobile, @Field("sms") int sms);

    /** Sends a code for the purpose type ("login_sms:") to mobile. */
    @FormUrlEncoded
    @POST("user/mobile/mobile")
    Call<GetCode> mobile(@Field("mobile") String mobile, @Field("type") String type);

    /** Sends a registration code (mobile may be untrimmed). */
    @FormUrlEncoded
    @POST("user/mobile/sendCode")
    Call<ReqCommon> sendCode(@Field("mobile") String mobile);

    /** Registration. */
    @FormUrlEncoded
    @POST("user/mobile/pwd")
    Call<RegistInfo> pwd(@Field("mobile") String mobile, @Field("password") String password,
                         @Field("invidingCode") String invidingCode, @Field("sms") String sms);

    /** Looks up the inviter by invitation code. */
    @FormUrlEncoded
    @POST("user/mobile/invidingCode")
    Call<YaoQingRenInfo> invidingCode(@Field("invidingCode") String invidingCode);

    // ---- account (session)
    /** The logged-in user's profile (same data as a login reply). */
    @POST("user/mobile/userInfo")
    Call<UserInfo> userInfo();

    /** Sends a code for the purpose type ("changeMobile_sms:", "changePassword_sms:", "changeAlipay_sms:"). */
    @FormUrlEncoded
    @POST("user/mobile/smsMobile")
    Call<ReqCommon> smsMobile(@Field("mobile") String mobile, @Field("type") String type);

    /** Checks the code sent to the current mobile before a new one is bound. */
    @FormUrlEncoded
    @POST("user/mobile/updateMobile")
    Call<ReqCommon> updateMobile(@Field("code") String code);

    @FormUrlEncoded
    @POST("user/mobile/bindingMobile")
    Call<ReqCommon> bindingMobile(@Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("user/mobile/updatePwd")
    Call<ReqCommon> updatePwd(@Field("code") String code, @Field("password") String password);

    /** name: the payee's real name; account: the Alipay account; code: "changeAlipay_sms:" code. */
    @FormUrlEncoded
    @POST("user/mobile/updatePayAccount")
    Call<ReqCommon> updatePayAccount(@Field("name") String name, @Field("account") String account,
                                     @Field("code") String code);

    @FormUrlEncoded
    @POST("user/mobile/updateNickName")
    Call<ReqCommon> updateNickName(@Field("nickName") String nickName);

    @POST("user/mobile/userInfoSet")
    Call<UserSetInfo> userInfoSet();

    /** gender: "1" male, "2" female, "0" other. */
    @FormUrlEncoded
    @POST("user/mobile/bindingWX")
    Call<ReqCommon> bindingWX(@Field("openid") String openid, @Field("screen_name") String screenName,
                              @Field("gender") String gender, @Field("city") String city,
                              @Field("province") String province, @Field("unionid") String unionid,
                              @Field("iconurl") String iconurl);

    /** param: allFans, directFans or indirectFans; userType: "0" all, "1", "2". */
    @FormUrlEncoded
    @POST("user/mobile/fans")
    Call<FensiInfo> fans(@Field("param") String param, @Field("userType") String userType);

    @POST("user/mobile/shareInfo")
    Call<ShareInfo> shareInfo();

    @POST("user/mobile/invidingImages")
    Call<YaoQingInfo> invidingImages();

    // ---- earnings (session)
    @POST("orderInfo/mobile/userAccountOverView")
    Call<ShouYiInfo> userAccountOverView();

    /** Withdrawal records, 1-based pages. */
    @FormUrlEncoded
    @POST("orderInfo/mobile/withdrawList")
    Call<TxjlInfo> withdrawList(@Field("pageIndex") String pageIndex);

    /** Withdraws amount (yuan) to the bound Alipay account. */
    @FormUrlEncoded
    @POST("orderInfo/mobile/withdraw")
    Call<ReqCommon> withdraw(@Field("amount") String amount);
}
