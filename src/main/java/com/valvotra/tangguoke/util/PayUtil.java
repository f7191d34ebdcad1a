/*
 * Starts a payment of the chosen type and reports the result through a Handler. Only the ZHIFUBAO
 * type with a non-empty order string does any work: the Alipay PayTask runs on a new thread, and
 * its raw result string is posted to mHander with what set to stateNumber.
 */
package com.valvotra.tangguoke.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.valvotra.tangguoke.ui.activity.BaseActivity;

public class PayUtil {
    private static final String TAG = "PayUtil";
    public static int ZHIFUBAO = 1;
    public static int WEIXIN = 2;
    public static final int ALIPAY_RESULT = 1;


    public static void zhifuCommon(int zhifulei, final String msg, final BaseActivity activty, final Handler mHander, final int stateNumber) {

        //支付宝支付
        if (zhifulei == ZHIFUBAO) {
            if (!TextUtils.isEmpty(msg)) {
                // PayTask.pay blocks until the payment flow ends, so it runs off the calling
                // thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        /**
                         * 构造PayTask 对象
                         */
                        PayTask alipay = new PayTask(activty);
                        // Reads the order-string parameter before the local Message named msg,
                        // declared below, hides it.
                        String mTradeNo = msg;
                        String result = alipay.pay(mTradeNo, true);
                        /**
                         * 构造Message 对象
                         */
                        Message msg = new Message();
                        msg.what = stateNumber;
                        msg.obj = result;
                        /**
                         * 发送消息
                         */
                        mHander.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                Log.i(TAG, "onResponse: +调用支付宝" + msg);
            }
        } else if (zhifulei == WEIXIN) {
            //微信支付

        }


    }
}
