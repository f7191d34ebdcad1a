package com.valvotra.tangguoke.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J36 the conversation list and a chat connect to the IM stand-in with the user's token while shown. */
public class ConversationTest extends AppTestCase {

    /** Sends a message through the IM stand-in and tells how it went: SENT only while connected. */
    private static Message.SentStatus send() {
        // The target id 2 is the same one that the deep link below opens a chat with.
        Message message = Message.obtain("2", Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好"));
        RongIM.getInstance().sendMessage(message, "你好", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
        // The status is read as soon as sendMessage returns and the callback is never awaited, so
        // the status has to be set by the time the call returns.
        return message.getSentStatus();
    }

    @Test
    public void listAndChatConnectWhileShown() {
        // The login is what supplies the token the screens connect with; the second test skips it.
        loginAs(DEMO_MOBILE, PASSWORD);
        ActivityController<ConversationListActivity> list = Robolectric.buildActivity(ConversationListActivity.class).setup();
        assertEquals("消息列表", ((TextView) list.get().findViewById(R.id.titleText)).getText().toString());
        assertEquals(Message.SentStatus.SENT, send());
        // Pausing the list is what must drop the connection, so the same send now fails.
        list.pause();
        assertEquals(Message.SentStatus.FAILED, send());

        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.valvotra.tangguoke/conversation/private?targetId=2&title=小橙"));
        // The link is resolved through the package manager to prove that the manifest routes this
        // scheme, host and path to ConversationActivity; the title query parameter becomes the
        // screen's title.
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(ConversationActivity.class.getName(), resolved.activityInfo.name);
        ActivityController<ConversationActivity> chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup();
        assertEquals("小橙", ((TextView) chat.get().findViewById(R.id.titleText)).getText().toString());
        assertEquals(Message.SentStatus.SENT, send());
        chat.pause();
        assertEquals(Message.SentStatus.FAILED, send());
    }

    @Test
    public void withoutTokenSaysSo() {
        // No loginAs here, so there is no token to connect with and the screen reports that in a
        // toast.
        Robolectric.buildActivity(ConversationListActivity.class).setup();
        assertEquals("未返回融云token", ShadowToast.getTextOfLatestToast());
    }
}
