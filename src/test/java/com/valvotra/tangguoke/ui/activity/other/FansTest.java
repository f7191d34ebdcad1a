/*
 * Opens FenSiActivity from the mine tab as the demo user and reads the views of the three
 * FensiFragment pages in its pager, each filled from the fan tree named in the class comment. It
 * then narrows all three pages to super members through the title dropdown and opens one fan's own
 * fans in YonghuActivity. Next it hands that screen a different fan's id. Along the way it checks
 * that a reused row drops a stale badge and a collapsed height. The helpers read a page's adapter,
 * its nicknames and a TextView's text. lay gives a list a fixed 480x800 size so its rows get
 * holders, and badge returns a row's level icon drawable.
 */
package com.valvotra.tangguoke.ui.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.fragment.viewpager.FensiFragment;
import com.valvotra.tangguoke.model.reqinfo.FensiInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J33 the fans, from the mine tab, of the demo user (tree 1 -> 2 -> 4, 2 -> 5, 1 -> 3 -> 7) with the member filter; J34 one fan's fans. */
public class FansTest extends AppTestCase {

    @SuppressWarnings("unchecked")
    private static CommonAdapter<FensiInfo.DataBean.FansBean> adapter(View page) {
        // The unchecked cast assumes the page's list uses a CommonAdapter of FansBean.
        return (CommonAdapter<FensiInfo.DataBean.FansBean>) ((RecyclerView) page.findViewById(R.id.ry_fensi)).getAdapter();
    }

