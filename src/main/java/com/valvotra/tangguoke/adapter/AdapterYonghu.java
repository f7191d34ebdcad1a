/*
 * Binds one row per fan entry: the nickname, a masked mobile number followed by the creation date,
 * an avatar loaded from a fixed image server path plus the photo name, and a badge chosen by user
 * type.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.reqinfo.FensiInfo;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.List;

public class AdapterYonghu extends CommonAdapter<FensiInfo.DataBean.FansBean> {
    public AdapterYonghu(Context context, int layoutId, List<FensiInfo.DataBean.FansBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FensiInfo.DataBean.FansBean fansBean, int position) {
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvNumberAndTime = holder.getView(R.id.tvNumberAndTime);
        TextView tvTuijian = holder.getView(R.id.tvTuijian);
        ImageView ivHead = holder.getView(R.id.ivHead);
        ImageView ivType = holder.getView(R.id.ivType);

        tvName.setText(fansBean.getNickName());
        // Keeps characters 0–2 and everything from index 7 on, with four stars between. An
        // 11-digit number therefore shows its first three and last four digits. A mobile string
        // shorter than seven characters makes substring throw StringIndexOutOfBoundsException.
        tvNumberAndTime.setText(fansBean.getMobile().substring(0,3)+"****"+fansBean.getMobile().substring(7)+" "+fansBean.getCreateDate());
        // The photo value is appended as is to the fixed image path, with no separator added.
        ViewUtil.loadImage(mContext,"http://www.app-server.example/web/image/"+ fansBean.getPhoto(),ivHead);

        // Types 1 and 2 both show the same badge, and other types clear the icon, so a recycled
        // row does not keep the badge from an earlier item.
        if (fansBean.getUserType() == 1){
            ivType.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.chaojihuiyuan));
        }else if (fansBean.getUserType() == 2){
            ivType.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.chaojihuiyuan));
        }else {
            ivType.setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }
}
