/*
 * Binds one settlement order row: item title, creation and settlement dates with their labels,
 * order amount, and current income shown as a positive amount. AdapterJiesuan uses it as the inner
 * adapter that lists each month's orders.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.JieSuanInfo;

import java.util.List;

public class AdapterJieSuanDetail extends CommonAdapter<JieSuanInfo.JieSuanDetail> {


    public AdapterJieSuanDetail(Context context, int layoutId, List<JieSuanInfo.JieSuanDetail> datas) {
        super(context, layoutId, datas);


    }

    @Override
    protected void convert(ViewHolder holder, JieSuanInfo.JieSuanDetail jiesuanDetail, int position) {

        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvEndDate = holder.getView(R.id.tv_endDate);
        TextView tvJine = holder.getView(R.id.tv_jine);
        TextView tvPrice = holder.getView(R.id.tv_price);


        tvTitle.setText(jiesuanDetail.getItem_title());

        // Labels and values are joined with no separator, and a null date shows as "null" after
        // the label.
        tvDate.setText("创建日" + jiesuanDetail.getCreate_time());

        tvEndDate.setText("结算日" + jiesuanDetail.getEarning_time());
        tvJine.setText("订单金额" + jiesuanDetail.getComsume_price());
        // An income of "12.50" shows as "+￥12.50"; the string is inserted unchanged.
        tvPrice.setText("+￥" + jiesuanDetail.getCurrentIncome());
    }
}
