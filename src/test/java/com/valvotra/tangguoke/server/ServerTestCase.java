package com.valvotra.tangguoke.server;

import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.api.NetReq;
import com.valvotra.tangguoke.model.reqinfo.ReqCommon;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.myinterface.CallInterface;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.util.NetUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.robolectric.Robolectric;

import retrofit2.Call;
import retrofit2.Response;

/** Calls the backend replacement the way the jobs do, and waits for the reply on the main thread. */
abstract class ServerTestCase extends AppTestCase {

    /** The app's Retrofit service, NetUtils.getNetReq(). */
    protected NetReq net;
    private Activity activity;

    @Before
    public void useTheAppsService() {
        net = NetUtils.getNetReq();
    }

    /** A Retrofit call of NetUtils.getNetReq(), enqueued as the callers do; the reply's body. */
    @SuppressWarnings("unchecked")
    static <T> T call(Call<T> call) {
        AtomicReference<Object> reply = new AtomicReference<>();
        call.enqueue(new MyCallBackInterface<T>() {
            @Override
            public void onMyResponse(Call<T> c, Response<T> response) {
                reply.set(response.body());
            }

            @Override
            public void onMyFailure(Call<T> c, Throwable t) {
                reply.set(t);
            }
        });
        waitUntil(() -> reply.get() != null);
        if (reply.get() instanceof Throwable) throw new AssertionError((Throwable) reply.get());
        return (T) reply.get();
    }

    /** Asserts that the server refused (a code other than "200"); the reply. */
    static <T extends ReqCommon> T refused(T reply) {
        assertNotEquals("200", reply.getCode());
        return reply;
    }

    /** Password login through the app's login call; the reply's code. */
    String login(String mobile, String password) {
        return call(net.login("true", "false", "false", "true", mobile, password, null, null)).getCode();
    }

    /** NetUtils.postData to one of the app's literal URLs, parsed as its caller parses it. */
    <T> T post(String url, Map<String, ?> params, Class<T> type) {
        if (activity == null) activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object> reply = new AtomicReference<>();
        NetUtils.postData(activity, url, params, new CallInterface() {
            @Override
            public void onResponse(okhttp3.Call c, String body) {
                reply.set(body);
            }

            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                reply.set(e);
            }
        });
        waitUntil(() -> reply.get() != null);
        if (reply.get() instanceof IOException) throw new AssertionError((IOException) reply.get());
        return MyApplication.getGson().fromJson((String) reply.get(), type);
    }
}
