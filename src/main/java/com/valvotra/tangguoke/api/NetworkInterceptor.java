/*
 * Makes OkHttp answer from its cache when the device is offline, and marks responses as
 * immediately stale when online. Connectivity is checked twice, before and after the call, so a
 * connection lost mid-request gets the offline header.
 */
package com.valvotra.tangguoke.api;

import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.util.NetUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetUtils.isConnected(MyApplication.getMyAppContext()))
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        Response response = chain.proceed(request);
        if (NetUtils.isConnected(MyApplication.getMyAppContext())) {
            response = response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + 0)
                    .removeHeader("Pragma")
                    .build();
        } else {

            response = response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 1814400)
                    .removeHeader("Pragma")
                    .build();
        }
        return response;
    }

}
