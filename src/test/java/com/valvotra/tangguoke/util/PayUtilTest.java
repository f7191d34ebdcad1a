/*
 * Checks that a payment call with an order string runs off the main thread and delivers its result
 * to the caller's handler with the caller's message code. It also checks that an empty order
 * string sends nothing.
 */
package com.valvotra.tangguoke.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J32: an Alipay order runs PayTask off the main thread and its answer reaches the caller's handler. */
public class PayUtilTest extends AppTestCase {

    @Test
    public void anOrderIsAnsweredUnpaidOnTheHandlerAndAnEmptyOneDoesNothing() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<Message> received = new ArrayList<>();
        List<Thread> senders = new ArrayList<>();
        // The handler records which thread posts each message and keeps a copy of each message it
        // handles.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                senders.add(Thread.currentThread());
                return super.sendMessageAtTime(msg, uptimeMillis);
            }

            @Override
            public void handleMessage(Message msg) {
                // The copy is needed because the looper recycles the original after this method
                // returns.
                received.add(Message.obtain(msg));
            }
        };

        // An empty order string delivers nothing even after all pending work runs.
        PayUtil.zhifuCommon(PayUtil.ZHIFUBAO, "", activity, handler, 7);
        settle();
        assertTrue(received.isEmpty());

        PayUtil.zhifuCommon(PayUtil.ZHIFUBAO, "app_id=1&biz_content={}&sign=x", activity, handler, 7);
        waitUntil(() -> !received.isEmpty());
        assertEquals(7, received.get(0).what);
        // Without a real payment, the answer's status is 6001.
        assertTrue(((String) received.get(0).obj).startsWith("resultStatus={6001}"));
        // The first message was posted from a thread other than the main one.
        assertNotEquals(Looper.getMainLooper().getThread(), senders.get(0));
    }
}
