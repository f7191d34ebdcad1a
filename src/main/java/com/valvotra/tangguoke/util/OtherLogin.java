package com.valvotra.tangguoke.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.LoginInfo;
import com.valvotra.tangguoke.model.appinfo.UserInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.ui.activity.other.MainActivity;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Third-party (WeChat) login.
 */
public class OtherLogin {
    /**
     * Asks WeChat, through the share SDK, for the user's authorization and profile; the result
     * (openid, screen_name, gender, iconurl, ...) comes back to listener.
     */
    public static void WxLogin(UMShareAPI umShareAPI, Activity activity, UMAuthListener listener) {
        umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, listener);
    }

    /**
     * Asks the backend whether the third-party account otherId is bound, by the WeChat login.
     * A bound account is logged in (NetUtils keeps the profile of the reply); with startActivity
     * it is then taken to MainActivity. Otherwise the stored user data are cleared. The server's
     * message is shown either way, as on the login choice screen.
     */
    public static void checkHasPhone(String otherId, String imageBase64, String userName, final Context context, String type, final boolean startActivity) {
        NetUtils.getNetReq().login("true", "false", "true", "false", null, null, null, otherId).enqueue(new MyCallBackInterface<LoginInfo>() {
            @Override
            public void onMyResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                if (response.body().getCode().equals(InfoCommon.RESULT_OK)) {
                    UserInfo.getInstance().setLogin(true);
                    if (startActivity) {
                        context.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } else {
                    DataUtil.clearUserData();
                }
                MyApplication.showToast(response.body().getMsg());
            }

            @Override
            public void onMyFailure(Call<LoginInfo> call, Throwable t) {

            }
        });
    }
}
