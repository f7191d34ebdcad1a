/*
 * Covers four support screens against the test server. The customer-service screen is checked once
 * with data, where the copy and save buttons act on the server's handle and picture. It is checked
 * again against a bound local socket that never answers, so the same buttons meet a screen with no
 * data. The about screen shows a fixed current version next to the newest one from the server. The
 * guide and notice lists go through openFirst, which lays out the list, checks its titles and
 * opens the first topic in the web page screen.
 */
package com.valvotra.tangguoke.ui.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.appinfo.DataInfo;
import com.valvotra.tangguoke.util.NetUtils;

import java.io.File;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J38 customer service, J39 about, J41 the beginner guide and the official notices. */
public class SupportScreensTest extends AppTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Settles first, so replies and posted work are handled before the click; the customer-service
     * buttons act differently depending on whether data has arrived.
     */
    private static void click(Activity activity, int id) {
        settle();
        activity.findViewById(id).performClick();
    }

    @Test
    public void customerServiceQrSavedAndWeixinCopied() {
        LianxikefuActivity activity = Robolectric.buildActivity(LianxikefuActivity.class).setup().get();
        waitUntil(() -> text(activity, R.id.tv_kefuweix).equals("专属客服微信 tangguo_kefu"));
        click(activity, R.id.tv_copy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("tangguo_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(activity, R.id.tv_saveErWeima);
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved picture must be the only file in the image directory, so any other file there
        // would break the count of one.
        File[] saved = new File(DataInfo.IMAGE_PATCH).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }

    @Test
    public void customerServiceBeforeTheDataArrives() throws Exception {
        // Port 0 lets the system pick a free port. The socket is bound but never accepted from, so
        // requests sent to it get no reply while the block runs.
        try (ServerSocket silent = new ServerSocket(0)) {
            // Setting this property before the activity is built is what points its requests at
            // the silent socket.
            System.setProperty(NetUtils.SERVER_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/");
            LianxikefuActivity activity = Robolectric.buildActivity(LianxikefuActivity.class).setup().get();
            click(activity, R.id.tv_saveErWeima);
            assertEquals("未获取到数据请稍后再试", ShadowToast.getTextOfLatestToast());
            // Clears the first toast, so the second assertion cannot pass on the leftover message.
            ShadowToast.reset();
            click(activity, R.id.tv_copy);
            assertEquals("未获取到数据请稍后再试", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aboutShowsBothVersions() {
        GuanyuActivity activity = Robolectric.buildActivity(GuanyuActivity.class).setup().get();
        assertEquals("v1.0", text(activity, R.id.tv_dqbb));
        // The current version is there at once, but the newest one arrives later, hence the wait.
        waitUntil(() -> text(activity, R.id.tv_xinban).equals("1.0.1"));
    }

    /** Waits for the topic list, checks its titles, opens the first item and returns its row. */
    private static View openFirst(Activity activity, String... titles) {
        RecyclerView list = activity.findViewById(R.id.ry_xsgl);
        waitUntil(() -> list.getAdapter().getItemCount() == titles.length);
        // Measures and lays out the list by hand at 480 by 2400 px so the rows get view holders;
        // without a layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2400);
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_yqhy)).getText());
        }
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent started by the row click is read back and used to build the web page screen,
        // so the page gets exactly what the row sent.
        WebDataActivity page = Robolectric.buildActivity(WebDataActivity.class, intent).setup().get();
        assertEquals(titles[0], text(page, R.id.titleText));
        // The loaded page's base URL ends with the article path of WebDataActivity.content, which
        // ties the page to the row that was opened.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().baseUrl.endsWith("/web/page/article/" + WebDataActivity.content.getId()));
        return row;
    }

    @Test
    public void guideAndNoticesListTheirTopics() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View guide = openFirst(Robolectric.buildActivity(XinShouActivity.class).setup().get(), "新手攻略1", "新手攻略2", "新手攻略3");
        // The share icon sits in the returned first row, so the shared text starts with the first
        // topic's title.
        guide.findViewById(R.id.iv_share).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sharedContent().getStringExtra(Intent.EXTRA_TEXT).startsWith("新手攻略1 "));

        View notice = openFirst(Robolectric.buildActivity(GuanFangGongGaoActivity.class).setup().get(), "官方公告1", "官方公告2", "官方公告3");
        // A notice row shows the creation date of the item it opens, and WebDataActivity.content
        // holds the one just opened.
        assertEquals(WebDataActivity.content.getCreateDate(), ((TextView) notice.findViewById(R.id.tv_time)).getText());
    }
}
