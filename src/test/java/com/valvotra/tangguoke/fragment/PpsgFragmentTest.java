/*
 * Drives MainActivity's Brand tab (opened through ly_ppsg). It waits for the six-item hot row, two
 * brand sections and both banner pagers, taps a hot goods, and pages the sections. Then it opens
 * one section's JXMOREActivity and pages its goods across a server stop and restart, and finally
 * detaches and reattaches the tab so it reloads. rows() discounts the one header and the footer
 * the lists carry.
 */
package com.valvotra.tangguoke.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.GoodsTestCase;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.home.HomeInfo;
import com.valvotra.tangguoke.server.BackendServer;
import com.valvotra.tangguoke.ui.activity.goods.GoodsDetalActivity;
import com.valvotra.tangguoke.ui.activity.other.JXMOREActivity;
import com.valvotra.tangguoke.ui.activity.other.MainActivity;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** J10 the Brand tab: banners, the hot row, brand sections paged, and a section's "more" page paged. */
public class PpsgFragmentTest extends GoodsTestCase {

    /** Rows of a list with one header and the footer. */
    private static int rows(RecyclerView list) {
        // For example, an item count of 4 means 2 rows.
        return list.getAdapter().getItemCount() - 2;
    }

    @Test
    public void brandTabShowsBannersHotRowAndPagedSectionsWithTheirMorePages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ly_ppsg).performClick();
        PpsgFragment ppsg = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PpsgFragment) ppsg = (PpsgFragment) f;
        }
        // A final copy of the found fragment, which the lambdas can capture.
        PpsgFragment tab = ppsg;
        XRecyclerView sections = main.findViewById(R.id.ry_ppsg);
        // Each banner view's first child is a ViewPager, and the wait needs both pagers to have an
        // adapter as well as the lists to be filled.
        waitUntil(() -> tab.ry_pprm.getAdapter().getItemCount() == 6 && rows(sections) == 2
                && ((ViewPager) tab.mz_top.getChildAt(0)).getAdapter() != null
                && ((ViewPager) tab.cb_center.getChildAt(0)).getAdapter() != null);

        View hot = row(tab.ry_pprm.getAdapter(), tab.ry_pprm, 1);
        hot.performClick();
        assertEquals(GoodsDetalActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(text(hot, R.id.tv_content), GoodsDetalActivity.homeInfo.getTitle());

        // Position 0 is the header, so position 1 is the first section.
        assertEquals("精选女装", text(shown(sections, 1), R.id.tv_title));
        scrollToEnd(sections);
        // Sections page as 2, then 4, then a short last page making 5.
        waitUntil(() -> rows(sections) == 4);
        scrollToEnd(sections);
        waitUntil(() -> rows(sections) == 5);
        assertEquals("数码潮品", text(shown(sections, 5), R.id.tv_title));
        scrollToEnd(sections);
        settle();
        // A scroll past the last page adds nothing.
        assertEquals(5, rows(sections));

        // Position 2 is the second section; its "more" button opens that section's page.
        shown(sections, 2).findViewById(R.id.ly_more).performClick();
        Intent more = started();
        assertEquals(JXMOREActivity.class.getName(), more.getComponent().getClassName());
        // The section reaches JXMOREActivity through the static bannerInfo.
        assertEquals("母婴好物", JXMOREActivity.bannerInfo.getTitle());
        // The page is built from the very intent the tab started.
        JXMOREActivity page = Robolectric.buildActivity(JXMOREActivity.class, more).setup().get();
        assertEquals("母婴好物", text(page.findViewById(android.R.id.content), R.id.titleText));
        XRecyclerView goods = page.findViewById(R.id.ry_dianpu);
        assertEquals(3, JXMOREActivity.bannerInfo.getGoodsList().size());
        // The section's preview first, then the rest of its 6 goods in pages of 2, each goods once.
        waitUntil(() -> goods.getAdapter().getItemCount() == 6);
        // A page that fails to load is asked for again by the next scroll.
        int port = URI.create(server.getBaseUrl()).getPort();
        // Stopping the server makes the next page request fail.
        server.stop();
        scrollToEnd(goods);
        settle();
        // Restarted on the same port, so the server address already in the system property stays
        // valid; assigning the field lets the @After step stop this new server.
        server = BackendServer.start(port);
        scrollToEnd(goods);
        // The failed page is asked for again by this scroll and arrives.
        waitUntil(() -> goods.getAdapter().getItemCount() == 7);
        scrollToEnd(goods);
        settle();
        assertEquals(7, goods.getAdapter().getItemCount());
        List<String> ids = new ArrayList<>();
        // adapterHome is private to the page, so it is read by reflection. The ids step by 5, from
        // 600103 to 600128.
        for (HomeInfo g : ((com.zhy.adapter.recyclerview.CommonAdapter<HomeInfo>) ReflectionHelpers.getField(page, "adapterHome")).getDatas()) ids.add(g.getNum_iid());
        assertEquals(Arrays.asList("600103", "600108", "600113", "600118", "600123", "600128"), ids);

        // A new view of the tab starts again from the first page.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        // The list is looked up again, since reattaching gives the tab a new view.
        XRecyclerView again = main.findViewById(R.id.ry_ppsg);
        waitUntil(() -> rows(again) == 2);
        assertEquals("精选女装", text(shown(again, 1), R.id.tv_title));
    }
}
