/*
 * Binds each HomeQuickInfo to a single image view, loading its image URL through ViewUtil; the
 * list itself comes from the caller.
 */
package com.valvotra.tangguoke.adapter.home;

import android.content.Context;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.mvp.model.HomeQuickInfo;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.List;

public class AdapterHomeQuick extends CommonAdapter<HomeQuickInfo> {


    public AdapterHomeQuick(Context context, int layoutId, List<HomeQuickInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HomeQuickInfo homeQuickInfo, int position) {
        ImageView imageView = holder.getView(R.id.iv_homeQuick);
        // Only the image is bound; no text or click handling is set here.
        ViewUtil.loadImage(mContext,homeQuickInfo.getImageUrl(),imageView);
    }
}
