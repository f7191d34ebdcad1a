/*
 * Drives ViewUtil's helpers on views built inside a bare Activity, the way the screens call them.
 * Results are read back from the views, their errors, toasts and the intents the application was
 * asked to start. Banner taps go through clickBanner, which lays a one-item banner out by hand,
 * taps its first page and returns the intent started. Image loading finishes later, so that test
 * waits for drawables before comparing them.
 */
package com.valvotra.tangguoke.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.reqinfo.BannerInfo;
import com.valvotra.tangguoke.ui.activity.goods.DianPuActivity;
import com.valvotra.tangguoke.ui.activity.goods.GoodsDetalActivity;
import com.valvotra.tangguoke.ui.activity.other.WebActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J47: ViewUtil's helpers, as the screens use them, with J7's banner taps. */
public class ViewUtilTest extends AppTestCase {

    /**
     * JUnit builds a new instance for each test, so every test gets its own freshly set-up
     * Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Runs every task queued on the main looper, so pending UI work is done before the images are
     * requested.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Forces an exact measure and layout. clickBanner needs this because a ViewPager creates its
     * page views while it is being measured.
     */
    private static void size(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void titleBarsShowTextOrImageAndBackFinishesWithoutCallback() {
        activity.setContentView(R.layout.layout_title);
        ViewUtil.initTitleView(activity, "标题", "保存", null, null);
        assertEquals("标题", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        // With right-hand text and no drawable, the text view shows and the image stays hidden.
        // Passing a drawable swaps the two.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.titleDetail).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_right).getVisibility());
        ViewUtil.initTitleView(activity, "标题", "保存", new ColorDrawable(0xff00ff00), null);
        assertEquals(View.GONE, activity.findViewById(R.id.titleDetail).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_right).getVisibility());
        // No callback was given, so the back button finishes the activity.
        activity.findViewById(R.id.backImage).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phoneCheckNeedsElevenCharacters() {
        EditText phone = new EditText(activity);
        phone.setText("   ");
        // Blank text counts as empty and gets the first error. Ten characters get the second
        // error, and eleven pass.
        assertFalse(ViewUtil.checkCheckPhone(phone));
        assertEquals("请输入手机号", phone.getError().toString());
        phone.setText("1380000000");
        assertFalse(ViewUtil.checkCheckPhone(phone));
        assertEquals("请输入正确的手机号", phone.getError().toString());
        phone.setText("13800000001");
        assertTrue(ViewUtil.checkCheckPhone(phone));
    }

    @Test
    public void relativeImagePathsLoadFromTheImageHostAndFailuresShowThePlaceholder() {
        FrameLayout frame = new FrameLayout(activity);
        ImageView found = new ImageView(activity);
        ImageView missing = new ImageView(activity);
        frame.addView(found, 50, 50);
        frame.addView(missing, 50, 50);
        activity.setContentView(frame);
        idle();
        ViewUtil.loadImage(activity, "avatar1.png", found);
        ViewUtil.loadImage(activity, "nothing-here.png", missing);
        // Both failing loads target the same view, which must end up showing the placeholder.
        ViewUtil.loadImage(activity, "", missing);
        waitUntil(() -> found.getDrawable() != null && missing.getDrawable() != null);
        // Drawables from one resource share a ConstantState, so comparing states tells whether a
        // view shows the placeholder resource.
        Object placeholder = ContextCompat.getDrawable(activity, R.drawable.kongbai).getConstantState();
        assertNotSame(placeholder, found.getDrawable().getConstantState());
        assertSame(placeholder, missing.getDrawable().getConstantState());
    }

    /**
     * Builds a banner for one item parsed from json, taps its first page and returns the intent
     * that tap started, or null if none was started.
     */
    private Intent clickBanner(String json) {
        ConvenientBanner banner = new ConvenientBanner(activity, null);
        ViewUtil.initBannerView(banner, "a.png");
        // Gson accepts the single quotes and bare keys in these strings because fromJson reads
        // leniently.
        ViewUtil.bannerClick(null, banner, Collections.singletonList(MyApplication.getGson().fromJson(json, BannerInfo.DataBean.class)));
        activity.setContentView(banner);
        size(banner, 300, 100);
        ViewPager pager = null;
        for (int i = 0; pager == null; i++) {
            if (banner.getChildAt(i) instanceof ViewPager) pager = (ViewPager) banner.getChildAt(i);
        }
        size(pager, 300, 100);
        // Clicking the first page reports data index 0 to the listener set by bannerClick.
        pager.getChildAt(0).performClick();
        // Robolectric gives null here when nothing was started, which the last case relies on.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void bannerClicksOpenPageGoodsOrShop() {
        Intent web = clickBanner("{bannerItemType:'WebPage',pageURL:'http://page.example/x'}");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The page URL travels in the search extra, and the built WebActivity loads it into its
        // web view.
        assertEquals("http://page.example/x", web.getStringExtra("search"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("http://page.example/x", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        Intent goods = clickBanner("{bannerItemType:'Single',goodsList:[{title:'好物'}]}");
        assertEquals(GoodsDetalActivity.class.getName(), goods.getComponent().getClassName());
        // The goods item is read back from GoodsDetalActivity's static homeInfo field.
        assertEquals("好物", GoodsDetalActivity.homeInfo.getTitle());

        // The shop page shows the banner's title and its goods in a grid.
        String goodsJson = "{title:'好物',user_type:'0',pict_url:'a.png',reserve_price:'20',coupon_after_price:'15',"
                + "coupon_value:'5',coupon_info:'',volume:'10',estimateIncome:'1'}";
        Intent shop = clickBanner("{bannerItemType:'Multiple',title:'品牌',imgURL:'a.png',goodsList:[" + goodsJson + "," + goodsJson + "]}");
        assertEquals(DianPuActivity.class.getName(), shop.getComponent().getClassName());
        DianPuActivity dianPu = Robolectric.buildActivity(DianPuActivity.class, shop).setup().get();
        assertEquals("品牌", ((TextView) dianPu.findViewById(R.id.titleText)).getText().toString());
        assertEquals(2 + 1, ((android.support.v7.widget.RecyclerView) dianPu.findViewById(R.id.ry_dianpu)).getAdapter().getItemCount());

        assertNull(clickBanner("{bannerItemType:'Other'}"));
    }

    @Test
    public void tabIndicatorLeavesATabLayoutWithoutTheStripAsItIs() {
        TabLayout tabs = new TabLayout(activity);
        tabs.addTab(tabs.newTab().setText("全部"));
        // This TabLayout is built in code. setIndicator must return without error and leave its
        // single tab in place.
        ViewUtil.setIndicator(tabs, 10, 10);
        assertEquals(1, tabs.getTabCount());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dipConversionRoundsAtTheScreenDensity() {
        // xxhdpi is density 3, so 10 dp is 30 px. 31 px is 10.33 dp, which comes back as 10.
        assertEquals(30, ViewUtil.dip2px(activity, 10));
        assertEquals(10, ViewUtil.px2dip(activity, 31));
    }

    @Test
    public void codeBoxesShowTheTypedTextWhileItFits() {
        EditText code = new EditText(activity);
        List<TextView> boxes = new ArrayList<>();
        for (int i = 0; i < 4; i++) boxes.add(new TextView(activity));
        List<CharSequence> typed = new ArrayList<>();
        ViewUtil.editTextLinkTextView(boxes, code, typed::add);
        code.setText("12");
        // Each box shows one typed character in order, and boxes past the end of the text stay
        // empty.
        assertEquals("1,2,,", boxes.get(0).getText() + "," + boxes.get(1).getText() + "," + boxes.get(2).getText() + "," + boxes.get(3).getText());
        code.setText("12345");
        // Five characters do not fit four boxes, so the boxes keep the earlier text. The listener
        // has received two values across the two changes.
        assertEquals("1", boxes.get(0).getText().toString());
        assertEquals(2, typed.size());
    }
}
