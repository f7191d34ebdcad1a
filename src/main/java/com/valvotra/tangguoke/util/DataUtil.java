package com.valvotra.tangguoke.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.model.appinfo.UserInfo;

/**
 * The logged-in user's data kept in SharedPreferences, so a login survives an app restart.
 */
public class DataUtil {

    private static final String USER = "user";

    private static SharedPreferences getPreferences() {
        return MyApplication.getMyAppContext().getSharedPreferences(USER, Context.MODE_PRIVATE);
    }

    /** Keeps the mobile and the code of an SMS login, and whether the user is logged in. */
    public static void setUserData(String mobile, String code, boolean login) {
        getPreferences().edit()
                .putString("mobile", mobile)
                .putString("code", code)
                .putBoolean("login", login)
                .apply();
    }

    /** Keeps the profile of the logged-in user. */
    public static void saveUserData(UserInfo.DataBean dataBean) {
        getPreferences().edit().putString("profile", MyApplication.getGson().toJson(dataBean)).apply();
    }

    /** The kept profile, or null when nobody is logged in. */
    public static UserInfo.DataBean getUserData() {
        String profile = getPreferences().getString("profile", null);
        return profile == null ? null : MyApplication.getGson().fromJson(profile, UserInfo.DataBean.class);
    }

    /** Logs the user out: clears the kept data, the session cookie and UserInfo. */
    public static void clearUserData() {
        getPreferences().edit().clear().apply();
        NetUtils.clearSession();
        UserInfo.getInstance().setDataBean(null);
        UserInfo.getInstance().setLogin(false);
    }
}
