/*
 * Binds each flash-sale item into a row showing its image, coupon, prices, estimated income and
 * title, plus a bar whose width shows how much of the coupon stock is spent. The bar width comes
 * from the spent and total counts measured against the screen width, with a floor of a tenth of
 * the screen width. Tapping a row hands the item to GoodsDetalActivity through its static homeInfo
 * field, then starts that activity through MyApplication.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.reqinfo.Xianshiqianggou;
import com.valvotra.tangguoke.ui.activity.goods.GoodsDetalActivity;
import com.valvotra.tangguoke.util.ScreenUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.List;

public class AdapterXSQG extends CommonAdapter<Xianshiqianggou.DataBeanX.DataBean> {
    private String TAG = "AdapterXSQG";
    public AdapterXSQG(Context context, int layoutId, List<Xianshiqianggou.DataBeanX.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Xianshiqianggou.DataBeanX.DataBean dataBean, int position) {
        final ImageView iv_good = holder.getView(R.id.iv_good);
        ImageView iv_home_shop = holder.getView(R.id.iv_home_shop);
        TextView tv_yugu = holder.getView(R.id.tv_yugu);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_shopJia = holder.getView(R.id.tv_shopJia);
        TextView tv_juan = holder.getView(R.id.tv_juan);
        TextView tv_jinduView = holder.getView(R.id.tv_jinduView);
        TextView tv_saleJia = holder.getView(R.id.tv_saleJia);

        tv_jinduView.setText("已抢"+dataBean.getCoupon_spend_count());
        final ImageView iv_yiqiang = holder.getView(R.id.iv_yiqiang);


        tv_saleJia.setText(dataBean.getCoupon_after_price());

        // A total of "0" sets width and height to 0, which avoids dividing by zero. The
        // minimum-width clamp below still widens the bar, but its height stays 0, so it takes no
        // visible space.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_yiqiang.getLayoutParams();
        if (dataBean.getCoupon_total_count().equals("0")){
            layoutParams.width = 0;
            layoutParams.height = 0;
        }else {
            // The width is spent/total of 37.037% of the screen width. With 30 spent of 100 on a
            // 1080 px screen, that is 0.3 × 400 = 120 px. Both counts are parsed from strings, so
            // a non-numeric value throws NumberFormatException.
            layoutParams.width = (int) (Long.parseLong(dataBean.getCoupon_spend_count())/Float.parseFloat(dataBean.getCoupon_total_count())*(ScreenUtils.getScreenWidth()*0.37037037037037f));
            layoutParams.height = ViewUtil.dip2px(mContext,22);
            Log.i(TAG, "convert: "+layoutParams.width);
        }

        // A floor of 10% of the screen width keeps a small bar visible even when little stock is
        // spent. On a 1080 px screen, 5 spent of 100 gives 20 px, which is raised to 108 px.
        if (layoutParams.width<ScreenUtils.getScreenWidth()*0.1f){
            layoutParams.width = (int) (ScreenUtils.getScreenWidth()*0.1f);
        }
        iv_yiqiang.setLayoutParams(layoutParams);

        ViewUtil.loadImage(mContext,dataBean.getPict_url(),iv_good);
        tv_juan.setText("券￥"+dataBean.getCoupon_value());
        String shopjia = "天猫价：";
        // Only user_type "0" switches to the other label and drawable; any other value keeps the
        // defaults set above.
        if (dataBean.getUser_type().equals("0")){
            shopjia = "淘宝价：";
            iv_home_shop.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.taobao));
        }else {
            iv_home_shop.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.tianmao));
        }
        tv_shopJia.setText(shopjia+dataBean.getReserve_price());
        tv_yugu.setText("预估佣金：￥"+dataBean.getEstimateIncome());
        tv_content.setText("      "+dataBean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item travels through a static field rather than the Intent, so the field
                // must be set before the activity is started.
                GoodsDetalActivity.homeInfo = dataBean;
                MyApplication.startActivityFromApp(GoodsDetalActivity.class);
            }
        });
    }
}
