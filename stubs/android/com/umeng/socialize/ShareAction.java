// Stand-in for the Umeng share SDK (not served by any registry): no share panel or platform app
// is reached. open() hands the content on to the system share sheet (a web item as its title and
// link text, an image as its stream) and reports to the callback that the share started and, once
// the sheet is up, that it is done; when nothing can take the share, onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private Object media;
    private SHARE_MEDIA[] displayList = {SHARE_MEDIA.WEIXIN};
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void open() {
        SHARE_MEDIA platform = displayList[0];
        Intent send = new Intent(Intent.ACTION_SEND);
        if (media instanceof UMWeb) {
            UMWeb web = (UMWeb) media;
            send.setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                    .putExtra(Intent.EXTRA_TEXT, web.getTitle() + " " + web.getUrl());
        } else {
            send.setType("image/*").putExtra(Intent.EXTRA_STREAM, ((UMImage) media).toUri(activity));
        }
        if (callback != null) {
            callback.onStart(platform);
        }
        try {
            activity.startActivity(Intent.createChooser(send, null));
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
            return;
        }
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
