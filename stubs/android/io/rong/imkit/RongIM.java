// Stand-in for the RongCloud IM SDK (not served by any registry): no IM server is reached.
// connect() accepts any non-empty token (the user id is the token) and reports onTokenIncorrect
// for an empty one. sendMessage() runs the send listener and callbacks: sent while connected,
// failed with RC_NET_UNAVAILABLE otherwise. The user info provider and the conversation click
// listener are not used, as there is no conversation list to show.
package io.rong.imkit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private String userId;
    private OnSendMessageListener sendMessageListener;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onTokenIncorrect();
        } else {
            INSTANCE.userId = token;
            callback.onSuccess(token);
        }
        return RongIMClient.getInstance();
    }

    public void disconnect() {
        userId = null;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public void setConversationClickListener(ConversationClickListener listener) {
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (sendMessageListener != null) {
            message = sendMessageListener.onSend(message);
            if (message == null) {
                return;
            }
        }
        callback.onAttached(message);
        if (userId != null) {
            message.setSentStatus(Message.SentStatus.SENT);
            callback.onSuccess(message);
        } else {
            message.setSentStatus(Message.SentStatus.FAILED);
            callback.onError(message, RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
        }
        if (sendMessageListener != null) {
            sendMessageListener.onSent(message, null);
        }
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public enum SentMessageErrorCode {
        NOT_IN_DISCUSSION, NOT_IN_GROUP, NOT_IN_CHATROOM, REJECTED_BY_BLACKLIST
    }
}
