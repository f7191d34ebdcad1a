/*
 * Turns each HomeInfo into a small product card with its picture, title and post-coupon price, and
 * logs each bound title. Cards have a fixed size in dp rather than one derived from the screen
 * width. A tap passes the item to GoodsDetalActivity through its static field, then launches it.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.home.HomeInfo;
import com.valvotra.tangguoke.ui.activity.goods.GoodsDetalActivity;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.List;

public class AdapterPpsgPprm extends CommonAdapter<HomeInfo> {
    private String TAG = "AdapterPpsgPprm";

    public AdapterPpsgPprm(Context context, int layoutId, List<HomeInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final HomeInfo pprmInfo, int position) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_price = holder.getView(R.id.tv_price);
        ViewUtil.loadImage(mContext, "", iv_image);
        tv_content.setText(pprmInfo.getTitle());
        Log.i(TAG, "convert: " + pprmInfo.getTitle());
        ViewUtil.loadImage(mContext, pprmInfo.getPict_url(), iv_image);
        tv_price.setText("￥" + pprmInfo.getCoupon_after_price());
        // Width and height are fixed at 120 by 180 dp, and ViewUtil.dip2px converts them to
        // pixels, so the cards keep the same physical size whatever the screen width.
        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewUtil.dip2px(mContext, 120), ViewUtil.dip2px(mContext, 180)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static field is set before the start call, so the detail screen opens with
                // this card's item and not one from an earlier tap.
                GoodsDetalActivity.homeInfo = pprmInfo;
                MyApplication.startActivityFromApp(GoodsDetalActivity.class);
            }
        });
    }
}
