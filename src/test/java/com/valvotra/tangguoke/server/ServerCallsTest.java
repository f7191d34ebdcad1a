package com.valvotra.tangguoke.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvotra.tangguoke.model.reqinfo.ImageInfo;
import com.valvotra.tangguoke.model.reqinfo.ReqCommon;
import com.valvotra.tangguoke.util.NetUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Collection;
import java.util.function.Function;

import org.junit.Test;

/**
 * The Retrofit methods and literal URLs of the app that no rule test answers with "200" get a computed reply on
 * seeded data here. The others: logins, codes and registration in ServerRulesTest; banners, collections, goods lists,
 * categories, articles, search, flash sale and hot keywords in CatalogueRulesTest; favourites, earnings, withdrawals,
 * orders, settled commissions and fans in AccountRulesTest.
 */
public class ServerCallsTest extends ServerTestCase {

    private static final String GOODS = "600101";

    /** Calls and checks that the reply is "200" and that what the caller reads is filled. */
    private static <T extends ReqCommon> T ok(T reply, Function<T, Object> read) {
        assertEquals(reply.getMsg(), "200", reply.getCode());
        Object data = read.apply(reply);
        assertTrue(String.valueOf(data), data != null && !(data instanceof Collection && ((Collection<?>) data).isEmpty())
                && !"".equals(data));
        return reply;
    }

    @Test
    public void catalogueCalls() {
        ok(call(net.getHome("hotSale")), r -> r.getData());
        assertEquals(GOODS, ok(call(net.goods(GOODS)), r -> r.getData()).getData().get(0).getNum_iid());
        assertTrue(ok(call(net.hc(GOODS)), r -> r.getData().getTbk()).getData().getUrl().startsWith("http"));
        String article = ok(call(net.list("Topic_Share", "1")), r -> r.getData().get(0).getCreateBy().getPhoto()).getData().get(0).getId();
        ok(call(net.shareArticle(article)), r -> r.getData().getCategoryTitle());
        ok(call(net.xslist("Topic_OfficialNotice")), r -> r.getData().get(0).getPageURL());
        ok(call(net.about()), r -> r.getData().getVersionName());
        ok(call(net.customerService()), r -> r.getData().getWeixin());
        ok(post("http://h5api.m.taobao.com/h5/mtop.taobao.detail.getdesc/6.0/?jsv=2.4.11&appKey=YOUR_APP_KEY&t=1538180732308&sign=YOUR_SIGN&api=mtop.taobao.detail.getdesc&v=6.0&type=jsonp&dataType=jsonp&timeout=20000&data=%7B%22id%22%3A%22" + GOODS + "%22%2C%22type%22%3A%220%22%2C%22f%22%3A%22TB1AsvbfnqWBKNjSZFx8qwpLpla%22%7D",
                NetUtils.getPost(), ImageInfo.class), r -> r.getData().getWdescContent().getPages());
    }

    @Test
    public void accountCalls() throws Exception {
        loginAs(DEMO_MOBILE, PASSWORD);
        ok(call(net.smsMobile(DEMO_MOBILE, "changePassword_sms:")), r -> r.getMsg());
        ok(call(net.updatePwd(BackendServer.lastCode("changePassword_sms:", DEMO_MOBILE), "654321")), r -> r.getMsg());
        assertEquals("200", login(DEMO_MOBILE, "654321"));
        assertEquals(DEMO_MOBILE, ok(call(net.userInfo()), r -> r.getDataBean()).getDataBean().getMobile());
        ok(call(net.smsMobile(DEMO_MOBILE, "changeAlipay_sms:")), r -> r.getMsg());
        ok(call(net.updatePayAccount("李四", "lisi@alipay.example", BackendServer.lastCode("changeAlipay_sms:", DEMO_MOBILE))), r -> r.getMsg());
        ok(call(net.updateNickName("新昵称")), r -> r.getMsg());
        ok(call(net.bindingWX("wx_other", "微信名", "1", "城市", "省份", "union", "http://img.example/a.png")), r -> r.getMsg());
        assertEquals("lisi@alipay.example", ok(call(net.userInfoSet()), r -> r.getData().getWeixin()).getData().getPayee_account());
        assertEquals("新昵称", call(net.userInfo()).getDataBean().getNickName());
        assertEquals("TG0001", ok(call(net.shareInfo()), r -> r.getData().getDownLoadURL()).getData().getInvidingCode());
        assertTrue(ok(call(net.invidingImages()), r -> r.getData().getInvidingImages()).getData().getInvidingInfo().contains("TG0001"));
        File image = File.createTempFile("picked", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        ok(post("http://www.api-server.example/web/feedBack/mobile/save", NetUtils.getPost("content", "很好用", "file", image),
                ReqCommon.class), r -> r.getMsg());
        ok(post("https://api.shop.example/web/user/mobile/updatePhoto", NetUtils.getPost("file", image), ReqCommon.class), r -> r.getMsg());
        assertFalse(call(net.userInfo()).getDataBean().getPhoto().equals("avatar1.png"));
        // Last, as the mobile changes: the old one is verified, then the new one is bound.
        ok(call(net.smsMobile(DEMO_MOBILE, "changeMobile_sms:")), r -> r.getMsg());
        ok(call(net.updateMobile(BackendServer.lastCode("changeMobile_sms:", DEMO_MOBILE))), r -> r.getMsg());
        ok(call(net.smsMobile("13900000009", "changeMobile_sms:")), r -> r.getMsg());
        ok(call(net.bindingMobile("13900000009", BackendServer.lastCode("changeMobile_sms:", "13900000009"))), r -> r.getMsg());
        assertEquals("13900000009", call(net.userInfo()).getDataBean().getMobile());
    }
}
