/*
 * Drives the Home tab of MainActivity against the seeded backend. It waits for the first ten
 * recommended goods and three banner children, checks one card's texts and tap, then adds a goods
 * item to the server and pages to the end by scrolling. Next come the function tiles, promo images
 * and search bar, then a detach and attach that must reload the first page, and last a pause that
 * must clear the top bar's alpha. HomeFragment's fields are read directly.
 */
package com.valvotra.tangguoke.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.valvotra.tangguoke.GoodsTestCase;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.home.HomeInfo;
import com.valvotra.tangguoke.ui.activity.other.MainActivity;
import com.valvotra.tangguoke.ui.activity.goods.GoodsDetalActivity;
import com.valvotra.tangguoke.ui.activity.goods.GoodsTypeActivity;
import com.valvotra.tangguoke.ui.activity.goods.XianShiQiangGouActivity;
import com.valvotra.tangguoke.ui.activity.other.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J6 the Home tab (its banners' taps, J7, are in ViewUtilTest). */
public class HomeFragmentTest extends GoodsTestCase {

    /**
     * Scans the fragment manager for the Home fragment; fails the test if there is none.
     */
    private HomeFragment home(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void homeShowsBannersTilesAndPagesTheRecommendedGoods() {
        // The controller is kept so the activity can be paused at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = home(controller.get());
        // Waits for both goods and banners, so no check runs on a half-filled screen.
        waitUntil(() -> home.adapterHome.getItemCount() == 10 && home.ly_cb_zsq.getChildCount() == 3);
        View card = row(home.adapterHome, home.ry_home, 0);
        assertEquals("      春季新款碎花连衣裙女", text(card, R.id.tv_content));
        assertEquals("淘宝价：￥129.00", text(card, R.id.tv_shopJia));
        // The sale price is the listed price less the coupon: 129.00 - 30 = 99.00.
        assertEquals("券￥30", text(card, R.id.tv_juan));
        assertEquals("￥99.00", text(card, R.id.tv_saleJia));
        assertEquals("月销473", text(card, R.id.tv_xiaoliang));
        card.performClick();
        assertEquals(GoodsDetalActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("600101", GoodsDetalActivity.homeInfo.getNum_iid());

        // Scrolling to the end loads 10 more a page; the seed's 30 goods and one added make a short 4th page.
        server.addGoods("{\"num_iid\":\"699001\",\"seller_id\":\"S09\",\"title\":\"测试加购收纳盒\",\"images\":[\"g01.png\"],"
                + "\"desc\":[],\"reserve_price\":20,\"coupon_value\":0,\"volume\":1,\"user_type\":\"1\",\"tk_rate\":5,\"tags\":[]}");
        // n runs 20, 30, then 31 (after 30 the step jumps to 31, and after 31 it goes to 41 and
        // ends): three scrolls taking the list from 10 to 31.
        for (int n = 20; n <= 31; n = n == 30 ? 31 : n + 10) {
            scrollToEnd(home.ry_home);
            // A final copy of n, which the lambda can capture.
            int count = n;
            waitUntil(() -> home.adapterHome.getItemCount() == count);
        }
        HomeInfo last = home.adapterHome.getDatas().get(30);
        assertEquals("测试加购收纳盒", last.getTitle());
        // The added goods, with user_type "1", is labelled 天猫价, while the first seeded card shows
        // 淘宝价.
        assertEquals("天猫价：￥20.00", text(row(home.adapterHome, home.ry_home, 30), R.id.tv_shopJia));
        scrollToEnd(home.ry_home);
        // Nothing changes to wait on, so settle idles for a while before checking that the count
        // stayed at 31.
        settle();
        assertEquals(31, home.adapterHome.getItemCount());

        // Tiles, promo images and the search bar.
        assertEquals(10, home.ry_homeFuc.getAdapter().getItemCount());
        // Tile 9 is the last of the ten.
        row(home.ry_homeFuc.getAdapter(), home.ry_homeFuc, 9).performClick();
        Intent tile = started();
        assertEquals(GoodsTypeActivity.class.getName(), tile.getComponent().getClassName());
        assertEquals("其它", tile.getStringExtra("title"));
        assertEquals("OTHERS", tile.getStringExtra("type"));
        home.iv_tuijian4.performClick();
        Intent promo = started();
        assertEquals("9块9包邮", promo.getStringExtra("title"));
        assertEquals("NINE_POINT_NINE", promo.getStringExtra("type"));
        home.iv_tuijian2.performClick();
        assertEquals(XianShiQiangGouActivity.class.getName(), started().getComponent().getClassName());
        home.searchLayout.performClick();
        Intent search = started();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Opened from the bar, search gets no preset text.
        assertNull(search.getStringExtra("intentSearch"));

        // A new view of Home starts again from the first page.
        controller.get().getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        // Reattaching rebuilds Home's view, which must load from page one again.
        controller.get().getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        waitUntil(() -> home.adapterHome.getItemCount() == 10);
        assertEquals("600101", home.adapterHome.getDatas().get(0).getNum_iid());

        // Pausing Home clears its top bar, and only its own: other headers share the colour.
        controller.pause();
        assertEquals(0, home.ly_homeTop.getBackground().getAlpha());
        // A freshly loaded home_title drawable still has alpha 255, so the pause changed only
        // Home's own background.
        assertEquals(255, ((ColorDrawable) controller.get().getDrawable(R.color.home_title)).getAlpha());
    }
}
