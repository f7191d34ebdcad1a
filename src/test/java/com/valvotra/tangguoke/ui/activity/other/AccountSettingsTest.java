/*
 * Logs a seeded user in, builds SetActivity and drives each account flow through the real screens.
 * SMS codes are read back from BackendServer.lastCode under a key for each purpose. Each change is
 * then confirmed by a fresh login, a direct server call or the screen the app is sent to. Clicks,
 * typing, opening the screen a click started and the WeChat identity all go through
 * LoginJobsTest's static helpers. The @After method clears that WeChat identity so that one test's
 * value does not reach the next.
 */
package com.valvotra.tangguoke.ui.activity.other;

import static com.valvotra.tangguoke.ui.activity.user.LoginJobsTest.click;
import static com.valvotra.tangguoke.ui.activity.user.LoginJobsTest.open;
import static com.valvotra.tangguoke.ui.activity.user.LoginJobsTest.started;
import static com.valvotra.tangguoke.ui.activity.user.LoginJobsTest.type;
import static com.valvotra.tangguoke.ui.activity.user.LoginJobsTest.weixinUser;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.fragment.HomeFragment;
import com.valvotra.tangguoke.fragment.WodeFragment;
import com.valvotra.tangguoke.model.appinfo.UserInfo;
import com.valvotra.tangguoke.server.BackendServer;
import com.valvotra.tangguoke.ui.activity.user.ChangePhoneActivity;
import com.valvotra.tangguoke.ui.activity.user.ChoseLoginActivity;
import com.valvotra.tangguoke.util.DataUtil;
import com.valvotra.tangguoke.util.NetUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Request;

/** J22 password, J23 phone, J24 nickname and avatar, J25 WeChat binding, J26 logout, from SetActivity. */
public class AccountSettingsTest extends AppTestCase {

    @After
    public void noWeixinUser() {
        weixinUser(null);
        settle(); // runs ButterKnife's pending re-enable of clicks, which a new test would otherwise lose
    }

