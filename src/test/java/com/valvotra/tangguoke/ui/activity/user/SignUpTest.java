/*
 * Runs the invitation sign-up flow and the older account forms against the test backend. It reuses
 * LoginJobsTest's helpers to move from screen to screen. A QR image is rendered with native
 * graphics and handed to the scanner through the capture.image property. A local HttpServer proxy
 * delays one invitation lookup so that its reply arrives after a newer one. The older forms are
 * checked for their field errors and toasts.
 */
package com.valvotra.tangguoke.ui.activity.user;

import static com.valvotra.tangguoke.ui.activity.user.LoginJobsTest.click;
import static com.valvotra.tangguoke.ui.activity.user.LoginJobsTest.open;
import static com.valvotra.tangguoke.ui.activity.user.LoginJobsTest.started;
import static com.valvotra.tangguoke.ui.activity.user.LoginJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.appinfo.UserInfo;
import com.valvotra.tangguoke.model.reqinfo.FensiInfo;
import com.valvotra.tangguoke.server.BackendServer;
import com.valvotra.tangguoke.util.DataUtil;
import com.valvotra.tangguoke.util.NetUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J20 sign-up with an invitation code, J21 the legacy account forms. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpTest extends AppTestCase {

    @After
    public void noImage() {
        // Clears the scan image so that a later scan in another test does not decode this one.
        System.clearProperty("capture.image");
        settle(); // runs ButterKnife's pending re-enable of clicks, which a new test would otherwise lose
    }

    /**
     * Renders text as a 200x200 QR code into the cache directory and returns the file's path.
     */
    private static String qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels are stored row by row, so index i maps to x = i % 200 and y = i / 200. For
            // example, i = 201 is (1, 1).
            pixels[i] = matrix.get(i % 200, i / 200) ? 0xff000000 : 0xffffffff;
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Returns the field's error text, or null when the field shows none.
     */
    private static String error(Activity a, int id) {
        CharSequence error = ((EditText) a.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void signUpWithAScannedInvitationCode() throws Exception {
        ChoseLoginActivity chose = Robolectric.buildActivity(ChoseLoginActivity.class).setup().get();
        chose.findViewById(R.id.bt_mszc).performClick();
        YaoQingXinxiActivity invite = open(YaoQingXinxiActivity.class);
        View next = invite.findViewById(R.id.bt_next);

        // Set before the scan click so that the scanner decodes this image and returns "TG0002".
        System.setProperty("capture.image", qrImage("TG0002"));
        click(invite, R.id.iv_sys);
        Intent scan = started(CaptureActivity.class);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // Robolectric does not return results between activities on its own, so the scanner's
        // result is passed to the invite screen by hand.
        shadowOf(invite).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("TG0002", ((EditText) invite.findViewById(R.id.et_input)).getText().toString());
        waitUntil(() -> next.getVisibility() == View.VISIBLE);
        assertEquals("小橙", ((TextView) invite.findViewById(R.id.tv_name)).getText().toString());

        // An unknown code hides both the next button and the inviter panel, and the valid code
        // brings them back.
        type(invite, R.id.et_input, "TG9999");
        waitUntil(() -> next.getVisibility() == View.GONE);
        assertEquals(View.GONE, invite.findViewById(R.id.ly_yqr).getVisibility());
        type(invite, R.id.et_input, "TG0002");
        waitUntil(() -> next.getVisibility() == View.VISIBLE);

        click(invite, R.id.bt_next);
        ShuRuShoujihaoActivity phone = open(ShuRuShoujihaoActivity.class);
        type(phone, R.id.et_phone, "13900000009");
        click(phone, R.id.bt_next);
        ShuRuYanZhenMaActivity code = open(ShuRuYanZhenMaActivity.class);
        type(code, R.id.et_input, BackendServer.lastCode("regist_sms:", "13900000009"));
        click(code, R.id.bt_next);
        SetPasswordActivity password = open(SetPasswordActivity.class);
        // Five characters keep the button disabled. Six enable it.
        type(password, R.id.et_input, "abc12");
        assertFalse(password.findViewById(R.id.bt_next).isEnabled());
        type(password, R.id.et_input, "abc123");
        assertTrue(password.findViewById(R.id.bt_next).isEnabled());
        click(password, R.id.bt_next);
        started(ChoseLoginActivity.class);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        // Registration returns to the choice screen without logging the new user in.
        assertNull(UserInfo.getInstance().getUserId());

        loginAs("13900000009", "abc123");
        DataUtil.clearUserData();
        // Logs in as the inviter, whose direct fans must now include the new phone number.
        loginAs("13800000002", PASSWORD);
        FensiInfo fans = NetUtils.getNetReq().fans("directFans", "0").execute().body();
        assertTrue(fans.getData().getFans().stream().anyMatch(f -> f.getMobile().equals("13900000009")));
    }

    @Test
    public void aLateReplyForTheCodeTypedBeforeLeavesTheAcceptedInviter() throws Exception {
        YaoQingXinxiActivity invite = Robolectric.buildActivity(YaoQingXinxiActivity.class).setup().get();
        View next = invite.findViewById(R.id.bt_next);
        // The reply for "TG000" comes through a slow link, after the one for the whole code.
        CountDownLatch asked = new CountDownLatch(1), late = new CountDownLatch(1), answered = new CountDownLatch(1);
        // Port 0 lets the system pick a free port.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            asked.countDown();
            try {
                late.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // Forwards the same path and query to the real test server, so only the timing of the
            // reply differs.
            byte[] reply = new URL(server.getBaseUrl() + exchange.getRequestURI()).openStream().readAllBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
            answered.countDown();
        });
        slow.start();
        // Only the lookup for the partial code goes through the proxy. The base URL is restored
        // before the full code is typed.
        System.setProperty(NetUtils.SERVER_PROPERTY, "http://127.0.0.1:" + slow.getAddress().getPort() + "/");
        type(invite, R.id.et_input, "TG000");
        assertTrue(asked.await(10, TimeUnit.SECONDS));
        System.setProperty(NetUtils.SERVER_PROPERTY, server.getBaseUrl() + "/");
        type(invite, R.id.et_input, "TG0002");
        waitUntil(() -> next.getVisibility() == View.VISIBLE);
        // The stale reply is released only after the full code was accepted. The next button must
        // stay visible, and the inviter's name must stay as it was.
        late.countDown();
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        settle();
        slow.stop(0);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals("小橙", ((TextView) invite.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void legacyFormsCheckTheirFields() {
        ZhuceActivity zhuce = Robolectric.buildActivity(ZhuceActivity.class).setup().get();
        // An empty and then a short phone number each set an error on the phone field before any
        // request is made.
        click(zhuce, R.id.huoquNow);
        assertEquals("请输入手机号码", error(zhuce, R.id.phone));
        type(zhuce, R.id.phone, "1390000");
        click(zhuce, R.id.huoquNow);
        assertEquals("请输入正确的手机号码", error(zhuce, R.id.phone));
        type(zhuce, R.id.phone, "13900000021");
        click(zhuce, R.id.huoquNow);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(BackendServer.lastCode("regist_sms:", "13900000021"));
        // After a code is sent, the button text shows a countdown starting at 120.
        assertEquals("120", ((TextView) zhuce.findViewById(R.id.huoquNow)).getText().toString());
        type(zhuce, R.id.name, "新人");
        click(zhuce, R.id.sign);
        assertEquals("请输入短信验证码", error(zhuce, R.id.signCode));
        type(zhuce, R.id.signCode, "123456");
        type(zhuce, R.id.password, "abc123");
        click(zhuce, R.id.sign);
        started(LoginActivity.class);

        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(forget, R.id.phone, "13900000021");
        // Clicked directly: the empty code field gets its error without a request.
        forget.findViewById(R.id.reg).performClick();
        assertEquals("请输入验证码", error(forget, R.id.signCode));

        XiuGaiMiMa change = Robolectric.buildActivity(XiuGaiMiMa.class).setup().get();
        type(change, R.id.oldPass, "123456");
        type(change, R.id.newPass, "abc123");
        click(change, R.id.xiugaimimaBtn);
        assertEquals("请确认新密码", error(change, R.id.newPassAgain));
        // A confirmation that differs from the new password gives a toast, not a field error.
        type(change, R.id.newPassAgain, "abc124");
        click(change, R.id.xiugaimimaBtn);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
    }
}
