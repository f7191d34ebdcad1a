/*
 * Binds one month of settlement: the month, total money, a status label and a nested vertical list
 * of that month's orders drawn by AdapterJieSuanDetail. The save list is only held and exposed
 * through its getter and setter; convert never reads it.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.JieSuanInfo;

import java.util.ArrayList;
import java.util.List;

public class AdapterJiesuan extends CommonAdapter<JieSuanInfo> {

    private List<JieSuanInfo> save = new ArrayList<>();

    public AdapterJiesuan(Context context, int layoutId, List<JieSuanInfo> datas) {
        super(context, layoutId, datas);


    }

    @Override
    protected void convert(ViewHolder holder, JieSuanInfo jiesuan, int position) {
        RecyclerView recyclerView = holder.getView(R.id.ry_jiesuan);
        // Each bind creates a new single-column layout manager and a new inner adapter over this
        // month's orders, so a recycled row shows only the current month.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(new AdapterJieSuanDetail(mContext, R.layout.adapter_jiesuan_detail, jiesuan.getOrders()));


        TextView tvMonth = holder.getView(R.id.tv_mouth);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvJiesuan = holder.getView(R.id.tv_jiesuan);


        // Any non-empty settled state shows the unsettled label, and an empty or null one shows
        // nothing.
        if (TextUtils.isEmpty(jiesuan.getSettledState())) {
            tvJiesuan.setText("");
        } else {
            tvJiesuan.setText("未结算");
        }
        tvMonth.setText(jiesuan.getMonth());
        // The money string follows the currency sign unchanged, so "35.20" shows as "￥35.20".
        tvPrice.setText("￥" + jiesuan.getMoney());
    }

    public List<JieSuanInfo> getSave() {
        return save;
    }

    public void setSave(List<JieSuanInfo> save) {
        this.save = save;
    }
}
