/*
 * Binds each rights-protection order into a row with its trade id in the title, the current income
 * shown as a deduction, and a processing time or a pending label. A copy button puts the trade id
 * on the clipboard.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.reqinfo.WeiQuanInfo;
import com.valvotra.tangguoke.util.StringUtil;

import java.util.List;

public class AdapterWeiQuan extends CommonAdapter<WeiQuanInfo.DataBean> {
    public AdapterWeiQuan(Context context, int layoutId, List<WeiQuanInfo.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final WeiQuanInfo.DataBean weiQuanInfo, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_price = holder.getView(R.id.tv_price);

        tv_title.setText("维权订单" + weiQuanInfo.getTrade_id());
        // The income is prefixed with a minus and a yuan sign, so 8.0 reads "-￥8.0".
        tv_price.setText("-￥" + weiQuanInfo.getCurrentIncome());

        // A null or empty create time means the record has not been handled yet, so the pending
        // label is shown in place of a time.
        if (TextUtils.isEmpty(weiQuanInfo.getCreate_time())){
            tv_time.setText("待处理");
        }else {
            tv_time.setText("处理时间："+weiQuanInfo.getCreate_time());
        }

        // Copies the bare trade id; unlike AdapterTxjl, no toast confirms the copy.
        holder.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtil.setStringToClipBoard(weiQuanInfo.getTrade_id());
            }
        });


    }
}
