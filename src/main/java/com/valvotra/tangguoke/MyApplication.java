package com.valvotra.tangguoke;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.gson.Gson;
import com.valvotra.tangguoke.util.NetUtils;

import java.io.InputStream;

/**
 * The application: holds the app context and the shared Gson, starts activities from places
 * without an activity, and has Glide load images through NetUtils's client (so they reach the
 * backend set in server_address).
 */
public class MyApplication extends Application {

    private static Context context;
    private static Gson gson = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // ShareUtil hands file:// Uris to the share sheet, which the VM policy would refuse since Android 7.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(NetUtils.getClient()));
    }

    public static Context getMyAppContext() {
        return context;
    }

    public static Gson getGson() {
        return gson;
    }

    public static void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void startActivityFromApp(Class<?> c) {
        context.startActivity(new Intent(context, c).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Starts c with String extras given as key, value, key, value, ... */
    public static void startActivityContentIntentString(Class<?> c, String... keyValues) {
        Intent intent = new Intent(context, c).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        context.startActivity(intent);
    }

    /** Starts c with an int extra; a running instance on top of its task gets it in onNewIntent. */
    public static void startActivityContentIntentInt(Class<?> c, String key, int value) {
        context.startActivity(new Intent(context, c).putExtra(key, value)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
