/*
 * Drives two timers on Robolectric's paused main looper, moving looper time forward in fixed steps
 * and checking the view after each step. The countdown test reads the button's text and enabled
 * state once per second until the original label returns. The pager test lets each 2000 ms period
 * advance the page, checks the wrap from the last page back to the first, and checks that
 * destroy() stops any further change.
 */
package com.valvotra.tangguoke.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J46: GetCode's countdown and restore, ShowViewPagerTimer advancing and wrapping. */
@RunWith(RobolectricTestRunner.class)
public class TimersTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up activity as the
     * views' context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Runs every main-looper task that falls due within ms of looper time, so tasks a timer posts
     * with a delay run exactly when their delay is crossed.
     */
    private static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void getCodeCountsDownThenRestoresTheButton() {
        TextView button = new TextView(activity);
        button.setText("获取验证码");
        new GetCode(3, button).start();
        // Runs what start() posted at once, so the first tick shows 3 before any time has passed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", button.getText().toString());
        assertFalse(button.isEnabled());
        pass(1000);
        assertEquals("2", button.getText().toString());
        pass(1000);
        assertEquals("1", button.getText().toString());
        assertFalse(button.isEnabled());
        // The third second ends the count: the button gets its own earlier label back and is
        // clickable again.
        pass(1000);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void pagerTimerAdvancesWrapsAndStops() {
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        ShowViewPagerTimer timer = new ShowViewPagerTimer(pager, 2000);
        timer.start();
        // At 1999 ms the first 2000 ms period has not ended, so the page is still 0; each later
        // 2000 ms step (totals 3999, 5999, 7999, 9999) crosses exactly one more tick.
        pass(1999);
        assertEquals(0, pager.getCurrentItem());
        // With a count of 3 the index runs 1, 2, wraps to 0, then 1.
        int[] pages = {1, 2, 0, 1};
        for (int page : pages) {
            pass(2000);
            assertEquals(page, pager.getCurrentItem());
        }
        // After destroy, 6000 ms covers three more periods, yet the page stays on 1.
        timer.destroy();
        pass(6000);
        assertEquals(1, pager.getCurrentItem());
    }
}
