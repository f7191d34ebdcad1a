/*
 * Checks the settings screen. Before the screen starts, a 5 KB file goes into Glide's photo cache
 * directory, so the size label can be checked against a known byte count. The test logs in first,
 * so the binding labels come from the server. Clicking clear opens a confirmation dialog, and its
 * positive button starts the clearing. The test then waits for the size label to drop, reads the
 * closing dialog and checks that the directory itself is empty.
 */
package com.valvotra.tangguoke.ui.activity.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J37 the settings overview: binding labels from the server, the image cache size, and clearing the cache. */
public class SetActivityTest extends AppTestCase {

    /**
     * Reads a label's current text by view id; the cast assumes every id passed in is a TextView.
     */
    private static String text(SetActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bindingsAndCacheCleared() throws Exception {
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "photo.0"))) {
            // 5 * 1024 bytes make the cache exactly 5 KB, which is why the label is expected to
            // read 5KB.
            out.write(new byte[5 * 1024]);
        }
        loginAs(DEMO_MOBILE, PASSWORD);
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        waitUntil(() -> text(activity, R.id.tv_huancun).equals("5KB") && text(activity, R.id.tv_wxbind).equals("已绑定"));
        assertEquals("已绑定", text(activity, R.id.tv_zfbbind));

        activity.findViewById(R.id.tv_clear).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否清理缓存？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued on the main looper, so the toast posted after the confirmation
        // exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在清理。", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> text(activity, R.id.tv_huancun).equals("0KB"));
        assertEquals("清理缓存成功。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, cache.list().length);
    }
}
