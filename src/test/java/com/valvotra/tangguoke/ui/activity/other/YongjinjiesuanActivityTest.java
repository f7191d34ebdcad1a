/*
 * Drives the settled-commission screen end to end against the test backend: it seeds orders, opens
 * the screen from the earnings page and reads both pager tabs through their adapters. The static
 * helpers force layout and scroll events and drive the month-picker wheel, because the lists only
 * load, page and bind under those conditions. One test pages through settled months, then filters
 * both tabs by month. The other stops the server so that a page request fails.
 */
package com.valvotra.tangguoke.ui.activity.other;

import static com.valvotra.tangguoke.ui.activity.other.EarningsTest.openFromMine;
import static com.valvotra.tangguoke.ui.activity.other.EarningsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.JieSuanInfo;
import com.valvotra.tangguoke.model.reqinfo.WeiQuanInfo;
import com.valvotra.tangguoke.util.TimeUtil;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** J28: settled commissions by month and rights-protection orders, paged, filtered by the month wheel. */
public class YongjinjiesuanActivityTest extends AppTestCase {

    /** The rows of a pager fragment's list, read from its adapter. */
    public static <T> List<T> rows(Object fragment, String adapterField) {
        // Reads the adapter field by reflection. The returned list is the adapter's own data list,
        // so callers can keep it and poll it while pages load.
        return ((com.zhy.adapter.recyclerview.CommonAdapter<T>) ReflectionHelpers.getField(fragment, adapterField)).getDatas();
    }

