/*
 * Shows a short toast through MyApplication.showToast when a share succeeds, fails or is
 * cancelled. The start of a share shows nothing. The class keeps no state, so one instance can be
 * passed to any number of shares.
 */
package com.valvotra.tangguoke.myinterface;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valvotra.tangguoke.MyApplication;

/**
 * Share panel callback of ShareUtil: tells the user how the share ended.
 */
public class MyUmListener implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        MyApplication.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        MyApplication.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        MyApplication.showToast("分享取消");
    }
}
