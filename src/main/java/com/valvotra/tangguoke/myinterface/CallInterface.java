package com.valvotra.tangguoke.myinterface;

import java.io.IOException;

import okhttp3.Call;

/**
 * Callback of NetUtils.postData, called on the main thread with the raw reply body.
 */
public interface CallInterface {

    void onResponse(Call call, String response);

    void onFailure(Call call, IOException e);
}
