// Stand-in for the Alipay SDK (not served by any registry): payment is not available, so every
// order comes back unpaid, as cancelled by the user (resultStatus 6001, not the 9000 of success).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
