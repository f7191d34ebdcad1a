/*
 * Turns each record into a row showing an icon and title chosen by the state code, the order
 * number, creation date and amount. A copy button puts the order id on the clipboard and shows a
 * confirmation toast. The state, date and amount are read straight from the bean for each bind.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.TxjlInfo;
import com.valvotra.tangguoke.util.StringUtil;

import java.util.List;

public class AdapterTxjl extends CommonAdapter<TxjlInfo.DataBean> {
    public AdapterTxjl(Context context, int layoutId, List<TxjlInfo.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final TxjlInfo.DataBean txjlInfo, int position) {
        ImageView iv_state = holder.getView(R.id.iv_state);
        TextView tv_orderNum = holder.getView(R.id.tv_orderNum);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_jine = holder.getView(R.id.tv_jine);
        TextView tv_copy = holder.getView(R.id.tv_copy);

        // State "0" is shown as pending, "1" as success and "2" as failure. Any other code sets
        // neither the title nor the icon, so a recycled row would keep the previous record's
        // values. getState must not be null, because equals is called on it.
        if (txjlInfo.getState().equals("0")) {
            tv_title.setText("提交待处理");
            iv_state.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.shenhezhong));
        } else if (txjlInfo.getState().equals("1")) {
            tv_title.setText("成功");
            iv_state.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.yellow_gou));
        } else if (txjlInfo.getState().equals("2")) {
            tv_title.setText("失败");
            iv_state.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.error));
        }
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the bare order id, without the prefix shown in tv_orderNum, so what is
                // pasted is just the id.
                StringUtil.setStringToClipBoard(txjlInfo.getOrder_id());
                MyApplication.showToast("复制成功");
            }
        });
        tv_orderNum.setText("订单号：" + txjlInfo.getOrder_id());
        tv_time.setText(txjlInfo.getCreateDate());
        // The amount is shown with a plus sign and a yuan sign in front, for example an amount of
        // 12.5 reads "+￥12.5".
        tv_jine.setText("+￥" + txjlInfo.getAmount());
    }
}
