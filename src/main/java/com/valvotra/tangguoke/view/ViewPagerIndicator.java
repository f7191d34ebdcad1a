/*
 * Builds one dot ImageView per page inside the supplied LinearLayout. Once registered as a
 * ViewPager page change listener, it gives the selected drawable to the dot at position modulo the
 * dot count and the unselected drawable to every other dot. initData rebuilds all dots from the
 * current drawables, sizes and margins, and the constructor runs it with the defaults. The setters
 * only store values, so size and margin changes take effect at the next initData, as
 * IndicatorCommon.setCommon does. Only page selection is handled; the scroll callbacks are empty.
 */
package com.valvotra.tangguoke.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valvotra.tangguoke.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 适用: Viewpager自定义指示器
 */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {

    public static final String TAG = "ViewPagerIndicator";
    private Context context;
    //未选中页的小圆点图片
    private int imgUnselected= R.drawable.circlepointno;
    private int imgSelected= R.drawable.circlepointdo;   //选中页的小圆点图片
    /**
     * Dot size and margins are raw pixels written straight into the layout params.
     */
    private int imgSizeHeight=20;
    private int imgSizeWidth=20;
    private int leftMargin=15;
    private int rightMargin=15;
    private LinearLayout dotLayout;
    private List<ImageView> dotViewLists = new ArrayList<>();//小圆点ImageView集合
    /**
     * The dot count, which is also the modulus that maps pager positions onto dots.
     */
    private int size;

    public ViewPagerIndicator(Context context, LinearLayout dotLayout,int size) {
        this.context = context;
        this.dotLayout = dotLayout;
        this.size=size;
        initData();
    }

    public void initData(){
        // Clearing both the list and the layout keeps a repeated call from adding a second set of
        // dots.
        dotViewLists.clear();
        dotLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = leftMargin;
            layoutParams.rightMargin = rightMargin;
            layoutParams.height = imgSizeHeight;
            layoutParams.width = imgSizeWidth;
            // The first dot starts selected, matching page 0 before any selection event.
            if (i == 0)
                imageView.setBackground(ContextCompat.getDrawable(context,imgSelected));
            else
                imageView.setBackground(ContextCompat.getDrawable(context,imgUnselected));
            dotLayout.addView(imageView, layoutParams);
            dotViewLists.add(imageView);
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With a size of 0 the loop never runs, so the modulo is never evaluated.
        for (int i = 0; i < size; i++) {
            // Positions past the dot count wrap around: with size 3, position 7 selects dot 7 % 3
            // = 1, the second dot.
            if (position % size == i)
                dotViewLists.get(i).setBackground(ContextCompat.getDrawable(context,imgSelected));
            else
                dotViewLists.get(i).setBackground(ContextCompat.getDrawable(context,imgUnselected));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public int getImgUnselected() {
        return imgUnselected;
    }

    /**
     * New drawables also show at the next onPageSelected without a rebuild, since it reads these
     * fields each time.
     */
    public void setImgUnselected(int imgUnselected) {
        this.imgUnselected = imgUnselected;
    }

    public int getImgSelected() {
        return imgSelected;
    }

    public void setImgSelected(int imgSelected) {
        this.imgSelected = imgSelected;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public int getImgSizeHeight() {
        return imgSizeHeight;
    }

    public void setImgSizeHeight(int imgSizeHeight) {
        this.imgSizeHeight = imgSizeHeight;
    }

    public int getImgSizeWidth() {
        return imgSizeWidth;
    }

    public void setImgSizeWidth(int imgSizeWidth) {
        this.imgSizeWidth = imgSizeWidth;
    }
}
