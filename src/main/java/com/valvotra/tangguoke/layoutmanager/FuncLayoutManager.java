/*
 * Grid layout manager that reports it cannot scroll vertically or horizontally, so a RecyclerView
 * using it lays its items out in a grid but never scrolls them itself.
 */
package com.valvotra.tangguoke.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class FuncLayoutManager extends GridLayoutManager {
    public FuncLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FuncLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
