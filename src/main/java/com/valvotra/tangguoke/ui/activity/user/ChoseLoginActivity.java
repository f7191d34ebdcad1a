/*
 * Entry screen that offers WeChat login, invitation sign-up, phone login, or skipping straight to
 * the main screen. onViewClick handles the clicks, picking the branch by view id. On the WeChat
 * path, OtherLogin receives this activity as the UMAuthListener, so the authorization result comes
 * back to onComplete. onComplete sends the openid to the login endpoint, marks UserInfo as logged
 * in and opens MainActivity on a "200" code, and clears stored user data otherwise.
 */
package com.valvotra.tangguoke.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.LoginInfo;
import com.valvotra.tangguoke.model.appinfo.UserInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.ui.activity.other.MainActivity;
import com.valvotra.tangguoke.util.DataUtil;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.OtherLogin;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ChoseLoginActivity extends BaseActivity implements UMAuthListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choselogin);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Nothing in this class registers this method; its public (View) signature is the form a
     * layout onClick attribute requires.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_wxdl:
                OtherLogin.WxLogin(UMShareAPI.get(getActivity()), getActivity(), this);
                break;
            case R.id.bt_mszc:
                showActivity(YaoQingXinxiActivity.class);
                break;
            case R.id.bt_sjdl:
                showActivity(LoginActivity.class);
                break;
            case R.id.iv_cha:
                showActivity(MainActivity.class);
                break;
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        showToast("正在启动，请稍后");
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // 授权数据含令牌，只记录字段名
        Log.i(TAG, "onComplete: "+map.keySet());

        String gender =  map.get("gender").equals("女")?"2":"1";
        // From the authorization map only the openid is sent; the other arguments are fixed flag
        // strings and nulls.
        NetUtils.getNetReq().login("true", "false", "true", "false", null, null, null, map.get("openid")).enqueue(new MyCallBackInterface<LoginInfo>() {
            @Override
            public void onMyResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                if (response.body().getCode().equals(InfoCommon.RESULT_OK)) {
                    UserInfo.getInstance().setLogin(true);
                    showActivity(MainActivity.class);
                } else {
                    // Any code other than "200" clears the stored user data, and the server
                    // message is shown in either case.
                    DataUtil.clearUserData();
                }
                showToast(response.body().getMsg());
            }

            // A network failure shows the same toast as a failed authorization, and the user
            // stays on this screen.
            @Override
            public void onMyFailure(Call<LoginInfo> call, Throwable t) {
                showToast("微信登录失败");
            }
        });

    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // Authorization errors only show a toast; the user stays here and can try again.
        showToast("微信登录失败");
    }

    /**
     * Cancelling authorization does nothing, so the screen stays as it was.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {

    }
}
