/*
 * Drives the Discover tab of MainActivity (opened through ly_tgk) against the seeded backend. It
 * checks the four topic titles, pages the first topic's articles by scrolling, taps an article's
 * goods and its share button, shares an article with images through the system chooser, and loads
 * the fourth topic. topic() switches the ViewPager and then finds, among FaxianJincaiFragment's
 * child fragments, the one whose "page" argument matches. Rows are read through the GoodsTestCase
 * helpers, and each wait idles the main looper until replies land.
 */
package com.valvotra.tangguoke.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvotra.tangguoke.GoodsTestCase;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.ui.activity.goods.GoodsDetalActivity;
import com.valvotra.tangguoke.ui.activity.other.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J11 the Discover tab: four topics paged, an article's goods, sharing an article. */
public class FaxianTest extends GoodsTestCase {

    /**
     * Set at the start of the test; topic() reads it, so it can only run after the activity is set
     * up.
     */
    private MainActivity main;

    /** The article list of the topic page (0-3) of the Discover tab. */
    private RecyclerView topic(int page) {
        ViewPager pager = main.findViewById(R.id.vp_fxjc);
        // settle lets the selected page's fragment be created and its first request answered
        // before the search below.
        pager.setCurrentItem(page);
        settle();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FaxianJincaiFragment) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    // Page fragments are told apart by their int "page" argument, not by their
                    // order in the manager.
                    if (f.getArguments().getInt("page") == page) return f.getView().findViewById(R.id.ry_tgk);
                }
            }
        }
        // Reached when no child fragment carries the asked page.
        throw new AssertionError("no page " + page);
    }

    private static int rows(RecyclerView list) {
        // For example, an item count of 4 means 3 article rows.
        return list.getAdapter().getItemCount() - 1; // less the footer
    }

    @Test
    public void topicsPageTheirArticlesWhoseGoodsAndShareWork() {
        // Granted before the activity starts, so the share steps run with storage write
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ly_tgk).performClick();
        TabLayout tabs = main.findViewById(R.id.tab_Layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("每日爆款", "趣分享", "宣传素材", "糖果学院"), names);

        RecyclerView hot = topic(0);
        // Articles come three a page: 3, then 6 after one scroll, then a short last page making 7.
        waitUntil(() -> rows(hot) == 3);
        assertEquals("今日爆款第2期", text(shown(hot, 1), R.id.tv_title));
        scrollToEnd((com.jcodecraeer.xrecyclerview.XRecyclerView) hot);
        waitUntil(() -> rows(hot) == 6);
        scrollToEnd((com.jcodecraeer.xrecyclerview.XRecyclerView) hot);
        waitUntil(() -> rows(hot) == 7);
        assertEquals("今日爆款第7期", text(shown(hot, 6), R.id.tv_title));

        // The first article's goods: a sold-out one says so, the other opens its detail.
        View article = shown(hot, 0);
        // Each article holds its own nested list of goods.
        RecyclerView goods = article.findViewById(R.id.ry_tgk_img);
        assertEquals(2, goods.getAdapter().getItemCount());
        row(goods.getAdapter(), goods, 0).performClick();
        // "已售罄" is the sold-out toast; no screen is started for that goods.
        assertEquals("已售罄", ShadowToast.getTextOfLatestToast());
        row(goods.getAdapter(), goods, 1).performClick();
        assertEquals(GoodsDetalActivity.class.getName(), started().getComponent().getClassName());
        // The detail screen receives its goods through the static homeInfo, not through the
        // intent.
        assertEquals("600101", GoodsDetalActivity.homeInfo.getNum_iid());

        // An article without images shares its page as a link, with its image as the thumbnail.
        article.findViewById(R.id.tv_shareNum).performClick();
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        String base = server.getBaseUrl() + "/web/";
        // sharedContent passes over any other started screens to the chooser's inner intent; its
        // text is the title, a space, and the article's page link.
        assertEquals("今日爆款第1期 " + base + "page/article/a1", sharedContent().getStringExtra(Intent.EXTRA_TEXT));

        // An article with images hands them to the system share sheet.
        RecyclerView share = topic(1);
        waitUntil(() -> rows(share) == 3);
        assertEquals("趣分享：好物心得1", text(shown(share, 0), R.id.tv_title));
        shown(share, 0).findViewById(R.id.tv_shareNum).performClick();
        // peek leaves the intent in place, so started() below still receives the chooser.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("指尖糖果", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> images = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Both of the article's images go in the send intent's EXTRA_STREAM.
        assertEquals(2, images.size());

        // Page 2 is skipped; the last topic is checked only for its first page.
        RecyclerView teach = topic(3);
        waitUntil(() -> rows(teach) == 3);
        assertEquals("糖果学院第1课", text(shown(teach, 0), R.id.tv_title));
    }
}
