/*
 * Renders one banner page: createView inflates the layout and keeps its ImageView, and onBind
 * fills that same ImageView, so createView must run on this holder before onBind.
 */
package com.valvotra.tangguoke.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.reqinfo.BannerInfo;
import com.valvotra.tangguoke.util.ViewUtil;

public class BannerPaddingViewHolder implements MZViewHolder<BannerInfo.DataBean> {
    private ImageView mImageView;
    @Override
    public View createView(Context context) {
        // 返回页面布局
        final View view = LayoutInflater.from(context).inflate(R.layout.adapterhomehead, null);
        mImageView = view.findViewById(R.id.homeHeadImage);
        return view;
    }

    @Override
    public void onBind(Context context, int position, BannerInfo.DataBean data) {
        // The image address is a fixed base path followed by the item's image name, and the load
        // targets the view kept by createView.
        ViewUtil.loadImage(context, "http://app.example/web/image/" + data.getImgURL(), mImageView);
    }
}
