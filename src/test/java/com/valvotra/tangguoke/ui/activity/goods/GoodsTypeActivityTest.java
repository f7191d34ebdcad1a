/*
 * Opens GoodsTypeActivity with a title and type extra and checks its goods list against the test
 * server. The first test covers the first page of 10 and the next page up to 18, the order of each
 * sort control and of the popup's rows, and the toggle between a one-column list and a two-column
 * grid. It also checks that clicking a row hands the same goods object to the detail screen. The
 * second test checks that quick repeated sort taps and a new intent each leave only one fresh
 * first page.
 */
package com.valvotra.tangguoke.ui.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.valvotra.tangguoke.GoodsTestCase;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.home.HomeInfo;

import java.util.List;
import java.util.function.ToDoubleFunction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J8 a category or topic list: the server's order per sort control, the layout toggle, paging. */
public class GoodsTypeActivityTest extends GoodsTestCase {

    private GoodsTypeActivity screen;

    private void click(int id) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** Waits for a fresh first page and checks that it is in the given order. */
    private void assertSorted(ToDoubleFunction<HomeInfo> key, boolean descending, int count) {
        // Waiting on the count makes each check read a page that has fully arrived after the tap.
        waitUntil(() -> screen.adapterGoods.getItemCount() == count);
        List<HomeInfo> list = screen.adapterGoods.getDatas();
        for (int i = 1; i < list.size(); i++) {
            double a = key.applyAsDouble(list.get(i - 1)), b = key.applyAsDouble(list.get(i));
            // Each pair of neighbours must keep the direction: for descending, keys 99, 99, 80
            // pass but 80, 99 fails.
            assertTrue(list.get(i - 1).getTitle() + " before " + list.get(i).getTitle(), descending ? a >= b : a <= b);
        }
        // First and last keys must differ, because a page whose keys are all equal would pass the
        // pairwise check without showing any order.
        assertTrue(key.applyAsDouble(list.get(0)) != key.applyAsDouble(list.get(count - 1)));
    }

    @Test
    public void topicListSortsSwitchesLayoutAndPagesOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsTypeActivity.class)
                .putExtra("title", "今日推荐").putExtra("type", "DAILY_RECOMMEND");
        screen = Robolectric.buildActivity(GoodsTypeActivity.class, intent).setup().get();
        assertEquals("今日推荐", ((android.widget.TextView) screen.findViewById(R.id.titleText)).getText().toString());
        waitUntil(() -> screen.adapterGoods.getItemCount() == 10);
        assertEquals("春季新款碎花连衣裙女", screen.adapterGoods.getDatas().get(0).getTitle());
        scrollToEnd(screen.ry_data);
        // The second page brings 8 more, for 18 in all.
        waitUntil(() -> screen.adapterGoods.getItemCount() == 18);

        ToDoubleFunction<HomeInfo> price = g -> Double.parseDouble(g.getCoupon_after_price());
        // The first tap on ly_juanhou sorts the price after the coupon high to low, and the second
        // tap reverses it.
        click(R.id.ly_juanhou);
        assertSorted(price, true, 10);
        click(R.id.ly_juanhou);
        assertSorted(price, false, 10);
        click(R.id.ly_xiaoliang);
        assertSorted(g -> Double.parseDouble(g.getVolume()), true, 10);
        // After another column, the overall column opens the popup; its rows sort by coupon and commission.
        click(R.id.ly_zonghe);
        shown(popupList(R.id.ry_searchPop), 1).performClick();
        assertSorted(g -> Double.parseDouble(g.getCoupon_value()), true, 10);
        // Pending main-looper tasks run before the popup list is read again for the next row.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        shown(popupList(R.id.ry_searchPop), 4).performClick();
        ToDoubleFunction<HomeInfo> income = g -> Double.parseDouble(g.getEstimateIncome());
        assertSorted(income, false, 10);
        // Load-more keeps the chosen order.
        scrollToEnd(screen.ry_data);
        // After load-more all 18 goods, across both pages, are still in ascending income order.
        assertSorted(income, false, 18);

        // ly_order switches to the grid: cards come from adapterHome with two spans, while
        // adapterGoods still holds the goods and their order.
        click(R.id.ly_order);
        assertTrue(shown(screen.ry_data, 0).findViewById(R.id.iv_home) != null);
        assertEquals(2, ((GridLayoutManager) screen.ry_data.getLayoutManager()).getSpanCount());
        View card = row(screen.adapterHome, screen.ry_data, 0);
        assertTrue(text(card, R.id.tv_xiaoliang).startsWith("月销"));
        // A sort in the grid shows the new order at once.
        click(R.id.ly_xiaoliang);
        assertSorted(g -> Double.parseDouble(g.getVolume()), true, 10);
        // The grid's first card shows the first goods of the new order; trim drops the padding in
        // front of the shown title.
        assertEquals(screen.adapterGoods.getDatas().get(0).getTitle(), text(shown(screen.ry_data, 0), R.id.tv_content).trim());
        scrollToEnd(screen.ry_data);
        waitUntil(() -> screen.adapterGoods.getItemCount() == 18);
        click(R.id.ly_order);
        assertTrue(shown(screen.ry_data, 0).findViewById(R.id.iv_good) != null);
        assertEquals(1, ((GridLayoutManager) screen.ry_data.getLayoutManager()).getSpanCount());
        // Row 17 is the last of 18; assertSame proves that the very object, and not a copy,
        // reaches the detail through homeInfo.
        row(screen.adapterGoods, screen.ry_data, 17).performClick();
        assertEquals(GoodsDetalActivity.class.getName(), started().getComponent().getClassName());
        assertSame(screen.adapterGoods.getDatas().get(17), GoodsDetalActivity.homeInfo);
    }

    @Test
    public void aNewSortOrIntentShowsOnlyItsFirstPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsTypeActivity.class).putExtra("type", "DAILY_RECOMMEND");
        ActivityController<GoodsTypeActivity> controller = Robolectric.buildActivity(GoodsTypeActivity.class, intent).setup();
        screen = controller.get();
        waitUntil(() -> screen.adapterGoods.getItemCount() == 10);
        // click() idles first; the two taps that follow run without idling, so the three requests
        // overlap. Their directions are descending, ascending, descending, which is why descending
        // is expected.
        click(R.id.ly_juanhou);
        // A second and third tap before the replies come: only the last order is shown.
        screen.findViewById(R.id.ly_juanhou).performClick();
        screen.findViewById(R.id.ly_juanhou).performClick();
        assertSorted(g -> Double.parseDouble(g.getCoupon_after_price()), true, 10);
        settle();
        // Still 10 after settling, so no earlier reply was added to the page or replaced it.
        assertEquals(10, screen.adapterGoods.getItemCount());
        // A new intent with the same extras reloads from the default order: one page of 10 whose
        // first goods is the unsorted first.
        controller.newIntent(new Intent(intent));
        waitUntil(() -> screen.adapterGoods.getItemCount() > 0);
        settle();
        assertEquals(10, screen.adapterGoods.getItemCount());
        assertEquals("春季新款碎花连衣裙女", screen.adapterGoods.getDatas().get(0).getTitle());
    }
}
