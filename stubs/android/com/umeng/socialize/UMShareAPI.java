// Stand-in for the Umeng share SDK (not served by any registry): WeChat sign-in answers with the
// WeChat user of this stand-in's one setting, the system properties umeng.wx.openid,
// umeng.wx.unionid, umeng.wx.screen_name, umeng.wx.gender, umeng.wx.city, umeng.wx.province and
// umeng.wx.iconurl. With no openid set, sign-in fails with onError, as it does for every other
// platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final String[] USER_KEYS = {"openid", "unionid", "screen_name", "gender", "city", "province", "iconurl"};
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    private static Map<String, String> weixinUser() {
        Map<String, String> user = new HashMap<>();
        for (String key : USER_KEYS) {
            user.put(key, System.getProperty("umeng.wx." + key, ""));
        }
        return user;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> user = weixinUser();
        if (platform == SHARE_MEDIA.WEIXIN && !TextUtils.isEmpty(user.get("openid"))) {
            listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(user));
        } else {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no " + platform + " user signed in"));
        }
    }

    /** Results of platform apps come back here; no platform app is started, so there is none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
