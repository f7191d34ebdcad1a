/*
 * Binds one fan record to each row of a recycled list. Each row shows the name, a masked mobile
 * number with the creation date, an avatar, a member badge and a label built from the direct fan
 * count. That count sets the row's size and decides whether a tap opens the user screen for the
 * fan's id. Rows are reused, so convert resets every view it touches.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.reqinfo.FensiInfo;
import com.valvotra.tangguoke.ui.activity.other.YonghuActivity;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.List;

/**
 * CommonAdapter calls convert once for each bound position, passing the item at that position.
 */
public class AdapterFensi extends CommonAdapter<FensiInfo.DataBean.FansBean> {

    public AdapterFensi(Context context, int layoutId, List<FensiInfo.DataBean.FansBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final FensiInfo.DataBean.FansBean fensiInfo, int position) {
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvNumberAndTime = holder.getView(R.id.tvNumberAndTime);
        TextView tvTuijian = holder.getView(R.id.tvTuijian);


        ImageView ivHead = holder.getView(R.id.ivHead);
        ImageView ivType = holder.getView(R.id.ivType);


        tvName.setText(fensiInfo.getNickName());

        // An empty count collapses the row to zero size, and a count gives a recycled row its full
        // size back; a non-numeric count makes parseInt throw here.
        if (TextUtils.isEmpty(fensiInfo.getDirectFansCount())) {
            tvTuijian.setText(">");
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0,0));
        } else {
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            int directFansCount = Integer.parseInt(fensiInfo.getDirectFansCount());
            // A count of zero leaves the label blank. A count of 5 gives "推荐5人>", built from the
            // raw string and not from the parsed number.
            if (directFansCount == 0) {
                tvTuijian.setText("");
            } else {
                tvTuijian.setText("推荐" + fensiInfo.getDirectFansCount() + "人>");
            }
        }
        // Keeps the first three characters and everything from index 7 on, so "12345678901" shows
        // as "123****8901". A mobile value shorter than seven characters makes substring throw.
        tvNumberAndTime.setText(fensiInfo.getMobile().substring(0, 3)
                + "****" + fensiInfo.getMobile().substring(7) + " " + fensiInfo.getCreateDate());
        // The avatar URL is a fixed base plus the photo value, so the photo field must hold only
        // the part after that base.
        ViewUtil.loadImage(mContext, "http://www.shop-images.example/web/image/" + fensiInfo.getPhoto(), ivHead);

        // Types 1 and 2 share one badge, and any other type clears it, so a recycled view does not
        // keep the badge of its previous row.
        if (fensiInfo.getUserType() == 1){
            ivType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.chaojihuiyuan));
        }else if (fensiInfo.getUserType() == 2){
            ivType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.chaojihuiyuan));
        }else {
            ivType.setImageDrawable(null);
        }


        // A tap opens the user screen with this fan's id only when the count, parsed again at tap
        // time, is above zero.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (Integer.parseInt(fensiInfo.getDirectFansCount()) > 0)
                MyApplication.startActivityContentIntentString(YonghuActivity.class,YonghuActivity.INTENT_UID,fensiInfo.getId());
            }
        });
    }
}