    /**
     * Logs in with the shared PASSWORD before building the screen, so SetActivity starts with that
     * user logged in.
     */
    private static SetActivity settings(String mobile) {
        loginAs(mobile, PASSWORD);
        return Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void changePasswordWithAnSmsCode() {
        SetActivity set = settings(DEMO_MOBILE);
        click(set, R.id.ly_xgmm);
        XiuGaiMiMaActivity change = open(XiuGaiMiMaActivity.class);
        // Only the first three and last four digits show, so DEMO_MOBILE must begin with 138 and
        // end with 0001.
        assertEquals("138****0001", text(change, R.id.tv_phone));
        click(change, R.id.tv_yzm);
        // Both conditions are needed: the code is read back on the next line, and the toast shows
        // that the request came back.
        waitUntil(() -> BackendServer.lastCode("changePassword_sms:", DEMO_MOBILE) != null
                && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.et_input, BackendServer.lastCode("changePassword_sms:", DEMO_MOBILE));
        type(change, R.id.et_password, "newpass1");
        click(change, R.id.bt_next);
        waitUntil(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // With the stored login cleared, the old password must now be rejected and the new one
        // must reach MainActivity.
        DataUtil.clearUserData();
        NetUtils.loginForPassword(set, DEMO_MOBILE, PASSWORD, true);
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        NetUtils.loginForPassword(set, DEMO_MOBILE, "newpass1", true);
        started(MainActivity.class);
        assertEquals(DEMO_MOBILE, UserInfo.getInstance().getDataBean().getMobile());
    }

    @Test
    public void changePhoneWithTheOldAndTheNewNumbersCodes() {
        SetActivity set = settings(DEMO_MOBILE);
        click(set, R.id.ly_xiugaishoujihao);
        XiuGaiShouJiHaoActivity old = open(XiuGaiShouJiHaoActivity.class);
        assertFalse(old.findViewById(R.id.bt_next).isEnabled());
        click(old, R.id.tv_yzm);
        // The next button starts disabled and becomes enabled after the code request, so its state
        // is what the test waits on.
        waitUntil(() -> old.findViewById(R.id.bt_next).isEnabled());
        type(old, R.id.et_input, BackendServer.lastCode("changeMobile_sms:", DEMO_MOBILE));
        click(old, R.id.bt_next);

        ChangePhoneActivity change = open(ChangePhoneActivity.class);
        EditText phone = change.findViewById(R.id.et_phone);
        click(change, R.id.tv_yzm);
        // The number is checked as soon as a code is asked for. An empty field gives one error,
        // ten digits (1390000003) give another, and the eleven-digit 13900000031 goes through.
        assertEquals("请输入手机号", phone.getError().toString());
        type(change, R.id.et_phone, "1390000003");
        click(change, R.id.tv_yzm);
        assertEquals("请输入正确的手机号", phone.getError().toString());
        type(change, R.id.et_phone, "13900000031");
        click(change, R.id.tv_yzm);
        waitUntil(() -> change.findViewById(R.id.bt_next).isEnabled());
        // The second code is filed under the new number, not the old one.
        type(change, R.id.et_input, BackendServer.lastCode("changeMobile_sms:", "13900000031"));
        click(change, R.id.bt_next);
        started(SetActivity.class);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());

        DataUtil.clearUserData();
        loginAs("13900000031", PASSWORD);
        // Logging in under the new number with the old password reaches the profile carrying the
        // nickname checked here.
        assertEquals("糖果总部", UserInfo.getInstance().getDataBean().getNickName());
    }

    @Test
    public void changeNicknameAndAvatar() throws Exception {
        SetActivity set = settings(DEMO_MOBILE);
        click(set, R.id.ly_nicheng);
        XiuGaiLichengActivity nick = open(XiuGaiLichengActivity.class);
        nick.findViewById(R.id.bt_next).performClick();
        // An empty nickname is refused with a toast at once, without any wait.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // The spaces around the name are not kept: the profile read back below holds it trimmed.
        type(nick, R.id.et_nicheng, " 新昵称 ");
        nick.findViewById(R.id.bt_next).performClick();
        waitUntil(nick::isFinishing);
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File image = new File(pictures, "me.png");
        // An 8x8 PNG in the public Pictures folder gives the picker a file to list, and its bytes
        // are compared with the served upload at the end.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        click(set, R.id.iv_changeHead);
        Intent pick = started(ImageGridActivity.class);
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        // The grid's list is reached by position, as the first child of the content view's first
        // child.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        // Separately built activities do not pass results to each other, so the picker's result
        // code and intent are delivered to SetActivity by hand, together with the request intent.
        shadowOf(set).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        waitUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // The profile comes straight from the server through NetUtils' request interface, not from
        // any screen.
        UserInfo.DataBean profile = NetUtils.getNetReq().userInfo().execute().body().getDataBean();
        assertEquals("新昵称", profile.getNickName());
        byte[] served = NetUtils.getClient().newCall(new Request.Builder()
                .url("http://images.example/web/image/" + profile.getPhoto()).build()).execute().body().bytes();
        // The photo is downloaded by the name the profile reports, and it must match the written
        // file byte for byte.
        assertArrayEquals(Files.readAllBytes(image.toPath()), served);
    }

    @Test
    public void bindWeixinThenLogInWithIt() {
        SetActivity set = settings("13800000003");
        // This user starts unbound, which the wait confirms before the binding.
        waitUntil(() -> "未绑定".equals(text(set, R.id.tv_wxbind)));
        weixinUser("wx_openid_3");
        click(set, R.id.ly_bindWX);
        waitUntil(() -> "已绑定".equals(text(set, R.id.tv_wxbind)));
        assertEquals("微信绑定成功", ShadowToast.getTextOfLatestToast());

        DataUtil.clearUserData();
        // After the stored login is cleared, the WeChat login button on a fresh
        // ChoseLoginActivity, still using wx_openid_3, must log in as 13800000003.
        Robolectric.buildActivity(ChoseLoginActivity.class).setup().get().findViewById(R.id.bt_wxdl).performClick();
        started(MainActivity.class);
        assertEquals("13800000003", UserInfo.getInstance().getDataBean().getMobile());
    }

    /**
     * Returns the first fragment of that class in MainActivity's fragment manager, or fails the
     * test when there is none.
     */
    private static Fragment fragment(MainActivity main, Class<?> c) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(c + " missing");
    }

    @Test
    public void logoutGoesHomeAndAsksToLogInAgain() {
        loginAs(DEMO_MOBILE, PASSWORD);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.ly_wode).performClick();
        settle();
        // While logged in, the mine tab shows WodeFragment before the logout.
        assertFalse(fragment(main, WodeFragment.class).isHidden());

        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.bt_loginOut);
        settle();
        // Both are started at once; the one through the application context is recorded last.
        started(ChoseLoginActivity.class);
        Intent home = started(MainActivity.class);
        // The home intent asks for the MAIN tab under the INDEX key; a missing extra would read as
        // 0.
        assertEquals(MainActivity.Companion.getMAIN(), home.getIntExtra(MainActivity.Companion.getINDEX(), 0));
        // Logging out clears the user id, the logged-in flag and the stored user data.
        assertNull(UserInfo.getInstance().getUserId());
        assertFalse(UserInfo.getInstance().isLogin());
        assertNull(DataUtil.getUserData());

        // Handing the home intent to the still-running MainActivity must switch it to HomeFragment
        // and hide WodeFragment.
        controller.newIntent(home);
        settle();
        assertFalse(fragment(main, HomeFragment.class).isHidden());
        assertTrue(fragment(main, WodeFragment.class).isHidden());
        main.findViewById(R.id.ly_wode).performClick();
        settle();
        // Now logged out, tapping the mine tab leaves WodeFragment hidden and shows the login hint
        // instead.
        assertTrue(fragment(main, WodeFragment.class).isHidden());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您未登录，请先登录后打开。", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
