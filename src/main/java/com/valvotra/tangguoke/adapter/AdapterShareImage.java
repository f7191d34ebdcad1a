/*
 * Shows a grid of square image thumbnails as a single-choice picker, each with a marker drawable
 * that shows whether it is checked. A tap checks only that image, reports it to the owner's
 * listener and redraws the grid. The owner can clear all choices with cancleAll and read the
 * current choice with getOneCheck.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.ImageCheckInfo;
import com.valvotra.tangguoke.util.ScreenUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.List;

public class AdapterShareImage extends CommonAdapter<ImageCheckInfo> {
    public AdapterShareImage(Context context, int layoutId, List<ImageCheckInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, ImageCheckInfo imageCheckInfo, final int position) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        ImageView iv_gou = holder.getView(R.id.iv_gou);

        // Each cell is a square a quarter of the screen width on each side, for example 1080 / 4 =
        // 270 px; the integer division drops any remainder.
        holder.itemView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth() / 4, ScreenUtils.getScreenWidth() / 4));
        ViewUtil.loadImage(mContext, imageCheckInfo.getUrl(), iv_image);

        if (imageCheckInfo.isCheck()) {
            iv_gou.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.gou));
        } else {
            iv_gou.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.gougray));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tapped position ends up checked. Here the owner's listener runs before
                // the redraw, so it can already read the new choice through getOneCheck.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (i == position) {
                        mDatas.get(i).setCheck(true);
                    } else {
                        mDatas.get(i).setCheck(false);
                    }
                }
                mOnItemClickListener.onItemClick(holder.itemView, holder, position);
                notifyDataSetChanged();
            }
        });
    }


    /**
     * Clears every check and redraws; after this getOneCheck returns null until the next tap.
     */
    public void cancleAll() {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setCheck(false);
        }
        notifyDataSetChanged();
    }


    /**
     * Scans in list order and returns the first checked item. It returns null when nothing is
     * checked or the list is empty. After any tap only one item is checked, so that item is the
     * one returned.
     */
    public ImageCheckInfo getOneCheck() {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isCheck()){
                return mDatas.get(i);
            }
        }
        return null;
    }

}
