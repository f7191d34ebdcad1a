/*
 * Shows each search string in a single TextView and keeps no state; any tap handling comes from a
 * listener the owner registers on the adapter.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.R;

import java.util.List;

public class AdapterSearch extends CommonAdapter<String> {
    public AdapterSearch(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        TextView tv_search = holder.getView(R.id.tv_search);
        tv_search.setText(s);
    }
}
