/*
 * Checks the invitation poster screen with the AsyncTask executor replaced by a list, so the
 * poster download runs only when the test runs it. The first test waits for three pager dots and
 * one queued download, copies the invite text, then shares before and after running the download.
 * This shows that the share waits for the file. The second test stops the server first, so copy
 * and share meet a screen that never got the invitation reply.
 */
package com.valvotra.tangguoke.ui.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.appinfo.DataInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** J35 the invitation posters: copy the invite text, share the shown poster once it is downloaded. */
public class YaoQingActivityTest extends AppTestCase {

    @Test
    public void copyTextAndSharePosterAfterItsDownload() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<Runnable> downloads = new ArrayList<>();
        // Queued tasks are kept in downloads instead of running, which lets the test act in the
        // moment before the poster file exists.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        loginAs(DEMO_MOBILE, PASSWORD);
        YaoQingActivity activity = Robolectric.buildActivity(YaoQingActivity.class).setup().get();
        ViewGroup dots = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.mz_haibao)).getChildAt(1);
        // Three dots mean three posters are in the pager, and at that point exactly one download
        // is queued.
        waitUntil(() -> dots.getChildCount() == 3 && downloads.size() == 1);

        activity.findViewById(R.id.tv_copyTkl).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("TG0001"));

        settle();
        activity.findViewById(R.id.tv_sharePic).performClick();
        assertEquals("请稍等", ShadowToast.getTextOfLatestToast());
        // Before the held download runs, sharing answers with a wait toast and no file has been
        // written yet.
        assertFalse(new File(DataInfo.SHARE_PATH + "0.jpg").exists());
        // Running the held task writes the file, and the share then completes without another
        // click, as the toast wait shows.
        downloads.get(0).run();
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(DataInfo.SHARE_PATH + "0.jpg").length() > 0);
        assertEquals(DataInfo.SHARE_PATH + "0.jpg", ((Uri) sharedContent().getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void copyAndShareWithoutTheInvitationReply() {
        server.stop();
        YaoQingActivity activity = Robolectric.buildActivity(YaoQingActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.tv_copyTkl).performClick();
        assertEquals("请稍等", ShadowToast.getTextOfLatestToast());
        settle();
        activity.findViewById(R.id.tv_sharePic).performClick();
        assertEquals("暂无海报", ShadowToast.getTextOfLatestToast());
    }
}
