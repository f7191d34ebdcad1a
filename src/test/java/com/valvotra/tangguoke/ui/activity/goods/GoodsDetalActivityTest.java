/*
 * Tests the goods detail screen against the test server from GoodsTestCase. The detail takes its
 * goods from the static GoodsDetalActivity.homeInfo, so each test sets that field before building
 * the activity, either through open() or directly, or lets a list row click set it. The tests
 * cover the shown prices and labels, the description images, the shop's paged goods list, keeping
 * the goods across recreate and a second detail, favourites saved and removed through
 * ShouCangActivity, and the coupon button's link intent or not-installed toast.
 */
package com.valvotra.tangguoke.ui.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valvotra.tangguoke.GoodsTestCase;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.home.HomeInfo;
import com.valvotra.tangguoke.ui.activity.other.MainActivity;
import com.valvotra.tangguoke.ui.activity.other.ShouCangActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J13 the goods detail, J14 favourites and ShouCangActivity, J15 the coupon/buy button. */
public class GoodsDetalActivityTest extends GoodsTestCase {

    /**
     * The screen most recently built; shown() and click() read from it, so reassigning it switches
     * which screen they act on.
     */
    private GoodsDetalActivity detail;

    /** Opens the detail the way a goods card does: the goods handed on in the static, then the screen. */
    private GoodsDetalActivity open(String numIid) throws IOException {
        // The goods come through the app's own network client and the first entry of the reply's
        // data, so the fields have the same form a goods card would pass on.
        HomeInfo goods = NetUtils.getNetReq().goods(numIid).execute().body().getData().get(0);
        GoodsDetalActivity.homeInfo = goods;
        detail = Robolectric.buildActivity(GoodsDetalActivity.class).setup().get();
        return detail;
    }

    private String shown(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        // Pending main-looper tasks (layout, listeners, earlier replies) run first, so the click
        // acts on a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(id).performClick();
    }

    @Test
    public void detailShowsTheGoodsItsDescriptionAndTheSellersGoodsPaged() throws IOException {
        // Seven more goods of the shop S01 (five in the seed) make a second page of two.
        for (int i = 0; i < 7; i++) {
            // Twelve goods of shop S01 in all: a first page of 10 and a second page of 2.
            server.addGoods("{\"num_iid\":\"69902" + i + "\",\"seller_id\":\"S01\",\"title\":\"同店好物" + i
                    + "\",\"images\":[\"g01.png\"],\"desc\":[],\"reserve_price\":10,\"coupon_value\":0,\"volume\":1,"
                    + "\"user_type\":\"1\",\"tk_rate\":5,\"tags\":[]}");
        }
        open("600101");
        // Two product images: the counter reads 1/2 and then 2/2 once the inner ViewPager of the
        // image banner moves on by one.
        assertEquals("1/2", shown(R.id.tv_scrollPage));
        ((ViewPager) detail.cb_goodsImage.getChildAt(0)).setCurrentItem(((ViewPager) detail.cb_goodsImage.getChildAt(0)).getCurrentItem() + 1);
        assertEquals("2/2", shown(R.id.tv_scrollPage));
        assertEquals("      春季新款碎花连衣裙女", shown(R.id.tv_content));
        assertEquals("券￥30", shown(R.id.tv_juan));
        assertEquals("99.00", shown(R.id.tv_saleJia));
        assertEquals("月销473", shown(R.id.tv_xiaoliang));
        assertEquals("淘宝价：129.00", shown(R.id.tv_shopJia));
        assertEquals("领券￥30", shown(R.id.tv_lingjuan));
        assertTrue(shown(R.id.tv_yongjin).startsWith("佣金￥"));

        // The description images, shown by ly_detail.
        MultiItemTypeAdapter<?> images = (MultiItemTypeAdapter<?>) detail.ry_bbimg.getAdapter();
        // The description images load in the background; each path is turned into a full URL under
        // the server's /web/image/.
        waitUntil(() -> images.getItemCount() == 2);
        assertEquals(Arrays.asList(server.getBaseUrl() + "/web/image/desc1.png", server.getBaseUrl() + "/web/image/desc2.png"),
                images.getDatas());
        // ly_detail toggles the image list: the first click shows it and the second hides it
        // again.
        click(R.id.ly_detail);
        assertEquals(View.VISIBLE, detail.ry_bbimg.getVisibility());
        click(R.id.ly_detail);
        assertEquals(View.GONE, detail.ry_bbimg.getVisibility());

        // The shop's goods below, 10 a page, the short second page ending it.
        com.jcodecraeer.xrecyclerview.XRecyclerView shop = detail.findViewById(R.id.ry_goodsDetail);
        // The list's adapter counts two positions beyond the goods (10 goods give 12), and
        // position 1 holds the first goods, which is this same item.
        waitUntil(() -> shop.getAdapter().getItemCount() == 12);
        assertEquals("      春季新款碎花连衣裙女", text(shown(shop, 1), R.id.tv_content));
        scrollToEnd(shop);
        waitUntil(() -> shop.getAdapter().getItemCount() == 14);
        // The second page was short, so scrolling to the end again must load nothing; settle lets
        // any stray request finish before the count is checked.
        scrollToEnd(shop);
        settle();
        assertEquals(14, shop.getAdapter().getItemCount());

        // Goods without a coupon offer to buy at once.
        open("600104");
        // Goods 600104 has no coupon value, so the coupon tag is hidden and the button offers an
        // immediate purchase.
        assertEquals("立即购买", shown(R.id.tv_lingjuan));
        assertEquals(View.GONE, detail.tv_juan.getVisibility());

        // A description with a text entry shows its images only.
        server.addGoods("{\"num_iid\":\"699030\",\"seller_id\":\"S09\",\"title\":\"纯棉T恤\",\"images\":[\"g01.png\"],"
                + "\"desc\":[\"<txt>纯棉面料</txt>\",\"desc3.png\"],\"reserve_price\":10,\"coupon_value\":0,\"volume\":1,"
                + "\"user_type\":\"1\",\"tk_rate\":5,\"tags\":[]}");
        // The entry wrapped in <txt> is left out of the image adapter, so one image remains of the
        // two description entries.
        open("699030");
        MultiItemTypeAdapter<?> text = (MultiItemTypeAdapter<?>) detail.ry_bbimg.getAdapter();
        waitUntil(() -> text.getItemCount() == 1);
        assertEquals(server.getBaseUrl() + "/web/image/desc3.png", text.getDatas().get(0));
    }

