/*
 * Lists entries with an image, a title and a creation date. A tap hands the whole entry to the web
 * content screen through its static content field, then starts that screen.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.reqinfo.XSGLInfo;
import com.valvotra.tangguoke.ui.activity.other.WebDataActivity;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.List;

public class AdapterGFGG extends CommonAdapter<XSGLInfo.DataBean> {


    public AdapterGFGG(Context context, int layoutId, List<XSGLInfo.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final XSGLInfo.DataBean xsglInfo, int position) {
        ImageView ivYqxx = holder.getView(R.id.iv_yqxx);
        TextView tvYqhy = holder.getView(R.id.tv_yqhy);

        TextView tv_time = holder.getView(R.id.tv_time);
        ViewUtil.loadImage(mContext,xsglInfo.getImgURL(),ivYqxx);

        tvYqhy.setText(xsglInfo.getTitle());
        // Each bind replaces the listener, so a recycled row always opens the entry it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static field must be set before startActivityFromApp so the started screen
                // finds this entry.
                WebDataActivity.content = xsglInfo;
                MyApplication.startActivityFromApp(WebDataActivity.class);
            }
        });
        tv_time.setText(xsglInfo.getCreateDate());

    }
}
