/*
 * Chat screen that hosts a RongIM ConversationFragment declared in its layout. initView sets the
 * title bar from the launch Intent's data URI and installs a user info provider. initData
 * registers send and click listeners on the shared RongIM instance. onResume connects to RongIM
 * with the token stored in the app's own UserInfo, and onPause disconnects. The name UserInfo
 * refers to the RongIM model, so the app's class is written fully qualified wherever it is used.
 */
package com.valvotra.tangguoke.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.utils.Log;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.util.LogiUtil;
import com.valvotra.tangguoke.util.ViewUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * 聊天界面
 */

public class ConversationActivity extends FragmentActivity {
    private static final String TAG = "ConversationActivity";
    /**
     * Filled in initView from the layout's R.id.conversation fragment. It must be looked up after
     * setContentView has inflated the layout.
     */
    private ConversationFragment conversationFragment;
    @BindView(R.id.title)
    LinearLayout title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
        // Binding must follow setContentView so that the title view exists when initView passes it
        // to ViewUtil.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The launch Intent must carry a data URI, or getData() returns null and this line throws.
        // A URI ending in ?title=Support gives the title "Support".
        String titleString = getIntent().getData().getQueryParameter("title"); // 会话界面标题
        ViewUtil.initTitleView(title, titleString, "", new TitleInterface() {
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
        conversationFragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        // The provider is static on RongIM, so it applies to every conversation screen. The true
        // argument asks RongIM to cache the info it returns.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                return findUserById(userId);
            }
        },true);

    }

    /**
     * 通过 id 获得用户信息，目前总是返回 null
     */
    public static UserInfo findUserById(String id) {
        return null;
    }

    /**
     * These listeners are set on the shared RongIM instance, not on the fragment, so they keep
     * applying after this activity closes unless they are replaced.
     */
    private void initData() {
        //设置发送消息监听
        RongIM.getInstance().setSendMessageListener(new MySendMessageListener());
        //会话界面监听被点击
        RongIM.getInstance().setConversationClickListener(new MyConversationClickListener());
    }

    /**
     * 指定的聊天会话
     */
    private class MyConversationClickListener implements RongIM.ConversationClickListener{
        /**
         * Each callback in this class returns false, which leaves RongIM's default handling in
         * place for portrait, message and link clicks.
         */
        @Override
        public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
            return false;
        }

        @Override
        public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
            return false;
        }

        @Override
        public boolean onMessageClick(Context context, View view, Message message) {
            return false;
        }

        @Override
        public boolean onMessageLinkClick(Context context, String s, Message message) {
            return false;
        }

        @Override
        public boolean onMessageLongClick(Context context, View view, Message message) {
            return false;
        }
    }

    /**
     * 发送消息之后的监听，可以更改消息内容，或者返回false去进行相应的操作
     */
    private class MySendMessageListener implements RongIM.OnSendMessageListener {

        private static final String TAG = "MySendMessageListener";

        @Override
        public Message onSend(Message message) {

            LogiUtil.logi(getClass(),message.getContent().toString());
            return message;
        }

        @Override
        public boolean onSent(Message message, RongIM.SentMessageErrorCode errorCode) {

            if (message.getSentStatus() == Message.SentStatus.FAILED) {
                if (errorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM) {
                    //不在聊天室 doSoMething
                } else if (errorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION) {
                    //不在讨论组
                } else if (errorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP) {
                    //不在群里面
                } else if (errorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST) {
                    //你在他的黑名单中
                }
            }
            // Picks the log line by content type, checking text, image, voice and rich-content
            // messages in that order. Any other type gets a generic log line.
            MessageContent messageContent = message.getContent();
            if (messageContent instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) messageContent;//文本消息
                android.util.Log.d(TAG, "onSent-TextMessage:" + textMessage.getContent());
            } else if (messageContent instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) messageContent;//图片消息
                android.util.Log.d(TAG, "onSent-ImageMessage:" + imageMessage.getRemoteUri());
            } else if (messageContent instanceof VoiceMessage) {
                VoiceMessage voiceMessage = (VoiceMessage) messageContent;//声音消息
                android.util.Log.d(TAG, "onSent-voiceMessage:" + voiceMessage.getUri().toString());

            } else if (messageContent instanceof RichContentMessage) {
                RichContentMessage richContentMessage = (RichContentMessage) messageContent;//图文消息
                android.util.Log.d(TAG, "onSent-RichContentMessage:" + richContentMessage.getContent());
            } else {
                android.util.Log.d(TAG, "onSent-其他消息，自己来判断处理");
            }
            // Returning false leaves RongIM's own post-send handling in place.
            return false;//消息发送后回调
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The app's UserInfo is written fully qualified because the unqualified name refers to
        // RongIM's model class. An empty token shows a toast and skips connecting.
        if (!TextUtils.isEmpty(com.valvotra.tangguoke.model.appinfo.UserInfo.getInstance().getToken())) {
            connect(com.valvotra.tangguoke.model.appinfo.UserInfo.getInstance().getToken());
        } else {
            Toast.makeText(this, "未返回融云token", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // This uses the same token check as onResume, so disconnect runs only when a connect was
        // attempted.
        if (!TextUtils.isEmpty(com.valvotra.tangguoke.model.appinfo.UserInfo.getInstance().getToken())) {
            RongIM.getInstance().disconnect();//断开融云连接
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the text as a private message to the fixed target id "2". sendText is also passed as
     * the push content, and the push data is null. The callback only logs success or the numeric
     * error code.
     */
    private void sendMessage(String sendText) {
        TextMessage myTextMessage = TextMessage.obtain(sendText);
        Message myMessage = Message.obtain("2", Conversation.ConversationType.PRIVATE, myTextMessage);
        RongIM.getInstance().sendMessage(myMessage, sendText, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                LogiUtil.logi("onSuccess", message.getContent().toString());
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogiUtil.logi("onError", String.valueOf(errorCode.getValue()));
            }
        });

    }

    /**
     * 连接融云服务器，仅在主进程中连接
     *
     * @param token    从服务端获取的用户身份令牌（Token）。
     */
    private void connect(String token) {
        LogiUtil.logi(getClass(), "connect");
        // The connection is made only when the current process name equals the package name, which
        // means the main process. In any other process this method only logs.
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {
            LogiUtil.logi("开始连接", "");
            // Each connect callback only logs. A failed or rejected token leaves the screen
            // without a connection and the user is not notified.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.e(TAG, "onTokenIncorrect: ");

                }

                /**
                 * 连接融云成功
                 * @param userId 用户 id
                 */
                @Override
                public void onSuccess(String userId) {
                    Log.e(TAG, "--onSuccess" + userId);

                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e(TAG, "--onError" + errorCode.getValue());
                    System.out.print("错误" + errorCode.getMessage());
                }


            });
        }
    }

}
