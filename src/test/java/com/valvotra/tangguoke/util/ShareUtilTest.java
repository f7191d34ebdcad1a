/*
 * Exercises the share helper's link, file, view-snapshot and downloaded-image paths on a fresh
 * about-screen activity for each test. Storage permission is granted or withheld per test to steer
 * the helper. Shared content is read back through AppTestCase's sharedContent, and downloads come
 * from the test server. The results are checked through toasts, dialogs, started intents and files
 * under the picture-save folder.
 */
package com.valvotra.tangguoke.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.appinfo.DataInfo;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.ui.activity.other.GuanyuActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J42: link, file, view-snapshot and downloaded-image shares. */
public class ShareUtilTest extends AppTestCase {

    private Application app;
    private BaseActivity activity;

    @Before
    public void setUp() {
        // Each test gets a new activity, so requests and started intents from one test are not
        // seen by the next.
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(GuanyuActivity.class).setup().get();
    }

    @Test
    public void linkShareOpensThePanelWithPageTitleTextAndThumb() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A null thumbnail with storage granted shares at once and shows no hint dialog.
        ShareUtil.shareSomething(activity, "标题", "好物推荐", "http://page.example/a", null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        Intent send = sharedContent();
        assertEquals("标题", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the title, a space, then the link.
        assertEquals("标题 http://page.example/a", send.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // An empty text is refused with a toast.
        ShareUtil.shareSomething(activity, "标题", "", "http://page.example/a", null);
        assertEquals("未获取到分享没有数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStorageTheHintLeadsToSettingsAndTheShareGoesOn() {
        // Without storage, the link share still goes out. Storage is requested with code 3, and a
        // hint dialog offers the settings page.
        ShareUtil.shareSomething(activity, "标题", "好物推荐", "http://page.example/a", "http://img.example/t.png");
        assertEquals("标题 http://page.example/a", sharedContent().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("QQ分享需要读取外置存储权限，您已拒绝，请允许。", shadowOf(hint).getMessage().toString());
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The permission request can be the first started activity, so the settings intent may
        // come second.
        if (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction())) {
            settings = shadowOf(activity).getNextStartedActivity(); // past the permission request
        }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // The image share: without storage, shareImage only asks.
        ShareUtil.shareImage(activity, null, new String[]{server.getBaseUrl() + "/web/image/avatar1.png"});
        settle();
        // The image share only starts the permission request and starts nothing after it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void viewSnapshotIsSavedWithoutTheCheckMarkAndShared() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(DataInfo.PICTRUE_SAVE);
        folder.mkdirs();
        // A file already in the folder must be removed by the next snapshot share.
        File old = new File(folder, "old.png");
        assertTrue(old.createNewFile());
        FrameLayout poster = new FrameLayout(activity);
        ImageView gou = new ImageView(activity);
        gou.setId(R.id.iv_gou);
        poster.addView(gou);
        poster.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        poster.layout(0, 0, 200, 300);

        ShareUtil.shareImage(activity, poster, null);
        // The check mark is hidden while the snapshot is taken and shown again once the share
        // finishes.
        assertEquals(View.GONE, gou.getVisibility());
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, gou.getVisibility());
        assertFalse(old.exists());
        String path = ((Uri) sharedContent().getParcelableExtra(Intent.EXTRA_STREAM)).getPath();
        // The shared file is a non-empty PNG in the picture-save folder.
        assertTrue(path.startsWith(DataInfo.PICTRUE_SAVE) && path.endsWith(".png") && new File(path).length() > 0);
    }

    @Test
    public void downloadedImagesGoToTheSystemShareSheet() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage granted, the image downloads and opens in a chooser.
        ShareUtil.shareImage(activity, null, new String[]{server.getBaseUrl() + "/web/image/avatar1.png"});
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("指尖糖果", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/jpeg", send.getType());
        ArrayList<Uri> images = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, images.size());
        File image = new File(images.get(0).getPath());
        // The single downloaded image is a non-empty PNG saved in the picture-save folder, though
        // the send intent declares image/jpeg.
        assertTrue(image.getPath().startsWith(new File(DataInfo.PICTRUE_SAVE).getPath()) && image.getName().endsWith(".png"));
        assertTrue(image.length() > 0);
    }
}
