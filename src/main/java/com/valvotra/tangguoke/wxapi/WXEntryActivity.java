/*
 * Receives WeChat message requests through the Umeng WeChat callback activity it extends,
 * inspecting app-extension content that WeChat asks it to show.
 */
package com.valvotra.tangguoke.wxapi;

import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    public void onShowMessageFromWXReq(WXMediaMessage message) {

        // The null checks and instanceof test guard the cast below, so messages lacking a media
        // object or carrying another media type pass through untouched.
        if (message != null && message.mediaObject != null
                && (message.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject wxAppExtendObject = (WXAppExtendObject) message.mediaObject;
        }
    }

    public void onGetMessageFromWXReq(WXMediaMessage message) {
    }
}