    @Test
    public void detailKeepsItsGoodsOnRotationAndAfterAnotherDetail() throws IOException {
        GoodsDetalActivity.homeInfo = NetUtils.getNetReq().goods("600101").execute().body().getData().get(0);
        ActivityController<GoodsDetalActivity> first = Robolectric.buildActivity(GoodsDetalActivity.class).setup();
        // recreate() stands for a rotation; the new instance must still show 600101.
        first.recreate();
        detail = first.get();
        assertEquals("      春季新款碎花连衣裙女", shown(R.id.tv_content));

        // Another goods of the shop opened from the list below, then back.
        com.jcodecraeer.xrecyclerview.XRecyclerView shop = detail.findViewById(R.id.ry_goodsDetail);
        waitUntil(() -> shop.getAdapter().getItemCount() > 3);
        // Clicking another goods of the shop (position 3) starts a second detail; the lifecycle
        // calls that follow replay the order Android uses when one activity opens over another and
        // is then closed.
        shown(shop, 3).performClick();
        first.pause();
        ActivityController<GoodsDetalActivity> second = Robolectric.buildActivity(GoodsDetalActivity.class, started()).setup();
        first.stop();
        second.pause();
        first.restart().start().resume();
        second.stop().destroy();
        // Back on the first screen, the coupon button must still open 600101's link even though a
        // detail for other goods was opened since.
        click(R.id.ly_lingjuan);
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The expected link is the server base URL with "http" replaced by "taobao", plus the
        // goods page path.
        assertEquals(server.getBaseUrl().replace("http", "taobao") + "/web/page/goods/600101",
                shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void favouritesAreSavedListedAndRemoved() throws IOException {
        // Favourites belong to a logged-in user.
        loginAs(DEMO_MOBILE, PASSWORD);
        for (String id : new String[]{"600102", "600105"}) {
            open(id);
            View heart = detail.findViewById(R.id.iv_favorite);
            // Settling first lets the favourite-state request answer, so the unselected heart is
            // the server's answer and not just the initial state.
            settle();
            assertFalse(heart.isSelected());
            click(R.id.ly_favorite);
            waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(heart.isSelected());
        }
        // 我的收藏 on the Mine tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ly_wode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_shoucang).performClick();
        Intent mine = started();
        assertEquals(ShouCangActivity.class.getName(), mine.getComponent().getClassName());
        ShouCangActivity list = Robolectric.buildActivity(ShouCangActivity.class, mine).setup().get();
        RecyclerView rows = list.findViewById(R.id.ry_shoucang);
        // Three rows after the two saves; row 1 is the goods 600102 saved first.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("      无痕纯棉内衣套装", text(shown(rows, 0), R.id.tv_content));
        assertEquals("      婴儿纯棉连体衣三件装", text(shown(rows, 1), R.id.tv_content));
        // The row click hands 600102 on through homeInfo, which the detail built next without an
        // intent then reads.
        shown(rows, 1).performClick();
        assertEquals(GoodsDetalActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("600102", GoodsDetalActivity.homeInfo.getNum_iid());

        // A new detail shows the heart set; a tap takes it off the list.
        detail = Robolectric.buildActivity(GoodsDetalActivity.class).setup().get();
        View heart = detail.findViewById(R.id.iv_favorite);
        // The heart turns selected only once the screen has fetched the saved state.
        waitUntil(heart::isSelected);
        click(R.id.ly_favorite);
        waitUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(heart.isSelected());
        ShouCangActivity again = Robolectric.buildActivity(ShouCangActivity.class).setup().get();
        RecyclerView left = again.findViewById(R.id.ry_shoucang);
        // A fresh list built after the removal shows one row fewer, and the first row stays the
        // same.
        waitUntil(() -> left.getAdapter().getItemCount() == 2);
        assertEquals("      无痕纯棉内衣套装", text(shown(left, 0), R.id.tv_content));
    }

    @Test
    public void couponButtonOpensTheLinkInTheTaobaoAppOrSaysNoneIsInstalled() throws IOException {
        // With activity checking on, starting an intent that nothing resolves fails inside the
        // app, so its not-installed toast shows and no activity is recorded as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open("600101");
        click(R.id.ly_lingjuan);
        waitUntil(() -> "未安装相应程序".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(detail).getNextStartedActivity());

        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("taobao");
        ComponentName taobao = new ComponentName("com.taobao.taobao", "com.taobao.Browser");
        // Registers an activity that handles VIEW links with the taobao scheme; the same click now
        // starts that VIEW intent with the goods link.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(taobao);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(taobao, filter);
        click(R.id.ly_lingjuan);
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(server.getBaseUrl().replace("http", "taobao") + "/web/page/goods/600101", open.getDataString());
    }
}
