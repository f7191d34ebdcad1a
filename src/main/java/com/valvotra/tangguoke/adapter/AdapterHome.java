/*
 * Binds goods to home list rows with the same fields as the general goods rows. Here the price
 * after coupon and the reserve price both carry a currency sign. The user type string chooses the
 * shop icon and price label. An empty coupon info hides the coupon tag. A tap hands the goods to
 * the detail screen through its static field.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.home.HomeInfo;
import com.valvotra.tangguoke.ui.activity.goods.GoodsDetalActivity;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.List;

public class AdapterHome extends CommonAdapter<HomeInfo> {

    public AdapterHome(Context context, int layoutId, List<HomeInfo> datas) {
        super(context, layoutId, datas);
        notifyDataSetChanged();
    }


    @Override
    protected void convert(ViewHolder holder, final HomeInfo homeInfo, int position) {
        ImageView iv_home = holder.getView(R.id.iv_home);
        ImageView ivHomeShop = holder.getView(R.id.iv_home_shop);
        TextView tvYugu = holder.getView(R.id.tv_yugu);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvShopJia = holder.getView(R.id.tv_shopJia);
        TextView tvXiaoliang = holder.getView(R.id.tv_xiaoliang);
        TextView tvSaleJia = holder.getView(R.id.tv_saleJia);
        TextView tvJuan = holder.getView(R.id.tv_juan);

        ViewUtil.loadImage(mContext, homeInfo.getPict_url(), iv_home);

        tvJuan.setText("券￥" + homeInfo.getCoupon_value());
        tvSaleJia.setText("￥" + homeInfo.getCoupon_after_price());
        // The prefix already ends with the currency sign, so the reserve price is appended
        // directly, for example "天猫价：￥99".
        String type = "天猫价：￥";
        // Only "0" selects the other label and icon; every other value keeps the default. A null
        // user type throws on equals.
        if (homeInfo.getUser_type().equals("0")) {
            type = "淘宝价：￥";
            ivHomeShop.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.taobao));
        } else {
            ivHomeShop.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tianmao));
        }
        // Visibility is set in both branches because rows are recycled. The coupon text was
        // already set above, whatever the coupon info holds.
        if (TextUtils.isEmpty(homeInfo.getCoupon_info())) {
            tvJuan.setVisibility(View.GONE);
        } else {
            tvJuan.setVisibility(View.VISIBLE);
        }
        tvShopJia.setText(type  +  homeInfo.getReserve_price());
        tvYugu.setText("预估佣金：￥" + homeInfo.getEstimateIncome());
        tvContent.setText("      " + homeInfo.getTitle());
        tvXiaoliang.setText("月销" + homeInfo.getVolume());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static field must be set before the start call for the detail screen to show
                // this item.
                GoodsDetalActivity.homeInfo = homeInfo;
                MyApplication.startActivityFromApp(GoodsDetalActivity.class);
            }
        });

    }
}