    /** Lays the list out tall and stops a scroll at its end, which asks for the next page. */
    public static void scrollToEnd(XRecyclerView list) {
        // The fixed 480x8000 size makes the list lay out its rows and report itself as scrolled to
        // its end, so the idle scroll state then triggers the load-more request.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Lifts a finger from the month wheel resting on a row (0 last month, 2 next month), as a user's drag ends. */
    public static void pickMonth(View wheel, int row) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The wheel's private row height sets the scroll offset. For example, row 2 with a height
        // of h rests at 2h.
        int y = row * (int) ReflectionHelpers.getField(wheel, "itemHeight");
        wheel.scrollTo(0, y);
        assertEquals(y, wheel.getScrollY());
        long now = SystemClock.uptimeMillis();
        // An up event with no preceding down is enough to end the drag. The 200 ms idle afterwards
        // lets the wheel settle and deliver the picked month.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Counts orders across all month groups, since a group holds many orders and the pages are
     * checked by order count.
     */
    static int orderCount(List<JieSuanInfo> groups) {
        int n = 0;
        for (JieSuanInfo g : groups) n += g.getOrders().size();
        return n;
    }

    @Test
    public void monthsSplitAcrossPagesMergeAndTheWheelFiltersBothTabs() {
        // Six orders settled now (5 added, 1 seeded) fill page 1 and start page 2: one month, two pages.
        for (int i = 0; i < 5; i++) server.addOrder(DEMO_MOBILE, "600101", "3", 20, 2, 0, 0);
        // Passes today's day of month for both day arguments, so this order settles now like the
        // five before it.
        int day = LocalDate.now().getDayOfMonth();
        server.addOrder(DEMO_MOBILE, "600108", "3", 30, 3, day, day);
        // Order type "23" becomes a rights-protection row, and the test later finds it by its
        // returned trade id.
        String refund = server.addOrder(DEMO_MOBILE, "600108", "23", 50, 3, 0, 0);
        ShouYiActivity shouYi = openFromMine(R.id.tv_shouyi, ShouYiActivity.class);
        shouYi.findViewById(R.id.ly_yjjsmx).performClick();
        YongjinjiesuanActivity a = start(shouYi, YongjinjiesuanActivity.class);
        Object settledTab = a.adapterJieSuanViewPager.getItem(0), rightsTab = a.adapterJieSuanViewPager.getItem(1);
        XRecyclerView settledList = ((android.support.v4.app.Fragment) settledTab).getView().findViewById(R.id.ry_jiesuanPage);
        XRecyclerView rightsList = ((android.support.v4.app.Fragment) rightsTab).getView().findViewById(R.id.ry_jiesuanPage);
        List<JieSuanInfo> groups = rows(settledTab, "adapterJiesuan");
        List<WeiQuanInfo.DataBean> rights = rows(rightsTab, "adapterWeiQuan");

        // The rights tab starts with three rows.
        waitUntil(() -> groups.size() > 0 && rights.size() == 3);
        // With five orders a page, the expected counts are 10 after page 2 and 15 after page 3.
        // Math.min caps the second at 13, the total settled orders available.
        for (int page = 2; page <= 3; page++) {
            scrollToEnd(settledList);
            int expected = page * 5;
            waitUntil(() -> orderCount(groups) == Math.min(expected, 13));
        }
        String thisMonth = TimeUtil.getMonthAgo(new Date(), 0), lastMonth = TimeUtil.getMonthAgo(new Date(), -1);
        Set<String> months = new HashSet<>();
        // Adding a month twice fails, so a month split across two pages must have been merged into
        // one group.
        for (JieSuanInfo g : groups) assertTrue(g.getMonth(), months.add(g.getMonth()));
        assertEquals(thisMonth, groups.get(0).getMonth());
        // All six orders settled now must sit in the first group, which is this month.
        assertTrue(groups.get(0).getOrders().size() >= 6);

        // Forces a layout so that view holders exist for the first card.
        scrollToEnd(settledList);
        RecyclerView.ViewHolder card = settledList.findViewHolderForAdapterPosition(0);
        assertEquals(thisMonth, ((TextView) card.itemView.findViewById(R.id.tv_mouth)).getText().toString());
        double sum = 0;
        for (JieSuanInfo.JieSuanDetail o : groups.get(0).getOrders()) sum += Double.parseDouble(o.getCurrentIncome());
        // The card total is the sum of its orders' incomes, formatted with two decimals in the
        // root locale. For example, 5×2 + 3 gives ￥13.00 when those orders hold incomes 2, 2, 2,
        // 2, 2 and 3.
        assertEquals(String.format(java.util.Locale.ROOT, "￥%.2f", sum), ((TextView) card.itemView.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(groups.get(0).getOrders().size(), ((RecyclerView) card.itemView.findViewById(R.id.ry_jiesuan)).getAdapter().getItemCount());
        // The rights tab shows its rows without a layout being forced.
        RecyclerView.ViewHolder row = rightsList.findViewHolderForAdapterPosition(0);
        assertEquals("维权订单" + refund, ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        // The refund row shows its amount negated.
        assertEquals("-￥3.00", ((TextView) row.itemView.findViewById(R.id.tv_price)).getText().toString());
        assertTrue(((TextView) row.itemView.findViewById(R.id.tv_time)).getText().toString().startsWith("处理时间："));
        row.itemView.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(refund, clip.getPrimaryClip().getItemAt(0).getText().toString());

        a.findViewById(R.id.iv_data).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A month without orders empties both lists, and a month with orders fills them again.
        pickMonth(popup.getContentView().findViewById(R.id.wl_data), 2);
        waitUntil(() -> groups.isEmpty() && rights.isEmpty());
        // Only one child view remains in the emptied rights list.
        assertEquals(1, rightsList.getChildCount());
        scrollToEnd(rightsList);
        pickMonth(popup.getContentView().findViewById(R.id.wl_data), 0);
        // Row 0 is last month. The rights tab must reload with different orders, because the
        // refund created now cannot be first.
        waitUntil(() -> !groups.isEmpty() && groups.get(0).getMonth().equals(lastMonth)
                && !rights.isEmpty() && !refund.equals(rights.get(0).getTrade_id()));
        scrollToEnd(rightsList);
        // substring(4) strips the four-character title prefix, leaving the trade id.
        assertEquals(rights.get(0).getTrade_id(), ((TextView) rightsList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString().substring(4));
        for (JieSuanInfo g : groups) assertEquals(lastMonth, g.getMonth());
        assertEquals("2026000000077009", rights.get(rights.size() - 1).getTrade_id());
        // The confirm button closes the popup.
        popup.getContentView().findViewById(R.id.tv_sure).performClick();
        assertTrue(!popup.isShowing());
    }

    @Test
    public void aSettledPageThatFailsEndsTheLoading() {
        ShouYiActivity shouYi = openFromMine(R.id.tv_shouyi, ShouYiActivity.class);
        shouYi.findViewById(R.id.ly_yjjsmx).performClick();
        YongjinjiesuanActivity a = start(shouYi, YongjinjiesuanActivity.class);
        Object settledTab = a.adapterJieSuanViewPager.getItem(0);
        XRecyclerView settledList = ((android.support.v4.app.Fragment) settledTab).getView().findViewById(R.id.ry_jiesuanPage);
        List<JieSuanInfo> groups = rows(settledTab, "adapterJiesuan");
        waitUntil(() -> groups.size() > 0);
        // With the server stopped, the next page request fails.
        server.stop();
        scrollToEnd(settledList);
        // The footer is the list's last child, read before the wait so that the same view is
        // checked while the failure arrives.
        TextView footer = (TextView) settledList.getChildAt(settledList.getChildCount() - 1);
        waitUntil(() -> "没有更多了".equals(footer.getText().toString()) && footer.getVisibility() == View.VISIBLE);
    }
}
