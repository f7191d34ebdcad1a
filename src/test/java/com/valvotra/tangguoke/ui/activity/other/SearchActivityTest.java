package com.valvotra.tangguoke.ui.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valvotra.tangguoke.GoodsTestCase;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.home.HomeInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** J12 search: hot keywords, history kept in SQLite, button search, sort, coupon switch, paging, intent search. */
public class SearchActivityTest extends GoodsTestCase {

    private SearchActivity screen;

    private SearchActivity open(Intent intent) {
        screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitUntil(() -> screen.adapter_rm.getItemCount() > 0);
        return screen;
    }

    private void click(int id) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (HomeInfo g : screen.adapterGoods.getDatas()) titles.add(g.getTitle());
        return titles;
    }

    /** Eleven goods 测试水杯0..10: list price 20+i, sales 100-i, a coupon of 5 except on every third. */
    private void addCups() {
        for (int i = 0; i <= 10; i++) {
            server.addGoods("{\"num_iid\":\"6990" + (10 + i) + "\",\"seller_id\":\"S09\",\"title\":\"测试水杯" + i
                    + "\",\"images\":[\"g01.png\"],\"desc\":[],\"reserve_price\":" + (20 + i) + ",\"coupon_value\":"
                    + (i % 3 == 0 ? 0 : 5) + ",\"volume\":" + (100 - i) + ",\"user_type\":\"0\",\"tk_rate\":5,\"tags\":[]}");
        }
    }

    @Test
    public void searchesByHotKeywordButtonAndHistoryKeptAcrossRestarts() {
        addCups();
        open(new Intent());
        assertEquals("连衣裙", screen.adapter_rm.getDatas().get(0));
        click(R.id.tv_searchBt);
        assertEquals("搜索词不能为空", screen.et_search.getError().toString());
        assertEquals(View.VISIBLE, screen.ly_noInput.getVisibility());

        shown(screen.ry_rm, 0).performClick();
        waitUntil(() -> screen.adapterGoods.getItemCount() == 1);
        assertEquals(View.VISIBLE, screen.ly_input.getVisibility());
        assertEquals(Collections.singletonList("春季新款碎花连衣裙女"), titles());

        // A new screen shows the history from the database; the button searches the trimmed box.
        open(new Intent());
        assertEquals(Collections.singletonList("连衣裙"), screen.adapter_lishi.getDatas());
        screen.et_search.setText(" 水杯 ");
        click(R.id.tv_searchBt);
        waitUntil(() -> screen.adapterGoods.getItemCount() == 10);
        assertEquals("测试水杯0", titles().get(0));
        scrollToEnd(screen.ry_search);
        waitUntil(() -> screen.adapterGoods.getItemCount() == 11);
        scrollToEnd(screen.ry_search);
        settle();
        assertEquals(11, screen.adapterGoods.getItemCount());
        // The price sort goes by the price after the coupon.
        click(R.id.ly_juanhou);
        waitUntil(() -> screen.adapterGoods.getItemCount() == 10);
        assertEquals(Arrays.asList("测试水杯9", "测试水杯6"), titles().subList(0, 2));
        // A sort pages again after the end of the last list was reached.
        scrollToEnd(screen.ry_search);
        waitUntil(() -> screen.adapterGoods.getItemCount() == 11);
        click(R.id.ly_xiaoliang);
        waitUntil(() -> screen.adapterGoods.getItemCount() == 10);
        assertEquals(Arrays.asList("测试水杯0", "测试水杯1"), titles().subList(0, 2));
        // Coupon only: 7 of the 11 have one.
        click(R.id.my_swith);
        waitUntil(() -> screen.adapterGoods.getItemCount() == 7);
        assertEquals(Arrays.asList("测试水杯1", "测试水杯2", "测试水杯4"), titles().subList(0, 3));
        // In two columns a sort shows its first goods as soon as they arrive.
        click(R.id.ly_order);
        click(R.id.ly_juanhou);
        waitUntil(() -> screen.adapterGoods.getItemCount() == 7);
        settle();
        assertEquals("      " + titles().get(0),
                text(screen.ry_search.findViewHolderForAdapterPosition(0).itemView, R.id.tv_content));

        // Another restart: history in search order; an entry searches; the clear button empties it for good.
        open(new Intent());
        assertEquals(Arrays.asList("连衣裙", "水杯"), screen.adapter_lishi.getDatas());
        shown(screen.ry_lishi, 1).performClick();
        assertEquals("水杯", screen.et_search.getText().toString());
        waitUntil(() -> screen.adapterGoods.getItemCount() == 10);
        // A second keyword starts over at its own page 1.
        screen.et_search.setText("男士");
        click(R.id.tv_searchBt);
        waitUntil(() -> screen.adapterGoods.getItemCount() == 4);
        assertTrue(titles().contains("男士商务休闲衬衫长袖"));
        shown(screen.ry_lishi, 1).performClick();
        waitUntil(() -> screen.adapterGoods.getItemCount() == 10);
        assertEquals("测试水杯0", titles().get(0));
        click(R.id.tv_qingchu);
        assertEquals(0, screen.adapter_lishi.getItemCount());
        open(new Intent());
        assertEquals(0, screen.adapter_lishi.getItemCount());
    }

    @Test
    public void aSearchHandedInRunsAtOnceAndStaysOutOfHistory() {
        addCups();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("intentSearch", "男士")).setup();
        screen = controller.get();
        waitUntil(() -> screen.adapterGoods.getItemCount() == 4);
        assertEquals(View.GONE, screen.ly_noInput.getVisibility());
        assertEquals("男士", screen.et_search.getText().toString());
        assertTrue(titles().contains("男士商务休闲衬衫长袖"));
        assertEquals(0, screen.adapter_lishi.getItemCount());
        assertNull(screen.getIntent().getStringExtra("intentSearch"));
        // A sort empties the shown list at once, so a scroll before its reply meets no rows that are gone.
        click(R.id.ly_xiaoliang);
        screen.ry_search.scrollBy(0, 300);
        waitUntil(() -> screen.adapterGoods.getItemCount() == 4);

        // Another keyword handed in replaces the list, and its next page is of the same keyword.
        controller.newIntent(new Intent().putExtra("intentSearch", "水杯"));
        waitUntil(() -> screen.adapterGoods.getItemCount() == 10);
        assertEquals("测试水杯0", titles().get(0));
        scrollToEnd(screen.ry_search);
        waitUntil(() -> screen.adapterGoods.getItemCount() == 11);
        assertEquals("测试水杯10", titles().get(10));
    }
}
