package com.valvotra.tangguoke.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.valvotra.tangguoke.model.appinfo.UserInfo;

import org.junit.Test;

/** Registration, logins and SMS codes. */
public class ServerRulesTest extends ServerTestCase {

    private static final String NEW_MOBILE = "13900000008";

    @Test
    public void registrationRefusesUnknownInvitationTakenMobileAndWrongCode() {
        refused(call(net.sendCode(DEMO_MOBILE)));
        assertEquals("200", call(net.sendCode(" " + NEW_MOBILE + " ")).getCode());
        String code = BackendServer.lastCode("regist_sms:", NEW_MOBILE);
        refused(call(net.pwd(NEW_MOBILE, "abcdef", "NOSUCH", code)));
        refused(call(net.pwd(DEMO_MOBILE, "abcdef", "TG0002", code)));
        refused(call(net.pwd(NEW_MOBILE, "abcdef", "TG0002", wrong(code))));
        assertEquals("200", call(net.pwd(NEW_MOBILE, "abcdef", "TG0002", code)).getCode());
        refused(call(net.pwd(NEW_MOBILE, "abcdef", "TG0002", code)));

        assertEquals("200", login(NEW_MOBILE, "abcdef"));
        // The new user has an own invitation code and is a direct fan of the inviter.
        String own = UserInfo.getInstance().getDataBean().getInvidingCode();
        assertEquals("200", call(net.invidingCode(own)).getCode());
        assertEquals("200", login("13800000002", PASSWORD));
        assertTrue(call(net.fans("directFans", "0")).getData().getFans().stream()
                .anyMatch(f -> f.getMobile().equals(NEW_MOBILE)));
    }

    @Test
    public void smsLoginRefusesAWrongAndAReusedCode() {
        refused(call(net.mobile(NEW_MOBILE, "login_sms:")));
        assertEquals("200", call(net.mobile(DEMO_MOBILE, "login_sms:")).getCode());
        int code = Integer.parseInt(BackendServer.lastCode("login_sms:", DEMO_MOBILE));
        refused(call(net.login("true", "true", DEMO_MOBILE, code % 999999 + 1)));
        assertEquals("200", call(net.login("true", "true", DEMO_MOBILE, code)).getCode());
        assertEquals(DEMO_MOBILE, UserInfo.getInstance().getDataBean().getMobile());
        refused(call(net.login("true", "true", DEMO_MOBILE, code)));
    }

    @Test
    public void passwordAndWeixinLoginsRefuseWrongCredentials() {
        assertNotEquals("200", login(DEMO_MOBILE, "654321"));
        refused(call(net.login("true", "false", "true", "false", null, null, null, "wx_unbound")));
        assertTrue(TextUtils.isEmpty(UserInfo.getInstance().getUserId()));
        assertEquals("200", call(net.login("true", "false", "true", "false", null, null, null, "wx_openid_demo")).getCode());
        assertEquals(DEMO_MOBILE, UserInfo.getInstance().getDataBean().getMobile());
    }

    @Test
    public void accountCodesAreKeptPerPurposeAndMobile() {
        loginAs(DEMO_MOBILE, PASSWORD);
        // A code goes only to the account's own mobile, and serves only its purpose.
        refused(call(net.smsMobile("13800000002", "changePassword_sms:")));
        assertEquals("200", call(net.smsMobile(DEMO_MOBILE, "changeAlipay_sms:")).getCode());
        String alipay = BackendServer.lastCode("changeAlipay_sms:", DEMO_MOBILE);
        refused(call(net.updatePwd(alipay, "654321")));
        // A new mobile is bound only after the old one is verified, and never one that is taken.
        assertEquals("200", call(net.smsMobile(NEW_MOBILE, "changeMobile_sms:")).getCode());
        String fresh = BackendServer.lastCode("changeMobile_sms:", NEW_MOBILE);
        refused(call(net.bindingMobile(NEW_MOBILE, fresh)));
        refused(call(net.smsMobile("13800000002", "changeMobile_sms:")));
    }

    private static String wrong(String code) {
        return String.valueOf(Integer.parseInt(code) % 999999 + 1);
    }
}
