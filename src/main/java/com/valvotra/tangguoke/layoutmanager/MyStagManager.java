/*
 * Staggered grid layout manager that refuses scrolling in both directions, so a RecyclerView using
 * it places items in staggered columns or rows but does not scroll on its own.
 */
package com.valvotra.tangguoke.layoutmanager;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class MyStagManager extends StaggeredGridLayoutManager {
    public MyStagManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MyStagManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
