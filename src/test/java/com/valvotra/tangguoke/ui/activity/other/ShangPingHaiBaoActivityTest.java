/*
 * Drives the goods poster screen in two cases. The first reaches it the way a user does: goods
 * fetched from the test server are put in the detail screen's static homeInfo, and the detail's
 * button gives the start intent that builds the poster screen. Its title, prices, coupon, image
 * count and server-filled texts are then checked. Copying, sharing the poster snapshot and sharing
 * one chosen image follow in that order, because choosing an image changes what the share button
 * does. The second case uses goods the server does not know, so the share text never arrives, and
 * checks the refusal toasts.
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
import android.os.Looper;
import android.widget.TextView;

import com.valvotra.tangguoke.GoodsTestCase;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.home.HomeInfo;
import com.valvotra.tangguoke.ui.activity.goods.GoodsDetalActivity;
import com.valvotra.tangguoke.util.NetUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J16 the goods poster: its texts, copying the share text, sharing the poster or one image, the rules hint. */
public class ShangPingHaiBaoActivityTest extends GoodsTestCase {

    /**
     * The screen under test; each test sets it before calling click.
     */
    private ShangPingHaiBaoActivity poster;

    /**
     * Idles the main looper first, so work posted to the main thread has run before the click.
     */
    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        poster.findViewById(id).performClick();
    }

    @Test
    public void posterIsFilledCopiedAndShared() throws IOException {
        // Granted up front because both share paths below write image files, which the assertions
        // then read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginAs(DEMO_MOBILE, PASSWORD);
        // From the detail's poster button.
        GoodsDetalActivity.homeInfo = NetUtils.getNetReq().goods("600101").execute().body().getData().get(0);
        // The detail screen takes its goods from the static field assigned just above, so that
        // assignment must come first.
        GoodsDetalActivity detail = Robolectric.buildActivity(GoodsDetalActivity.class).setup().get();
        detail.findViewById(R.id.ly_yongjing).performClick();
        // Robolectric does not start the next screen by itself, so the intent the detail asked for
        // is taken here and used to build the poster screen.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShangPingHaiBaoActivity.class.getName(), intent.getComponent().getClassName());
        poster = Robolectric.buildActivity(ShangPingHaiBaoActivity.class, intent).setup().get();
        assertEquals("春季新款碎花连衣裙女", poster.tv_title.getText().toString());
        assertEquals("【在售价】129.00", poster.tv_zsj.getText().toString());
        assertEquals("【券后价】99.00", poster.tv_jhj.getText().toString());
        assertEquals("券￥30", poster.tv_youhuijuan.getText().toString());
        assertEquals(2, poster.adapterShareImage.getItemCount());
        // The invite code and share text appear after setup, unlike the title and prices checked
        // above, so the test waits for both together.
        waitUntil(() -> poster.tv_yqm.getText().toString().equals("邀请码：TG0001")
                && poster.tv_content.getText().toString().startsWith("复制这条消息￥"));
        assertTrue(poster.tv_content.getText().toString().endsWith("￥\n打开【手机淘宝】即可查看"));

        click(R.id.tv_copyTkl);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) poster.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds only the part between the fixed opening words and the trailing line, so
        // rebuilding the full text around it must equal what the screen shows.
        assertEquals("复制这条消息" + clipboard.getPrimaryClip().getItemAt(0).getText() + "\n打开【手机淘宝】即可查看",
                poster.tv_content.getText().toString());

        // In poster mode the snapshot of the poster is saved and shared.
        click(R.id.tv_sharePic);
        // The poster share finishes after the click returns, so the test waits for the success
        // toast before reading the shared intent.
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        String path = ((Uri) sharedContent().getParcelableExtra(Intent.EXTRA_STREAM)).getPath();
        // The path is also the failure message, so a wrong name or an empty file shows up in the
        // report.
        assertTrue(path, path.endsWith(".png") && new File(path).length() > 0);

        // Choosing one image leaves poster mode and shares that image.
        shown(poster.ry_image, 1).performClick();
        // Tapping an image clears the poster-mode mark, and the share button then sends the chosen
        // image instead of the snapshot.
        assertFalse(poster.iv_gou.isSelected());
        click(R.id.tv_sharePic);
        // The image share also completes after the click, so the test waits until the chooser has
        // actually been started.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = started();
        assertEquals("指尖糖果", chooser.getStringExtra(Intent.EXTRA_TITLE));
        ArrayList<Uri> images = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The goods have two images, but only the single checked one is shared.
        assertEquals(1, images.size());
        click(R.id.iv_gou);
        assertTrue(poster.iv_gou.isSelected());
        // Selecting poster mode again drops the single-image choice, so getOneCheck is back to
        // null.
        assertEquals(null, poster.adapterShareImage.getOneCheck());

        click(R.id.tv_gz);
        TextView hint = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("计算规则\n此处展示高佣为卖家设置的佣金不同用户申请到的佣金不同最终以实际结算结果为准", hint.getText().toString());
    }

    @Test
    public void copyBeforeTheTextLoadsAndShareWithNothingChosenSaySo() {
        // Goods the server no longer knows: its share text never loads.
        GoodsDetalActivity.homeInfo = MyApplication.getGson().fromJson("{\"num_iid\":\"699999\",\"title\":\"已下架\","
                + "\"small_images\":[],\"reserve_price\":\"1.00\",\"coupon_after_price\":\"1.00\",\"coupon_value\":\"0\"}", HomeInfo.class);
        poster = Robolectric.buildActivity(ShangPingHaiBaoActivity.class).setup().get();
        // Lets pending work run first, so the refusal below comes from a finished request and not
        // from one still in flight.
        settle();
        click(R.id.tv_copyTkl);
        assertEquals("暂未获取到数据，请稍后", ShadowToast.getTextOfLatestToast());
        // Out of poster mode with no image checked (no tap leads there; the screen's own check guards it).
        poster.iv_gou.setSelected(false);
        click(R.id.tv_sharePic);
        // With poster mode off and no image checked, the share refuses with a toast instead of
        // starting anything.
        assertEquals("您未选中任何图片", ShadowToast.getTextOfLatestToast());
    }
}