    private static List<String> names(View page) {
        List<String> names = new ArrayList<>();
        for (FensiInfo.DataBean.FansBean fan : adapter(page).getDatas()) {
            names.add(fan.getNickName());
        }
        return names;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void fansTabsFilterAndAFansFans() {
        loginAs(DEMO_MOBILE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ly_wode).performClick();
        settle();
        main.findViewById(R.id.tv_fensi).performClick();
        Intent fensi = shadowOf(main).getNextStartedActivity();
        assertEquals(FenSiActivity.class.getName(), fensi.getComponent().getClassName());
        FenSiActivity activity = Robolectric.buildActivity(FenSiActivity.class, fensi).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_fensi);
        View[] pages = new View[3];
        for (int i = 0; i < 3; i++) {
            // getView must not be null here, so getItem has to return the fragments the pager
            // already shows rather than new ones.
            pages[i] = ((FensiFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i)).getView();
        }
        waitUntil(() -> adapter(pages[0]).getItemCount() == 5 && adapter(pages[1]).getItemCount() == 2
                && adapter(pages[2]).getItemCount() == 3);
        assertEquals("[小橙, 小青]", names(pages[1]).toString());
        assertEquals("[小蓝, 小紫, 小绿]", names(pages[2]).toString());
        assertEquals("普通会员：2位", text(pages[0], R.id.tv_nomal));
        assertEquals("超级会员：3位", text(pages[0], R.id.tv_super));

        // 超级会员 in the title's dropdown reloads all three tabs with the super members alone
        activity.findViewById(R.id.titleDetail).performClick();
        activity.popView.findViewById(R.id.tv_cjhy).performClick();
        assertEquals("超级会员", ((TextView) activity.findViewById(R.id.titleDetail)).getText().toString());
        // With the super filter the counts become 2, 1 and 1, and again 1 + 1 = 2 on page 0.
        waitUntil(() -> adapter(pages[0]).getItemCount() == 2 && adapter(pages[1]).getItemCount() == 1
                && adapter(pages[2]).getItemCount() == 1);
        assertEquals("[小橙, 小紫]", names(pages[0]).toString());
        assertEquals("[小紫]", names(pages[2]).toString());

        // 小橙 has fans of her own: her row shows the count and opens her list (J34)
        RecyclerView list = pages[1].findViewById(R.id.ry_fensi);
        // An exact 480x800 measure and layout creates the holders, since rows get views only once
        // laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Two fans under 小橙 match 2 -> 4 and 2 -> 5 in the tree.
        assertEquals("推荐2人>", text(row, R.id.tvTuijian));
        assertNotNull(((ImageView) row.findViewById(R.id.ivType)).getDrawable());
        assertEquals("138****0002 " + adapter(pages[1]).getDatas().get(0).getCreateDate(), text(row, R.id.tvNumberAndTime));
        row.performClick();
        // The row starts YonghuActivity through the application context, so the intent is read
        // from the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YonghuActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<YonghuActivity> controller = Robolectric.buildActivity(YonghuActivity.class, intent).setup();
        YonghuActivity yonghu = controller.get();
        RecyclerView fans = yonghu.findViewById(R.id.ry_yonghu);
        waitUntil(() -> fans.getAdapter().getItemCount() == 2);
        List<String> theirs = new ArrayList<>();
        for (FensiInfo.DataBean.FansBean fan : ((CommonAdapter<FensiInfo.DataBean.FansBean>) fans.getAdapter()).getDatas()) {
            theirs.add(fan.getNickName());
        }
        assertEquals("[小蓝, 小紫]", theirs.toString());
        // A normal member shows no badge.
        lay(fans);
        // Position 0 is 小蓝, a normal member, so no badge drawable is set.
        assertNull(badge(fans.findViewHolderForAdapterPosition(0)));
        // 小蓝 bound into the row that showed 小紫's badge shows none.
        RecyclerView.ViewHolder reused = fans.getAdapter().createViewHolder(fans, 0);
        fans.getAdapter().bindViewHolder(reused, 1);
        // Binding 小紫, who has a badge, and then 小蓝 into one holder checks that binding clears the
        // icon rather than only setting it.
        fans.getAdapter().bindViewHolder(reused, 0);
        assertNull(badge(reused));

        // Back to all members: 小蓝 takes the row that showed 小紫 on the third tab, without her badge.
        RecyclerView third = pages[2].findViewById(R.id.ry_fensi);
        // Laying the third page out before switching back gives it rows that held the filtered
        // list, so the rebinding is tested on used views.
        lay(third);
        activity.findViewById(R.id.titleDetail).performClick();
        activity.popView.findViewById(R.id.tv_qbhy).performClick();
        waitUntil(() -> adapter(pages[2]).getItemCount() == 3);
        lay(third);
        assertNull(badge(third.findViewHolderForAdapterPosition(0)));
        // A fan without a count collapses her row; the row then bound to a counted fan is shown again.
        adapter(pages[2]).getDatas().add(MyApplication.getGson().fromJson("{nickName:'小白',mobile:'13800000009',directFansCount:''}", FensiInfo.DataBean.FansBean.class));
        third.getAdapter().notifyDataSetChanged();
        reused = third.getAdapter().createViewHolder(third, 0);
        third.getAdapter().bindViewHolder(reused, 3);
        // Height 0 hides the row without a count; rebinding the same holder to position 0 must
        // restore WRAP_CONTENT.
        assertEquals(0, reused.itemView.getLayoutParams().height);
        third.getAdapter().bindViewHolder(reused, 0);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, reused.itemView.getLayoutParams().height);

        // Another fan handed in: the old rows leave the list at once, then 小青's one fan shows.
        controller.newIntent(new Intent().putExtra(YonghuActivity.INTENT_UID, "3"));
        lay(fans);
        // Right after the new intent, before the reply, the list shows no rows.
        assertEquals(0, fans.getChildCount());
        waitUntil(() -> fans.getAdapter().getItemCount() == 1);
        // User 3 has one fan, which matches 3 -> 7 in the tree.
        assertEquals("小绿", ((CommonAdapter<FensiInfo.DataBean.FansBean>) fans.getAdapter()).getDatas().get(0).getNickName());
    }

    private static void lay(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static Object badge(RecyclerView.ViewHolder row) {
        return ((ImageView) row.itemView.findViewById(R.id.ivType)).getDrawable();
    }
}
