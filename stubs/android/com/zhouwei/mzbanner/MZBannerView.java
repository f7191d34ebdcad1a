// Stand-in for the MZBannerView library (not served by any registry): a looping ViewPager banner
// with one page per data item, built by the caller's holders, with dots for the pages. Clicks
// and page changes report the data index 0..n-1. The library's enlarged middle page is left out.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends RelativeLayout {
    /** Copies of the data set laid end to end so the pager can be swiped on in both directions. */
    private static final int LOOPS = 1000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final List<ViewPager.OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();
    private List<T> mDatas = new ArrayList<>();
    private MZHolderCreator mHolderCreator;
    private BannerPageClickListener mBannerPageClickListener;

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        // The attributes go only to RelativeLayout, so banner options that the library reads from
        // XML, such as canLoop and open_mz_mode, have no effect here.
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(mIndicatorContainer, indicatorParams);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mDatas.isEmpty()) {
                    return;
                }
                for (ViewPager.OnPageChangeListener listener : mOnPageChangeListeners) {
                    listener.onPageScrolled(position % mDatas.size(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mDatas.isEmpty()) {
                    return;
                }
                int realPosition = position % mDatas.size();
                for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
                    mIndicatorContainer.getChildAt(i).setSelected(i == realPosition);
                }
                for (ViewPager.OnPageChangeListener listener : mOnPageChangeListeners) {
                    listener.onPageSelected(realPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener listener : mOnPageChangeListeners) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        mDatas = datas;
        mHolderCreator = mzHolderCreator;
        mIndicatorContainer.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            // The dots are plain drawn ovals, half-transparent white when off and white when on,
            // in place of the library's indicator drawables.
            GradientDrawable off = new GradientDrawable();
            off.setShape(GradientDrawable.OVAL);
            off.setColor(Color.argb(128, 255, 255, 255));
            GradientDrawable on = new GradientDrawable();
            on.setShape(GradientDrawable.OVAL);
            on.setColor(Color.WHITE);
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_selected}, on);
            states.addState(new int[0], off);
            View dot = new View(getContext());
            dot.setBackground(states);
            dot.setSelected(i == 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mIndicatorContainer.addView(dot, params);
        }
        mViewPager.setAdapter(new MZPagerAdapter());
        // No timer moves the pages after this, whereas the library's banner turns them by itself
        // once start() is called.
        mViewPager.setCurrentItem(mDatas.size() > 1 ? mDatas.size() * (LOOPS / 2) : 0, false);
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        mBannerPageClickListener = bannerPageClickListener;
    }

    public void addPageChangeLisnter(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListeners.add(onPageChangeListener);
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private class MZPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size() > 1 ? mDatas.size() * LOOPS : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = position % mDatas.size();
            MZViewHolder<T> holder = mHolderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), realPosition, mDatas.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBannerPageClickListener != null) {
                        mBannerPageClickListener.onPageClick(v, realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
