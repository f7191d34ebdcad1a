package com.valvotra.tangguoke.myinterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit callback of the app: a reply with a body goes to onMyResponse, a failed call or a reply
 * without a body (an HTTP error) to onMyFailure. Retrofit calls both on the main thread.
 */
public abstract class MyCallBackInterface<T> implements Callback<T> {

    public abstract void onMyResponse(Call<T> call, Response<T> response);

    public abstract void onMyFailure(Call<T> call, Throwable t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.body() == null) {
            onMyFailure(call, new HttpException(response));
        } else {
            onMyResponse(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onMyFailure(call, t);
    }
}
