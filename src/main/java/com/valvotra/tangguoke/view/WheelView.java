/*
 * Lays out a vertical scroller with one centred text row per item, padded with offset blank rows
 * at each end, and makes itself exactly 2 * offset + 1 rows tall. Every row is taken to be as tall
 * as the first row created, so a scroll position of index * itemHeight puts item index in the
 * middle row. While scrolling, onScrollChanged greys every row but the one nearest the middle.
 * After the finger lifts, the scrollCheck runnable waits for the scroll to stop, snaps to that row
 * and reports a changed index to the listener. Call setOffset before setItems so the blank rows
 * match the offset used for highlighting and height.
 */
package com.valvotra.tangguoke.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. It shows offset items above and below the selected one, which is
 * drawn dark; after a drag or fling it snaps to the nearest item, and a change of selection is
 * reported to the listener.
 */
public class WheelView extends ScrollView {
    private LinearLayout views;
    private List<String> items = new ArrayList<>();
    private int offset = 1;
    /**
     * Height of the first row ever created, measured once. It stays 0 until setItems runs, so
     * onMeasure keeps the normal height and getIndexAt returns 0.
     */
    private int itemHeight;
    /**
     * Set by setSeletion or by a snap. A snap reports to the listener only when it lands on a
     * different index.
     */
    private int selectedIndex;
    /**
     * Scroll position seen at the previous poll of scrollCheck.
     */
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Waits until the scroll has stopped, then snaps to the nearest item.
     */
    private final Runnable scrollCheck = new Runnable() {
        @Override
        public void run() {
            // If the view has moved since the check 50 ms ago, the position is stored and checked
            // again later, so a fling runs out before the snap.
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            int index = getIndexAt(getScrollY());
            // Row index is centred here because offset blank rows come before the first item.
            smoothScrollTo(0, index * itemHeight);
            if (index != selectedIndex) {
                selectedIndex = index;
                if (onWheelViewListener != null) {
                    onWheelViewListener.onSelected(index, items.get(index));
                }
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // The items are copied, so later changes to the caller's list reach the wheel only through
        // another setItems call.
        items = new ArrayList<>(list);
        views.removeAllViews();
        // Blank rows let the first and last items reach the middle.
        for (int i = 0; i < offset; i++) {
            views.addView(createRow(""));
        }
        for (String item : items) {
            views.addView(createRow(item));
        }
        for (int i = 0; i < offset; i++) {
            views.addView(createRow(""));
        }
        refreshRows(0);
        requestLayout();
    }

    public void setSeletion(final int position) {
        // Setting selectedIndex here means a later snap to the same row reports nothing.
        selectedIndex = position;
        refreshRows(position);
        // Before the first layout there is nothing to scroll yet.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createRow(String text) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        // Only the first row is measured, with unspecified specs, and every later row, item or
        // blank, is assumed to be this tall.
        if (itemHeight == 0) {
            textView.measure(0, 0);
            itemHeight = textView.getMeasuredHeight();
        }
        return textView;
    }

    private int getIndexAt(int scrollY) {
        if (items.isEmpty() || itemHeight == 0) {
            return 0;
        }
        // With itemHeight 60 and scrollY 95, 95 / 60 = 1.58 rounds to 2, which is then clamped to
        // the range 0 to size - 1.
        int index = Math.round(scrollY / (float) itemHeight);
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    private void refreshRows(int index) {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == index + offset ? Color.BLACK : Color.GRAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the selected item and offset items on each side.
        if (itemHeight > 0) {
            // For example, itemHeight 60 and offset 1 give an exact height of 180 px, which is
            // three rows.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rows are recoloured on every scroll step, so the dark row follows the finger before the
        // snap.
        refreshRows(getIndexAt(t));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            // Drops any poll still pending from an earlier lift, so only one poll runs at a time.
            removeCallbacks(scrollCheck);
            postDelayed(scrollCheck, 50);
        }
        return super.onTouchEvent(ev);
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
