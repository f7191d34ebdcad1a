/*
 * Covers the login entry screen, password login and SMS login against the test backend, and shares
 * static helpers with the other user-flow tests. The started and open helpers wait for the next
 * activity launch, check its class, and build it from the launch intent, so one screen's click
 * leads into the next. Test-only WeChat sign-in answers come from system properties that
 * weixinUser sets and the @After method clears. The click helper settles first so that debounced
 * click handlers accept repeated clicks.
 */
package com.valvotra.tangguoke.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.appinfo.UserInfo;
import com.valvotra.tangguoke.server.BackendServer;
import com.valvotra.tangguoke.ui.activity.other.MainActivity;
import com.valvotra.tangguoke.util.DataUtil;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** J17 login choice and WeChat login, J18 password login, J19 SMS login. */
public class LoginJobsTest extends AppTestCase {

    @After
    public void noWeixinUser() {
        // Clearing the properties keeps a WeChat user from one test from leaking into the next.
        weixinUser(null);
        settle(); // runs ButterKnife's pending re-enable of clicks, which a new test would otherwise lose
    }

    /** Waits for the next activity the app starts, checks its class and returns its intent. */
    public static Intent started(Class<? extends Activity> c) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Peeks instead of taking, so the intent stays queued until the wait is over.
        waitUntil(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the next activity the app starts, which must be of class c. */
    public static <T extends Activity> T open(Class<T> c) {
        // Builds the activity from the intent the app actually sent, so its extras reach the new
        // screen.
        return Robolectric.buildActivity(c, started(c)).setup().get();
    }

    /** Clicks v of a, idling first so that ButterKnife's debounce lets it through. */
    public static void click(Activity a, int id) {
        settle();
        a.findViewById(id).performClick();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Sets the WeChat user that sign-in answers with (the umeng.wx.* settings); null clears it. */
    public static void weixinUser(String openid) {
        // Each key maps to a property named umeng.wx.<key>. A null openid removes all three
        // properties, including the two fixed ones.
        String[][] user = {{"openid", openid}, {"screen_name", "微信用户"}, {"gender", "女"}};
        for (String[] key : user) {
            if (openid == null) System.clearProperty("umeng.wx." + key[0]);
            else System.setProperty("umeng.wx." + key[0], key[1]);
        }
    }

    @Test
    public void choiceSkipsOrLogsInWithWeixin() {
        ChoseLoginActivity chose = Robolectric.buildActivity(ChoseLoginActivity.class).setup().get();
        // Closing the choice screen goes straight to the main screen without logging in.
        chose.findViewById(R.id.iv_cha).performClick();
        started(MainActivity.class);
        assertFalse(UserInfo.getInstance().isLogin());

        weixinUser("wx_unbound");
        chose.findViewById(R.id.bt_wxdl).performClick();
        // String.valueOf turns a missing toast into "null", so the poll does not throw before a
        // toast exists.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("该微信未绑定账号"));
        assertNull(UserInfo.getInstance().getUserId());
        assertFalse(UserInfo.getInstance().isLogin());

        weixinUser("wx_openid_demo");
        chose.findViewById(R.id.bt_wxdl).performClick();
        started(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(DEMO_MOBILE, UserInfo.getInstance().getDataBean().getMobile());
    }

    @Test
    public void passwordLoginKeepsTheUserAcrossARestart() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_input, "123456");
        // The login button needs both an account and a password. The three edits show that five
        // characters keep it disabled, while six and seven enable it.
        assertFalse(login.findViewById(R.id.bt_next).isEnabled());
        type(login, R.id.et_account, DEMO_MOBILE);
        assertTrue(login.findViewById(R.id.bt_next).isEnabled());
        type(login, R.id.et_input, "12345");
        assertFalse(login.findViewById(R.id.bt_next).isEnabled());
        type(login, R.id.et_input, "1234567");
        assertTrue(login.findViewById(R.id.bt_next).isEnabled());
        click(login, R.id.bt_next);
        // A wrong but well-formed password is refused, and no user id is stored.
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserInfo.getInstance().getUserId());

        type(login, R.id.et_input, PASSWORD);
        click(login, R.id.bt_next);
        started(MainActivity.class);
        assertEquals("糖果总部", UserInfo.getInstance().getDataBean().getNickName());

        // A restart: the user is loaded again from the stored profile, and the stored session still holds.
        Field instance = UserInfo.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertTrue(UserInfo.getInstance().isLogin());
        assertEquals(DEMO_MOBILE, UserInfo.getInstance().getDataBean().getMobile());
        // A code of "200" shows the stored session is still accepted by the server.
        assertEquals("200", com.valvotra.tangguoke.util.NetUtils.getNetReq().userInfo().execute().body().getCode());
    }

    @Test
    public void smsLoginWithTheServersCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_yzm);
        ShuRuShoujihaoActivity phone = open(ShuRuShoujihaoActivity.class);
        // Ten digits keep the button disabled. Eleven enable it.
        type(phone, R.id.et_phone, "1380000000");
        assertFalse(phone.findViewById(R.id.bt_next).isEnabled());
        type(phone, R.id.et_phone, "13800000002");
        assertTrue(phone.findViewById(R.id.bt_next).isEnabled());
        click(phone, R.id.bt_next);

        ShuRuYanZhenMaActivity code = open(ShuRuYanZhenMaActivity.class);
        assertEquals("短信验证码已发送至 13800000002", ((android.widget.TextView) code.findViewById(R.id.tv_sendPhone)).getText().toString());
        // Five digits keep the button disabled. The six-digit "000000" is then sent and refused as
        // a wrong code.
        type(code, R.id.et_input, "00000");
        assertFalse(code.findViewById(R.id.bt_next).isEnabled());
        type(code, R.id.et_input, "000000");
        click(code, R.id.bt_next);
        waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserInfo.getInstance().getUserId());

        // Reads the code the test server issued for this phone under its login key.
        type(code, R.id.et_input, BackendServer.lastCode("login_sms:", "13800000002"));
        click(code, R.id.bt_next);
        started(MainActivity.class);
        assertEquals("小橙", UserInfo.getInstance().getDataBean().getNickName());
        assertEquals("13800000002", DataUtil.getUserData().getMobile());
    }
}
