/*
 * Shows the time slots of a timed-sale schedule and labels each one by comparing its hour with the
 * device's current hour. Every bind first resets the row to the plain style with white text; only
 * the slot for the current hour then gets the white arc background and red text.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.reqinfo.Xianshiqianggou;
import com.valvotra.tangguoke.util.TimeUtil;

import java.util.List;

public class AdapterTime extends CommonAdapter<Xianshiqianggou.DataBeanX.IndexsBean> {
    private static final String TAG = "AdapterTime";

    public AdapterTime(Context context, int layoutId, List<Xianshiqianggou.DataBeanX.IndexsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Xianshiqianggou.DataBeanX.IndexsBean indexsBean, int position) {
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_text = holder.getView(R.id.tv_text);
        LinearLayout ly_back = holder.getView(R.id.ly_back);

        tv_time.setText(indexsBean.getTime());
        // The plain style is reapplied on every bind because rows are recycled. Without this
        // reset, a row that once showed the current hour would keep its red highlight.
        ly_back.setBackground(ContextCompat.getDrawable(mContext, R.drawable.alpha));
        tv_time.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tv_text.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        // Reads the current hour as a two-digit 24-hour string, for example "14" at 2 PM.
        String currentHour = TimeUtil.getDataFormat(System.currentTimeMillis(), "HH");

        // The slot's hour is taken from the first two characters of its time, so each time must
        // start with two digits. At hour 14: "10:00" gets the already-started label, "20:00" the
        // starting-soon label, and "14:00" the highlighted in-progress label.
        if (Integer.parseInt(indexsBean.getTime().substring(0, 2)) < Integer.parseInt(currentHour)) {
            tv_text.setText("已开抢");
        } else if (Integer.parseInt(indexsBean.getTime().substring(0, 2)) > Integer.parseInt(currentHour)) {
            tv_text.setText("即将开始");
        } else if (Integer.parseInt(indexsBean.getTime().substring(0, 2)) == Integer.parseInt(currentHour)) {
            ly_back.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_arc));
            tv_time.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            tv_text.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            tv_text.setText("疯抢中");
        }
    }
}
