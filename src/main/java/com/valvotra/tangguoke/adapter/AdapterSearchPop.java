/*
 * Holds a fixed menu of sort options, each a SearchPopInfo with a checked flag, and works as a
 * single-choice list. The checked row shows its check icon and a highlight color. A tap moves the
 * check to that row, redraws every row and then reports the tap to the owner's item-click
 * listener.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.SearchPopInfo;

import java.util.List;

public class AdapterSearchPop extends CommonAdapter<SearchPopInfo> {
    public AdapterSearchPop(Context context, int layoutId, List<SearchPopInfo> datas) {
        super(context, layoutId, datas);
        // The five options are appended to whatever list was passed in, so any entries it already
        // held stay in front of them. The first option starts checked as the default choice.
        mDatas.add(new SearchPopInfo("综合排序", true));
        mDatas.add(new SearchPopInfo("优惠券面值由高到低", false));
        mDatas.add(new SearchPopInfo("优惠券面值由低到高", false));
        mDatas.add(new SearchPopInfo("预估佣金由高到低", false));
        mDatas.add(new SearchPopInfo("预估佣金由低到高", false));
    }

    @Override
    protected void convert(final ViewHolder holder, SearchPopInfo info, final int position) {
        final TextView tv_title = holder.getView(R.id.tv_title);
        ImageView iv_check = holder.getView(R.id.iv_check);

        tv_title.setText(info.getTitle());

        if (info.isCheck()) {
            iv_check.setVisibility(View.VISIBLE);
            tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or
            // not a row is checked.
            iv_check.setVisibility(View.INVISIBLE);
            tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every flag is cleared before the tapped one is set, so exactly one option is
                // checked after any tap, even if several were checked before.
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setCheck(false);
                }
                mDatas.get(position).setCheck(true);
                notifyDataSetChanged();
                // The listener is called without a null check, so the owner must register one
                // through setOnItemClickListener before the user can tap.
                mOnItemClickListener.onItemClick(holder.itemView, holder, position);
            }
        });
    }
}
