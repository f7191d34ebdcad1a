/*
 * Holds the navigation helpers that other screen tests import, and checks the earnings screens
 * against the server's figures. openFromMine logs in, builds MainActivity, switches to the mine
 * tab, clicks the given row inside WodeFragment's view and hands over to start. start takes the
 * intent the activity last started, asserts its target class and builds that screen from it. The
 * tests then read the overview's figures after an added order, and carry a withdrawal from its
 * form to the first row of the paged record list.
 */
package com.valvotra.tangguoke.ui.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.fragment.WodeFragment;
import com.valvotra.tangguoke.model.TxjlInfo;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J27 earnings overview and J31 withdrawal with its records, opened from the mine tab. */
public class EarningsTest extends AppTestCase {

    /** Logs in as the demo user, taps the row of MainActivity's mine tab and starts the screen it opens. */
    public static <T extends Activity> T openFromMine(int row, Class<T> screen) {
        return openFromMine(DEMO_MOBILE, row, screen);
    }

    public static <T extends Activity> T openFromMine(String mobile, int row, Class<T> screen) {
        loginAs(mobile, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ly_wode).performClick();
        // Settling first lets the tab switch add WodeFragment and create its view before the loop
        // looks for the row.
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // If no WodeFragment is found, nothing is clicked, and start then fails because no
            // intent was started.
            if (f instanceof WodeFragment) f.getView().findViewById(row).performClick();
        }
        return start(main, screen);
    }

    /** Starts the screen that activity has just opened, checking that it is that screen. */
    public static <T extends Activity> T start(Activity activity, Class<T> screen) {
        // Reading the next started intent removes it from the queue, so each call checks the
        // following start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewShowsTheServersFiguresAndOpensItsScreens() {
        server.addOrder(DEMO_MOBILE, "600101", "3", 100, 10, 0, 0);
        ShouYiActivity a = openFromMine(R.id.tv_shouyi, ShouYiActivity.class);
        waitUntil(() -> text(a, R.id.tv_leiji).startsWith("累计结算收益"));
        // Settled 55.26 seeded + 10 added; withdrawn 34 (the failed 10 does not count).
        assertEquals("累计结算收益￥65.26", text(a, R.id.tv_leiji));
        // The balance is the settled total less the withdrawals: 65.26 - 34 = 31.26.
        assertEquals("￥31.26", text(a, R.id.tv_money));
        assertEquals("3", text(a, R.id.tv_fukuanbishu));
        assertEquals("￥22.08", text(a, R.id.tv_yuguyongjing));
        assertEquals("￥1.50", text(a, R.id.tv_fenxiangzhuan));
        assertEquals("1", text(a, R.id.tv_fukuanbishu2));
        assertEquals("￥21.49", text(a, R.id.tv_yuguyongjing2));
        assertEquals("￥21.49", text(a, R.id.tv_yugushouru));

        a.findViewById(R.id.ly_yjjsmx).performClick();
        assertEquals(YongjinjiesuanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Settling between taps runs the screen's pending work before the next click, as
        // AccountSettingsTest's @After explains for re-enabled clicks.
        settle();
        a.findViewById(R.id.ly_txjl).performClick();
        assertEquals(TxjlActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        settle();
        a.findViewById(R.id.tv_tixian).performClick();
        assertEquals(TixianActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawalUpToTheBalanceIsListedAndMoreIsRefused() {
        ShouYiActivity shouYi = openFromMine(R.id.tv_shouyi, ShouYiActivity.class);
        shouYi.findViewById(R.id.tv_tixian).performClick();
        TixianActivity tixian = start(shouYi, TixianActivity.class);
        waitUntil(() -> !text(tixian, R.id.tv_zfb).isEmpty() && !text(tixian, R.id.tv_money).equals("￥0"));
        // Without the order the other test adds, the balance is 55.26 - 34 = 21.26.
        assertEquals("￥21.26", text(tixian, R.id.tv_money));
        assertEquals("zhangsan@alipay.example", text(tixian, R.id.tv_zfb));

        EditText amount = tixian.findViewById(R.id.et_money);
        // One cent over the balance is refused and the screen stays open; the exact balance is
        // then accepted.
        amount.setText("21.27");
        tixian.findViewById(R.id.tv_tixian).performClick();
        waitUntil(() -> "提现金额超过可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!tixian.isFinishing());
        amount.setText("21.26");
        tixian.findViewById(R.id.tv_tixian).performClick();
        waitUntil(tixian::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        shouYi.findViewById(R.id.ly_txjl).performClick();
        TxjlActivity txjl = start(shouYi, TxjlActivity.class);
        XRecyclerView list = txjl.findViewById(R.id.ry_txjl);
        List<TxjlInfo.DataBean> rows = txjl.adapterTxjl.getDatas();
        waitUntil(() -> rows.size() == 5);
        list.scrollToPosition(5);
        list.measure(0, 0);
        // A tall layout puts every row on screen, so reporting the idle scroll state lets
        // XRecyclerView ask for the next page, which brings the count from 5 to 7.
        list.layout(0, 0, 480, 4000);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> rows.size() == 7);
        list.scrollToPosition(1);
        list.layout(0, 0, 480, 4000);
        // Scrolling back and laying out again gives position 0 a view holder to read.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("提交待处理", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
        // The newest record, the withdrawal just made, is listed first and is still pending.
        assertEquals("+￥21.26", ((TextView) first.itemView.findViewById(R.id.tv_jine)).getText().toString());
        String number = rows.get(0).getOrder_id();
        assertEquals("订单号：" + number, ((TextView) first.itemView.findViewById(R.id.tv_orderNum)).getText().toString());
        assertTrue(((TextView) first.itemView.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d .*"));
        first.itemView.findViewById(R.id.tv_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the record's order id, as listed in the row, on the clipboard.
        assertEquals(number, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
