/*
 * Turns each HomeInfo into a product card with its picture, title and post-coupon price, and
 * stretches the card to the full width at a height set by the screen width. Tapping a card stores
 * its item in a static field on GoodsDetalActivity, then starts that screen through MyApplication.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.home.HomeInfo;
import com.valvotra.tangguoke.ui.activity.goods.GoodsDetalActivity;
import com.valvotra.tangguoke.util.ScreenUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.List;

public class AdapterPpsgDetail extends CommonAdapter<HomeInfo> {
    public AdapterPpsgDetail(Context context, int layoutId, List<HomeInfo> datas) {
        super(context, layoutId, datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final HomeInfo dataBean, int position) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_price = holder.getView(R.id.tv_price);
        ViewUtil.loadImage(mContext, dataBean.getPict_url(), iv_image);
        tv_content.setText(dataBean.getTitle());
        tv_price.setText("￥" + dataBean.getCoupon_after_price());
        // The height uses integer division before the float multiply: a 1080 px screen gives 1080
        // / 3 = 360, then 360 * 1.5 = 540 px; a 1081 px screen also gives 540, because the
        // remainder is dropped.
        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,(int) (ScreenUtils.getScreenWidth() / 3 * 1.5F)));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item goes to the detail screen through a static field, not an intent extra,
                // so it must be set before the screen starts; otherwise that screen could see the
                // previously tapped item.
                GoodsDetalActivity.homeInfo = dataBean;
                MyApplication.startActivityFromApp(GoodsDetalActivity.class);
            }
        });
    }
}
