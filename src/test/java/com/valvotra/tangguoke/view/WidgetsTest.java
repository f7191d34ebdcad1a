/*
 * Checks three custom views on a bare Activity. MySwitch must report taps but not setCheck. The
 * page indicators must rebuild and mark their dots. FuWenBenWebView's client must keep web links
 * and send any other scheme out as an intent, toasting when nothing can open it.
 */
package com.valvotra.tangguoke.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.valvotra.tangguoke.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J46: MySwitch, the page indicators and FuWenBenWebView's link handling. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void switchTapFlipsAndReportsWhileSetCheckDoesNotReport() {
        MySwitch sw = new MySwitch(activity, Robolectric.buildAttributeSet().build());
        // The switch is drawn once onto a bitmap before it is tapped, as it would be on screen.
        sw.draw(new Canvas(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)));
        List<Boolean> reported = new ArrayList<>();
        sw.setSwithOnClickListener(reported::add);

        sw.performClick();
        // Any work a tap posts to the main looper runs before the state and reports are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sw.isCheck());
        sw.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sw.isCheck());
        assertEquals(List.of(true, false), reported);

        sw.setCheck(true);
        assertTrue(sw.isCheck());
        // setCheck changes the state without calling the listener, so the count stays at two.
        assertEquals(2, reported.size());
    }

    private static Object dot(LinearLayout dots, int i) {
        // Backgrounds from one drawable resource share a ConstantState, so this tells which dot
        // drawable is shown.
        return dots.getChildAt(i).getBackground().getConstantState();
    }

    @Test
    public void indicatorsFollowThePage() {
        LinearLayout dots = new LinearLayout(activity);
        ViewPagerIndicator indicator = new ViewPagerIndicator(activity, dots, 3);
        Object on = ContextCompat.getDrawable(activity, R.drawable.circlepointdo).getConstantState();
        Object off = ContextCompat.getDrawable(activity, R.drawable.circlepointno).getConstantState();
        assertEquals(3, dots.getChildCount());
        assertEquals(on, dot(dots, 0));
        // Page 7 lights only the second of the three dots, matching 7 % 3 = 1.
        indicator.onPageSelected(7);
        assertEquals(off, dot(dots, 0));
        assertEquals(on, dot(dots, 1));
        assertEquals(off, dot(dots, 2));

        // On the same layout, IndicatorCommon replaces the three dots with two. It shows the off
        // drawable on the first and sizes the second to the 10 passed here.
        new IndicatorCommon(activity, dots, 2).setCommon(R.drawable.circlepointno, R.drawable.circlepointdo, 8, 10, 1, 2);
        assertEquals(2, dots.getChildCount());
        assertEquals(off, dot(dots, 0));
        assertEquals(10, dots.getChildAt(1).getLayoutParams().width);
    }

    /**
     * A bare GET request for one URL, so the client can be called directly without loading any
     * page.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }

    @Test
    public void webViewKeepsHttpLinksAndHandsOthersOut() {
        FuWenBenWebView web = new FuWenBenWebView(activity, Robolectric.buildAttributeSet().build());
        FuWenBenWebView.MyClient client = (FuWenBenWebView.MyClient) shadowOf((WebView) web).getWebViewClient();
        // Pages in this view may never load http content inside https ones.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        client.shouldOverrideUrlLoading(web, request("HTTPS://shop.example/a"));
        // An upper-case HTTPS scheme still counts as a web link, so the view loads it itself.
        assertEquals("HTTPS://shop.example/a", shadowOf((WebView) web).getLastLoadedUrl());

        assertTrue(client.shouldOverrideUrlLoading(web, request("weixin://dl/chat")));
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("weixin://dl/chat", out.getDataString());
        // Other schemes return true and leave as an ACTION_VIEW intent in the browsable category.
        assertTrue(out.hasCategory(Intent.CATEGORY_BROWSABLE));

        // From here, Robolectric throws ActivityNotFoundException for an intent that no activity
        // resolves.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, request("tbopen://item")));
        // The failure is caught: the client still returns true and toasts that no matching program
        // is installed.
        assertEquals("未安装相应程序", ShadowToast.getTextOfLatestToast());
    }
}
