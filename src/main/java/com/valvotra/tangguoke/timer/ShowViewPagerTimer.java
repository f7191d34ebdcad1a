package com.valvotra.tangguoke.timer;

import android.os.Handler;
import android.support.v4.view.ViewPager;

/**
 * 控制屏幕滚动
 */

public class ShowViewPagerTimer implements Runnable {

    private static final String TAG = "ShowViewPagerTimer";
    private int longChange;
    private int count = 0;

    private Handler handler = new Handler();
    private ViewPager viewPager;

    /**
     * @param longChange 轮播间隔时间
     */
    public ShowViewPagerTimer(ViewPager viewPager, int longChange) {
        this.viewPager = viewPager;
        this.longChange = longChange;
        // The page count is read once here; if the adapter's count changes later, setCount must be
        // called or the wrap-around uses the old value.
        count = viewPager.getAdapter().getCount();
    }

    public void start() {
        handler.postDelayed(this, longChange);
    }


    @Override
    public void run() {
        handler.removeCallbacks(this);

        // Advances one page and wraps to the first page after the last: with count 3, pages go 0,
        // 1, 2, 0.
        if ((viewPager.getCurrentItem() + 1) < count) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else {
            viewPager.setCurrentItem(0);
        }
        // Reschedules itself, so the loop keeps running until destroy() is called.
        handler.postDelayed(this, longChange);
    }


    public void destroy() {
        handler.removeCallbacks(this);
        // After this the handler is null, so calling start() again would throw.
        handler = null;
    }

    public int getLongChange() {
        return longChange;
    }

    public void setLongChange(int longChange) {
        this.longChange = longChange;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
