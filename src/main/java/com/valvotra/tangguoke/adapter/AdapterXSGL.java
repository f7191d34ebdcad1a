/*
 * Binds each item into a row with its image and title. A share icon shares the item as a link.
 * Tapping the row hands the item to WebDataActivity through a static field and then starts that
 * screen via MyApplication.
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
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.ui.activity.other.WebDataActivity;
import com.valvotra.tangguoke.util.ShareUtil;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.List;

public class AdapterXSGL extends CommonAdapter<XSGLInfo.DataBean> {
    public AdapterXSGL(Context context, int layoutId, List<XSGLInfo.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final XSGLInfo.DataBean xsglInfo, int position) {

        ImageView iv_yqxx = holder.getView(R.id.iv_yqxx);
        TextView tv_yqhy = holder.getView(R.id.tv_yqhy);
        ViewUtil.loadImage(mContext, xsglInfo.getImgURL(), iv_yqxx);
        tv_yqhy.setText(xsglInfo.getTitle());
        holder.getView(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to BaseActivity, so this adapter must be created with a
                // BaseActivity context, or the share tap throws ClassCastException. The title,
                // category, page URL and share image URL are passed in that order.
                ShareUtil.shareSomething((BaseActivity) mContext,xsglInfo.getTitle(),xsglInfo.getCategoryTitle(),xsglInfo.getPageURL(),xsglInfo.getShareImgURL());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item must be stored in the static field before the start call, so the web
                // screen opens with this row's data.
                WebDataActivity.content = xsglInfo;
                MyApplication.startActivityFromApp(WebDataActivity.class);
            }
        });
    }
}
