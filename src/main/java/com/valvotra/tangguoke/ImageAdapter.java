package com.valvotra.tangguoke;

import android.content.Context;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.List;

/**
 * The goods description images, one per row; loadImage is told each time an image has loaded.
 */
public class ImageAdapter extends CommonAdapter<String> {
    private ViewUtil.LoadImage loadImage;

    public ImageAdapter(Context context, int layoutId, List<String> datas, ViewUtil.LoadImage loadImage) {
        super(context, layoutId, datas);
        this.loadImage = loadImage;
    }

    @Override
    protected void convert(ViewHolder holder, String url, int position) {
        // The row layout is the ImageView itself.
        ImageView iv_image = (ImageView) holder.itemView;
        ViewUtil.loadImage(mContext, url, iv_image, loadImage);
    }
}
