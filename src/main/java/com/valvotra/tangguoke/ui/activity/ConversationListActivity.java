/*
 * Message-list screen that sets a fixed "消息列表" title bar and registers a RongIM user info provider
 * that returns null for every id. It connects to RongIM in onResume when the app's stored token is
 * non-empty and disconnects in onPause; the list itself comes from the huihualiebiao layout.
 */
package com.valvotra.tangguoke.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.appinfo.UserInfo;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.util.LogiUtil;
import com.valvotra.tangguoke.util.ViewUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;

/**
 * 显示会话列表
 */

public class ConversationListActivity extends FragmentActivity {

    @BindView(R.id.title)
    LinearLayout title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huihualiebiao);
        ButterKnife.bind(this);

        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty token shows a toast and skips connecting. onPause still disconnects in that
        // case.
        if (!TextUtils.isEmpty(UserInfo.getInstance().getToken())) {
            connect(UserInfo.getInstance().getToken());
        } else {
            Toast.makeText(this, "未返回融云token", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 连接融云服务器，仅在主进程中连接
     *
     * @param token    从服务端获取的用户身份令牌（Token）。
     */
    private void connect(String token) {
        LogiUtil.logi(getClass(), "connect");
        // Connects only from the main process, where the process name equals the package name. In
        // any other process the call only logs.
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {
            LogiUtil.logi("开始连接", "");
            // The token-error and success callbacks are empty, and an error only prints its
            // message to standard output.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {

                }

                /**
                 * 连接融云成功
                 * @param userId 用户 id
                 */
                @Override
                public void onSuccess(String userId) {
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    System.out.print("错误" + errorCode.getMessage());

                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unlike ConversationActivity, this disconnects on every pause, whether or not a token was
        // present.
        RongIM.getInstance().disconnect();//断开融云连接
    }

    public void initView() {
        ViewUtil.initTitleView(title, "消息列表", "", new TitleInterface() {
            @Override
            public void titleDetailClick() {

            }

            @Override
            public void backClick() {
                finish();
            }

            @Override
            public void rightImageClick() {

            }
        });

        // This replaces any static provider set earlier, such as the one from
        // ConversationActivity. The true argument asks RongIM to cache the returned info.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public io.rong.imlib.model.UserInfo getUserInfo(String userId) {
                return findUserById(userId);
            }
        }, true);


    }

    /**
     * 通过 id 获得用户信息，目前总是返回 null
     */
    public static io.rong.imlib.model.UserInfo findUserById(String id) {
        return null;
    }

}
