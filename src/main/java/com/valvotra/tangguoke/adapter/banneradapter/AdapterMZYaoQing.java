/*
 * One carousel page: createView makes the ImageView and onBind fills that same view from the given
 * URL.
 */
package com.valvotra.tangguoke.adapter.banneradapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.valvotra.tangguoke.util.ViewUtil;

/**
 * One invitation poster of the YaoQingActivity carousel, loaded from its URL.
 */
public class AdapterMZYaoQing implements MZViewHolder<String> {
    /**
     * createView sets this field and onBind reuses it, so createView must run first for the same
     * holder.
     */
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        // FIT_CENTER shows the whole poster inside the page without cropping.
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        ViewUtil.loadImage(context, data, mImageView);
    }
}
