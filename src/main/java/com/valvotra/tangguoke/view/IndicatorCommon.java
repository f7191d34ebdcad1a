package com.valvotra.tangguoke.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Indicator whose dot images, sizes and margins are set in one call instead of the defaults.
 */
public class IndicatorCommon extends ViewPagerIndicator {
    public IndicatorCommon(Context context, LinearLayout dotLayout, int size) {
        super(context, dotLayout, size);
    }

    /**
     *
     * @param imgSelected 显示的背景
     * @param imgUnselected 未显示的背景
     * @param imgSizeHeight 小圆点高
     * @param imgSizeWidth  小圆点宽
     * @param leftMargin  小圆边点左边距
     * @param rightMargin 小圆边点右边距
     * @return 当前指示器
     */
    public IndicatorCommon setCommon(int imgSelected, int imgUnselected, int imgSizeHeight, int imgSizeWidth, int leftMargin, int rightMargin){
        setImgSelected(imgSelected);
        setImgUnselected(imgUnselected);
        setImgSizeHeight(imgSizeHeight);
        setImgSizeWidth(imgSizeWidth);
        setLeftMargin(leftMargin);
        setRightMargin(rightMargin);
        // The dots are already built by the super constructor with default values, so they are
        // rebuilt here to apply the new ones.
        initData();
        return this;
    }
}
