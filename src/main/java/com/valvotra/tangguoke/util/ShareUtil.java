/*
 * Opens share targets for a web link, a local image file or several images. Both shareSomething
 * overloads first run the storage check with request true. When it fails they show a hint whose
 * confirm button opens this app's settings, and then open the Umeng share panel anyway. shareImage
 * proceeds only when storage is granted: it empties the picture save directory and hands off to
 * SaveFileShare or DownImageAndShare.
 */
package com.valvotra.tangguoke.util;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.asyn.DownImageAndShare;
import com.valvotra.tangguoke.asyn.SaveFileShare;
import com.valvotra.tangguoke.dialog.DialogManager;
import com.valvotra.tangguoke.model.appinfo.DataInfo;
import com.valvotra.tangguoke.myinterface.MyUmListener;
import com.valvotra.tangguoke.ui.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareUtil {
    private static final String TAG = ShareUtil.class.getSimpleName();

    public static void shareSomething(final BaseActivity activity, String shareTitle, String shareContent, String shareUrl, String shareImage) {
        // The check may also trigger the system prompt; the hint is shown on top of it, and the
        // method carries on below whatever the result.
        if (!Permission.checkChuCunPermission(activity, true)) {
            DialogManager.getInstance().showHint("QQ分享需要读取外置存储权限，您已拒绝，请允许。", activity, new DialogManager.HintDo() {
                @Override
                public void hintDo() {
                    // Opens this app's details page in system settings, where the denied
                    // permission can be switched on.
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                }

                @Override
                public void dissmis() {

                }

                @Override
                public void hintCancleDo() {

                }
            });

        }
        // Only shareContent is tested; shareUrl and shareTitle are passed on as given.
        if (!TextUtils.isEmpty(shareContent)) {
            Log.i(TAG, "shareSomething: " + shareContent);
            //分享网页
            UMWeb web = new UMWeb(shareUrl);
            // With no image URL, the thumbnail falls back to the bundled drawable R.drawable.i.
            if (TextUtils.isEmpty(shareImage)) {
                //自己的图标
                web.setThumb(new UMImage(activity, R.drawable.i));
            } else {
                web.setThumb(new UMImage(activity, shareImage));

            }
            web.setTitle(shareTitle);
            web.setDescription(shareContent);

            // The panel lists five SHARE_MEDIA targets, and MyUmListener receives the share
            // outcome.
            new ShareAction(activity).withMedia(web).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE).setCallback(new MyUmListener()).open();
        } else {
            activity.showToast("未获取到分享没有数据");
        }

    }

    public static void shareSomething(final BaseActivity activity, String path) {
        if (!Permission.checkChuCunPermission(activity, true)) {
            DialogManager.getInstance().showHint("QQ分享需要读取外置存储权限，您已拒绝，请允许。", activity, new DialogManager.HintDo() {
                @Override
                public void hintDo() {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                }

                @Override
                public void dissmis() {

                }

                @Override
                public void hintCancleDo() {

                }
            });

        }

        Log.i(TAG, "shareSomething: " + path);

        // path is wrapped as a File without checking that it exists; the same five targets as the
        // web share are offered.
        new ShareAction(activity).withMedia(new UMImage(activity, new File(path))).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE).setCallback(new MyUmListener()).open();
    }

    public static void shareSystem(List<String> picturePaths) {
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        for (int i = 0; i < picturePaths.size(); i++) {
            imageUris.add(Uri.parse("file://" + picturePaths.get(i)));
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

        shareIntent.setType("image/jpeg");
        // createChooser returns a new intent that does not carry the inner intent's flags, so
        // NEW_TASK is set again. It is required because the application context, not an activity,
        // starts the chooser.
        MyApplication.getMyAppContext().startActivity(Intent.createChooser(shareIntent, "指尖糖果").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static String getResourcesUri(@DrawableRes int id) {
        Resources resources = MyApplication.getMyAppContext().getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + "/" +
                resources.getResourceTypeName(id) + "/" +
                resources.getResourceEntryName(id);

    }

    public static void shareImage(BaseActivity activity, View qr_main, String[] pictureUrls) {
        // Without storage permission nothing is shared; the check may only have shown the prompt.
        if (Permission.checkChuCunPermission(activity, true)) {

            //无论是单图还是多图 先清除本地
            final File file = new File(DataInfo.PICTRUE_SAVE);
            // Old images are removed so that the later share picks up only the new ones. If the
            // directory is missing, listFiles returns null, the NullPointerException ends in the
            // catch, and sharing still goes on.
            try {
                for (int i = 0; i < file.listFiles().length; i++) {
                    file.listFiles()[i].delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (qr_main != null) {
                //是控件的时候
                //先隐藏
                // The iv_gou check mark is hidden before the view is drawn to a bitmap, so it does
                // not appear in the shared image.
                qr_main.findViewById(R.id.iv_gou).setVisibility(View.GONE);

                // The view is drawn to a bitmap now, on the calling thread, and SaveFileShare
                // writes it to the save directory as <millis>.png.
                new SaveFileShare(DataInfo.PICTRUE_SAVE + System.currentTimeMillis() + ".png", ViewUtil.getPictrue(qr_main), activity, qr_main).execute();

            } else {
                //这是多个图片
                new DownImageAndShare(pictureUrls, DataInfo.PICTRUE_SAVE).execute();

            }


        }

    }
}
