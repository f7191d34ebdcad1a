package com.valvotra.tangguoke;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valvotra.tangguoke.model.LoginInfo;
import com.valvotra.tangguoke.model.appinfo.UserInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.server.BackendServer;
import com.valvotra.tangguoke.util.DataUtil;
import com.valvotra.tangguoke.util.NetUtils;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Base of the tests that run the app against the backend replacement: a fresh server with the seed data for each
 * test, the app's server setting pointed at it, and nobody logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Seeded accounts (stubs/server/seed.json); every password is 123456. */
    public static final String DEMO_MOBILE = "13800000001";
    public static final String PASSWORD = "123456";

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(NetUtils.SERVER_PROPERTY, server.getBaseUrl() + "/");
        DataUtil.clearUserData();
    }

    @After
    public void stopBackend() {
        // lets ButterKnife's click debounce re-arm before the looper is reset for the next test
        settle();
        server.stop();
        System.clearProperty(NetUtils.SERVER_PROPERTY);
    }

    /** Runs the main looper until the condition holds (replies arrive on it), failing after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** What the app handed on to the system share sheet last (other screens started before it are passed over). */
    public static Intent sharedContent() {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
                return started.getParcelableExtra(Intent.EXTRA_INTENT);
            }
        }
        throw new AssertionError("nothing shared");
    }

    /** Idles the main looper for a while, for replies that change nothing a test can wait on. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in with a password through the app's own login call and waits until the user is filled. */
    public static void loginAs(String mobile, String password) {
        NetUtils.getNetReq().login("true", "false", "false", "true", mobile, password, null, null)
                .enqueue(new MyCallBackInterface<LoginInfo>() {
                    @Override
                    public void onMyResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                    }

                    @Override
                    public void onMyFailure(Call<LoginInfo> call, Throwable t) {
                    }
                });
        waitUntil(() -> !android.text.TextUtils.isEmpty(UserInfo.getInstance().getUserId()));
    }
}
