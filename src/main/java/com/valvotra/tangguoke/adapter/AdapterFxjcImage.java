/*
 * Shows goods as image tiles with the price after coupon and a sold-out marker. A tap opens the
 * goods detail screen unless the goods are sold out. Tile height depends on list size: a single
 * item gets half of the screen width minus 40dp, and several items get a third. The detail screen
 * receives the item through a static field that is set just before it starts.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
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
import com.valvotra.tangguoke.util.ScreenUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.List;

public class AdapterFxjcImage extends CommonAdapter<HomeInfo> {

    public AdapterFxjcImage(Context context, int layoutId, List<HomeInfo> datas) {
        super(context, layoutId, datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final HomeInfo homeInfo, int position) {
        ImageView image = holder.getView(R.id.iv_detail);

        TextView tvSell = holder.getView(R.id.tv_sell);
        tvSell.setText("￥" + homeInfo.getCoupon_after_price());

        ImageView iv_yqg = holder.getView(R.id.iv_yqg);

        ViewUtil.loadImage(mContext, homeInfo.getPict_url(), image);
        // For example, a 1080px-wide screen at 3x density (40dp = 120px) gives 480px tiles for one
        // item and 320px tiles for more. The height reads mDatas at bind time, so rows already
        // bound keep their old height until rebound.
        if (mDatas.size() == 1){
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(ScreenUtils.getScreenWidth() - ViewUtil.dip2px(mContext, 40))/2));
        }else {
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(ScreenUtils.getScreenWidth() - ViewUtil.dip2px(mContext, 40))/3));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeInfo.isSellOut()){
                    MyApplication.showToast("已售罄");
                }else {

                    // Must be assigned before the start call, because the detail screen reads this
                    // static field once it starts.
                    GoodsDetalActivity.homeInfo = homeInfo;
                    MyApplication.startActivityFromApp(GoodsDetalActivity.class);
                }
            }
        });
        // Both branches set visibility so that a recycled tile never keeps the marker of its
        // previous item.
        if (homeInfo.isSellOut()) {
            iv_yqg.setVisibility(View.VISIBLE);
        } else {
            iv_yqg.setVisibility(View.GONE);
        }

    }
}
