package com.valvotra.tangguoke.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.model.appinfo.UserInfo;

import org.junit.Test;

public class LoginRulesTest extends AppTestCase {

    @Test
    public void passwordLoginFillsTheUser() {
        loginAs(DEMO_MOBILE, PASSWORD);
        assertEquals(DEMO_MOBILE, UserInfo.getInstance().getDataBean().getMobile());
        assertNotEquals("", UserInfo.getInstance().getToken());
    }
}
