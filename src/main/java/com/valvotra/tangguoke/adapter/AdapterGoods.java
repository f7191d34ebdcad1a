/*
 * Binds goods to list rows: image, coupon tag, price after coupon, shop icon with a matching price
 * label, estimated commission, title and monthly sales. The user type string picks the icon and
 * the label prefix. An empty coupon info hides the coupon tag. A tap stores the goods in the
 * detail screen's static field and then starts that screen.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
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

public class AdapterGoods extends CommonAdapter<HomeInfo> {

    /**
     * Tag for the coupon info line logged on every bind.
     */
    private String TAG = "AdapterGoods";

    public AdapterGoods(Context context, int layoutId, List<HomeInfo> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, final HomeInfo homeInfo, int position) {

        ImageView ivGood = holder.getView(R.id.iv_good);

        ImageView ivHomeShop = holder.getView(R.id.iv_home_shop);

        TextView tvYugu = holder.getView(R.id.tv_yugu);

        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvShopJia = holder.getView(R.id.tv_shopJia);
        TextView tvXiaoliang = holder.getView(R.id.tv_xiaoliang);

        TextView tvSaleJia = holder.getView(R.id.tv_saleJia);
        TextView tvJuan = holder.getView(R.id.tv_juan);


        ViewUtil.loadImage(mContext, homeInfo.getPict_url(), ivGood);


        tvJuan.setText("券￥" + homeInfo.getCoupon_value());

        // The price after coupon is shown as the raw string with no currency sign in front.
        tvSaleJia.setText(homeInfo.getCoupon_after_price());
        // Default prefix for any user type other than "0"; only "0" switches both the prefix and
        // the icon. The user type is the receiver of equals, so a null value throws here.
        String type = "天猫价：";
        if (homeInfo.getUser_type().equals("0")) {
            type = "淘宝价：";
            ivHomeShop.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.taobao));
        } else {
            ivHomeShop.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tianmao));
        }
        Log.i(TAG, "convert: "+homeInfo.getCoupon_info());
        // The tag text is always set from the coupon value, but visibility follows coupon info.
        // Both branches set visibility so a recycled row does not keep the previous item's state.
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
                // Set before starting the screen, since the detail screen takes its goods from
                // this static field.
                GoodsDetalActivity.homeInfo = homeInfo;
                MyApplication.startActivityFromApp(GoodsDetalActivity.class);
            }
        });

    }
}
