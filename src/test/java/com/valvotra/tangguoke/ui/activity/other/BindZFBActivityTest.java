/*
 * Opens settings from the mine tab as 13800000002 through EarningsTest's helpers and binds an
 * Alipay account. It requests a code, then fills in the name, the account and the code read back
 * from BackendServer. Finally it checks that a newly opened settings screen reports the binding.
 */
package com.valvotra.tangguoke.ui.activity.other;

import static com.valvotra.tangguoke.ui.activity.other.EarningsTest.openFromMine;
import static com.valvotra.tangguoke.ui.activity.other.EarningsTest.start;
import static com.valvotra.tangguoke.ui.activity.other.EarningsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.server.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J30: binding an Alipay account with the SMS code sent to the masked phone. */
public class BindZFBActivityTest extends AppTestCase {

    @Test
    public void theCodeWithNameAndAccountBindsTheAccount() {
        String mobile = "13800000002";
        SetActivity set = openFromMine(mobile, R.id.tv_set, SetActivity.class);
        // The status stays blank until it loads, so the check first waits for any text.
        waitUntil(() -> !text(set, R.id.tv_zfbbind).isEmpty());
        assertEquals("未绑定", text(set, R.id.tv_zfbbind));
        set.findViewById(R.id.ly_bindzfb).performClick();
        BindZFBActivity bind = start(set, BindZFBActivity.class);
        assertEquals("138****0002", text(bind, R.id.tv_phone));

        bind.findViewById(R.id.tv_yzm).performClick();
        // Waits for both the issued code and the code button showing 120, after which the button
        // is disabled.
        waitUntil(() -> BackendServer.lastCode("changeAlipay_sms:", mobile) != null && text(bind, R.id.tv_yzm).equals("120"));
        assertFalse(bind.findViewById(R.id.tv_yzm).isEnabled());
        ((EditText) bind.findViewById(R.id.et_name)).setText("李四");
        ((EditText) bind.findViewById(R.id.et_zfb)).setText("lisi@alipay.example");
        ((EditText) bind.findViewById(R.id.et_yzm)).setText(BackendServer.lastCode("changeAlipay_sms:", mobile));
        bind.findViewById(R.id.bt_next).performClick();
        waitUntil(bind::isFinishing);
        assertEquals("支付宝绑定成功", ShadowToast.getTextOfLatestToast());

        // A new settings screen loads the status again, so the check does not rely on the old
        // screen's state.
        SetActivity again = openFromMine(mobile, R.id.tv_set, SetActivity.class);
        waitUntil(() -> text(again, R.id.tv_zfbbind).equals("已绑定"));
    }
}
