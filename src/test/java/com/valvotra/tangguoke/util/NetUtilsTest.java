package com.valvotra.tangguoke.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.valvotra.tangguoke.model.ZhiJianInfo;
import com.valvotra.tangguoke.myinterface.CallInterface;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class NetUtilsTest {

    private HttpServer server;
    private final List<String> seen = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            synchronized (seen) {
                seen.add(exchange.getRequestURI() + "|" + exchange.getRequestHeaders().getFirst("Content-Type")
                        + "|" + exchange.getRequestHeaders().getFirst("Cookie"));
            }
            exchange.getResponseHeaders().add("Set-Cookie", "SESSION=s1; Path=/");
            byte[] out = "{\"code\":\"200\",\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty(NetUtils.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(NetUtils.SERVER_PROPERTY);
    }

    private String post(Activity activity, String url, java.util.Map<String, ?> map) throws InterruptedException {
        final String[] reply = new String[1];
        NetUtils.postData(activity, url, map, new CallInterface() {
            @Override
            public void onResponse(Call call, String response) {
                reply[0] = Looper.myLooper() == Looper.getMainLooper() ? response : "off the main thread";
            }

            @Override
            public void onFailure(Call call, IOException e) {
                reply[0] = "failure " + e;
            }
        });
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }

    @Test
    public void postsAndRetrofitCallsReachTheServerSettingWithTheSessionOnTheMainThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("{\"code\":\"200\",\"msg\":\"ok\"}",
                post(activity, "http://www.api-server.example/web/orderInfo/mobile/list?x=1", NetUtils.getPost("tkStatus", "12", "pageIndex", 1, "date", null)));
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        post(activity, "https://api.shop.example/web/user/mobile/updatePhoto", NetUtils.getPost("file", file));
        assertTrue(seen.get(0).startsWith("/web/orderInfo/mobile/list?x=1|application/x-www-form-urlencoded|null"));
        assertTrue(seen.get(1).startsWith("/web/user/mobile/updatePhoto|multipart/form-data"));
        assertTrue(seen.get(1).endsWith("|SESSION=s1"));

        final String[] code = new String[1];
        NetUtils.getNetReq().about().enqueue(new MyCallBackInterface<ZhiJianInfo>() {
            @Override
            public void onMyResponse(retrofit2.Call<ZhiJianInfo> call, retrofit2.Response<ZhiJianInfo> response) {
                code[0] = Looper.myLooper() == Looper.getMainLooper() ? response.body().getCode() : "off the main thread";
            }

            @Override
            public void onMyFailure(retrofit2.Call<ZhiJianInfo> call, Throwable t) {
                code[0] = "failure " + t;
            }
        });
        for (int i = 0; i < 500 && code[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("200", code[0]);
        assertTrue(seen.get(2).startsWith("/web/app/mobile/about|"));
    }
}
