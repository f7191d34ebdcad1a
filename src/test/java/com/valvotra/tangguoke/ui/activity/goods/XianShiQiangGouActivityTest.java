/*
 * Builds the flash-sale screen, waits for its first page of five goods, reads every row of the
 * time strip and checks the first goods row's texts. It then scrolls the goods list to its end
 * twice: the first scroll appends a second page, and the second finds nothing more. Last, it taps
 * a goods row and checks the detail screen that tap leads to.
 */
package com.valvotra.tangguoke.ui.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valvotra.tangguoke.GoodsTestCase;
import com.valvotra.tangguoke.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J9 the flash sale: time slots, goods paged from 0, a goods opening its own detail. */
public class XianShiQiangGouActivityTest extends GoodsTestCase {

    @Test
    public void flashSaleListsSlotsAndGoodsAndOpensTheTappedGoods() {
        XianShiQiangGouActivity screen = Robolectric.buildActivity(XianShiQiangGouActivity.class).setup().get();
        waitUntil(() -> screen.adapterXSQG.getItemCount() == 5);
        List<String> times = new ArrayList<>();
        for (int i = 0; i < screen.adapterTime.getItemCount(); i++) {
            View slot = row(screen.adapterTime, screen.ry_time, i);
            times.add(text(slot, R.id.tv_time));
            // Any of the three status labels is accepted, so the check does not tie a slot to one
            // fixed state.
            assertTrue(Arrays.asList("已开抢", "即将开始", "疯抢中").contains(text(slot, R.id.tv_text)));
        }
        assertEquals(Arrays.asList("08:00", "10:00", "12:00", "15:00", "20:00"), times);
        View first = row(screen.adapterXSQG, screen.ry_xsqg, 0);
        assertEquals("      春季新款碎花连衣裙女", text(first, R.id.tv_content));
        assertEquals("已抢97", text(first, R.id.tv_jinduView));
        assertEquals("淘宝价：129.00", text(first, R.id.tv_shopJia));

        // Page 1 brings the last 3 goods (the strip gets no slot twice); page 2 is past the end.
        scrollToEnd(screen.ry_xsqg);
        // Five rows plus the second page's three make eight, and the slot strip must still hold
        // five.
        waitUntil(() -> screen.adapterXSQG.getItemCount() == 8);
        assertEquals(5, screen.adapterTime.getItemCount());
        assertEquals("家用多功能收纳盒", screen.adapterXSQG.getDatas().get(7).getTitle());
        scrollToEnd(screen.ry_xsqg);
        settle();
        // Past the last page the count stays at eight.
        assertEquals(8, screen.adapterXSQG.getItemCount());

        row(screen.adapterXSQG, screen.ry_xsqg, 6).performClick();
        assertEquals(GoodsDetalActivity.class.getName(), started().getComponent().getClassName());
        // The detail screen is built without the recorded intent, yet it must show the tapped
        // row's title with the same six-space prefix.
        GoodsDetalActivity detail = Robolectric.buildActivity(GoodsDetalActivity.class).setup().get();
        assertEquals("      " + screen.adapterXSQG.getDatas().get(6).getTitle(), detail.tv_content.getText().toString());
        assertEquals("1/2", detail.tv_scrollPage.getText().toString());
    }
}
