/*
 * Opens the order screen from the Mine tab and checks its four tabs against seeded orders and
 * orders added by the test. Each tab's rows are read straight from its fragment's adapterOrder
 * through rows(), and row() scrolls a list before taking the view at a position. The test covers
 * pages of five up to the end footer, copying an order, opening its goods or getting the
 * removed-goods toast, and the month popup, whose choice on the first tab also filters the other
 * tabs.
 */
package com.valvotra.tangguoke.ui.activity.goods;

import static com.valvotra.tangguoke.ui.activity.other.EarningsTest.openFromMine;
import static com.valvotra.tangguoke.ui.activity.other.YongjinjiesuanActivityTest.pickMonth;
import static com.valvotra.tangguoke.ui.activity.other.YongjinjiesuanActivityTest.rows;
import static com.valvotra.tangguoke.ui.activity.other.YongjinjiesuanActivityTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.reqinfo.OrderInfo;
import com.valvotra.tangguoke.util.TimeUtil;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J29: the four order tabs, paged, filtered by the month wheel; copying and opening an order. */
public class OrderActivityTest extends AppTestCase {

    /** The seeded orders of the demo user by tab (全部, 已付款 12, 已结算 3, 已生效 13), as trade id ends. */
    static final List<Set<String>> SEEDED = Arrays.asList(null,
            new HashSet<>(Arrays.asList("077000", "077001", "077005", "077012")),
            new HashSet<>(Arrays.asList("077002", "077006", "077007", "077010", "077011", "077013", "088002")),
            new HashSet<>(Arrays.asList("077003", "077008")));
    /** Those created last month whatever today is, on the first page (all tabs) or the second (paid). */
    static final List<List<String>> LAST_MONTH = Arrays.asList(Arrays.<String>asList(),
            Arrays.asList("077005"), Arrays.asList("077006", "077007"), Arrays.asList("077008"));

    /**
     * Keeps each trade id from index 10 on, the form used in SEEDED and LAST_MONTH, so that sets
     * compare without the leading part.
     */
    static Set<String> ids(List<OrderInfo.DataBean> orders) {
        Set<String> set = new HashSet<>();
        for (OrderInfo.DataBean o : orders) set.add(o.getTrade_id().substring(10));
        return set;
    }

    /**
     * Scrolling to the end first makes the list lay out up to its last position, which can also
     * start a load-more.
     */
    static View row(XRecyclerView list, int position) {
        scrollToEnd(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tabsListTheirOrdersTheWheelFiltersAllFourAndRowsCopyAndOpen() {
        // An order on goods 999999; clicking its row later must give the removed-goods toast.
        String gone = server.addOrder(DEMO_MOBILE, "999999", "13", 10, 1, 0, null).substring(10);
        // Five more paid orders made last month: 9 paid orders in all, 6 of them last month.
        Set<String> paidIds = new HashSet<>(SEEDED.get(1));
        int day = LocalDate.now().getDayOfMonth();
        // Today's day of the month is passed for each of the five new paid orders; with the four
        // seeded paid orders that makes nine.
        for (int i = 0; i < 5; i++) paidIds.add(server.addOrder(DEMO_MOBILE, "600101", "12", 20, 2, day, null).substring(10));
        OrderActivity a = openFromMine(R.id.tv_order, OrderActivity.class);
        ViewPager pager = a.findViewById(R.id.vp_order);
        TabLayout tabs = a.findViewById(R.id.tab_Layout);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        XRecyclerView all = pages.getItem(0).getView().findViewById(R.id.ry_order);
        List<OrderInfo.DataBean> allRows = rows(pages.getItem(0), "adapterOrder");
        List<OrderInfo.DataBean> paid = rows(pages.getItem(1), "adapterOrder");
        XRecyclerView paidList = pages.getItem(1).getView().findViewById(R.id.ry_order);
        // Pages of five: the first load gives five on both tabs; one scroll brings all to 10 and
        // paid to its nine, the end.
        waitUntil(() -> allRows.size() == 5 && paid.size() == 5);
        scrollToEnd(all);
        scrollToEnd(paidList);
        waitUntil(() -> allRows.size() == 10 && paid.size() == 9);
        assertEquals(paidIds, ids(paid));
        scrollToEnd(paidList);
        // Position 9, just past the nine paid orders, holds the footer text saying there are no
        // more.
        waitUntil(() -> "没有更多了".equals(((TextView) row(paidList, 9)).getText().toString()));

        row(all, 0).findViewById(R.id.tv_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        Application app = RuntimeEnvironment.getApplication();
        row(all, 0).performClick();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(GoodsDetalActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(allRows.get(0).getNum_iid(), GoodsDetalActivity.homeInfo.getNum_iid());
        // Finds the row of the order on goods 999999 among the loaded rows.
        int goneAt = 0;
        while (!allRows.get(goneAt).getTrade_id().endsWith(gone)) goneAt++;
        row(all, goneAt).performClick();
        waitUntil(() -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));

        // The month is picked on the first tab; the other tabs show it when they are opened.
        a.findViewById(R.id.iv_right).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // A month without orders first empties the lists; then last month fills them.
        pickMonth(popup.getContentView().findViewById(R.id.wl_data), 2);
        waitUntil(() -> allRows.isEmpty() && paid.isEmpty());
        scrollToEnd(all);
        scrollToEnd(paidList);
        settle();
        assertEquals(1, all.getChildCount());
        // Wheel index 0 is last month; tv_sure confirms the choice.
        pickMonth(popup.getContentView().findViewById(R.id.wl_data), 0);
        popup.getContentView().findViewById(R.id.tv_sure).performClick();
        // The create-time prefix every order of last month must start with.
        String lastMonth = TimeUtil.getMonthAgo(new Date(), -1);
        for (int tab = 0; tab < 4; tab++) {
            tabs.getTabAt(tab).select();
            List<OrderInfo.DataBean> list = rows(pages.getItem(tab), "adapterOrder");
            if (tab == 1) {
                // The paid tab had reached its end; the month's second page still comes.
                waitUntil(() -> list.size() == 5);
                scrollToEnd(paidList);
                waitUntil(() -> list.size() == 6);
            }
            List<String> expected = LAST_MONTH.get(tab);
            // Waits until the tab shows the new month's list, including the ids LAST_MONTH expects
            // for it.
            waitUntil(() -> !list.isEmpty() && list.get(0).getCreate_time().startsWith(lastMonth) && ids(list).containsAll(expected));
            for (OrderInfo.DataBean o : list) assertTrue(o.getCreate_time(), o.getCreate_time().startsWith(lastMonth));
            // On every tab but the first, the ids must come from that tab's seeded set, or for
            // paid from the seeded and added ones.
            if (tab > 0) assertTrue((tab == 1 ? paidIds : SEEDED.get(tab)).containsAll(ids(list)));
        }
    }
}
