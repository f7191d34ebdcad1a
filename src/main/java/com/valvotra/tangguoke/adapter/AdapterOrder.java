/*
 * Binds order rows with title, creation date, trade id, spent amount, estimated commission and
 * goods image. Amount and commission are hidden when their strings are empty. A copy button puts
 * the trade id on the clipboard. A tap on the row requests the goods by item id over the network.
 * On a success code with at least one result, it opens goods detail with the first result through
 * the static field; any other reply shows the server's message.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.reqinfo.JiHeInfo;
import com.valvotra.tangguoke.model.reqinfo.OrderInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.ui.activity.goods.GoodsDetalActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.StringUtil;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AdapterOrder extends CommonAdapter<OrderInfo.DataBean> {

    public AdapterOrder(Context context, int layoutId, List<OrderInfo.DataBean> datas) {
        super(context, layoutId, datas);
        notifyDataSetChanged();

    }

    @Override
    protected void convert(ViewHolder holder, final OrderInfo.DataBean orderInfo, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvData = holder.getView(R.id.tv_data);
        TextView tvOrderNum = holder.getView(R.id.tv_orderNum);
        TextView tvJine = holder.getView(R.id.tv_jine);

        TextView tvYugu = holder.getView(R.id.tv_yugu);
        ImageView ivGood = holder.getView(R.id.iv_good);


        tvTitle.setText(orderInfo.getItem_title());

        tvData.setText("创建日：" + orderInfo.getCreate_time());

        tvOrderNum.setText("订单号：" + orderInfo.getTrade_id());
        tvJine.setText("消费金额￥" + orderInfo.getComsume_price());

        tvYugu.setText("预估佣金￥" + orderInfo.getCurrentIncome());


        // The text was set before this check, so an empty value would show a bare label; hiding
        // covers that. Both branches are needed because rows are recycled.
        if (TextUtils.isEmpty(orderInfo.getCurrentIncome())) {
            tvYugu.setVisibility(View.GONE);
        } else {
            tvYugu.setVisibility(View.VISIBLE);
        }

        // Same rule for the spent amount: empty hides the view, anything else shows it.
        if (TextUtils.isEmpty(orderInfo.getComsume_price())) {
            tvJine.setVisibility(View.GONE);
        } else {
            tvJine.setVisibility(View.VISIBLE);
        }


        ViewUtil.loadImage(mContext, orderInfo.getPict_url(), ivGood);


        // Copies the trade id exactly as received, without the label shown in the row.
        holder.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtil.setStringToClipBoard(orderInfo.getTrade_id());
                MyApplication.showToast("复制成功");
            }
        });


        // Each tap queues its own request, and the goods open only when the reply arrives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the goods up by item id when tapped.
                NetUtils.getNetReq().goods(orderInfo.getNum_iid())
                        .enqueue(new MyCallBackInterface<JiHeInfo>() {
                            @Override
                            public void onMyFailure(Call<JiHeInfo> call, Throwable t) {

                            }

                            @Override
                            public void onMyResponse(Call<JiHeInfo> call, Response<JiHeInfo> response) {

                                // Only replies with a body come here; a "200" without goods shows
                                // the server's message like any other answer.
                                if (response.body().getCode().equals(InfoCommon.RESULT_OK) && !response.body().getData().isEmpty()) {
                                    // Only the first match is passed on; any further results are
                                    // ignored.
                                    GoodsDetalActivity.homeInfo = response.body().getData().get(0);

                                    MyApplication.startActivityFromApp(GoodsDetalActivity.class);
                                } else {
                                    MyApplication.showToast(response.body().getMsg());
                                }

                            }
                        });

            }
        });

    }
}
