/*
 * Binds sections with a title, info text, a "more" link and a nested three-column grid of goods.
 * One inner AdapterPpsgDetail is cached per position, created empty on first bind, and its data is
 * swapped for the section's goods on every bind. The "more" link passes the section to
 * JXMOREActivity through a static field.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.reqinfo.JinXuanInfo;
import com.valvotra.tangguoke.ui.activity.other.JXMOREActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdapterPpsg extends CommonAdapter<JinXuanInfo.DataBean> {

    private static final String TAG = "AdapterPpsg";


    /**
     * Keyed by adapter position, not by item. Entries are never removed, so a position keeps its
     * cached adapter after the list changes.
     */
    private HashMap<Integer, AdapterPpsgDetail> adapterPpsgDetails = new HashMap<>();

    public AdapterPpsg(Context context, int layoutId, List<JinXuanInfo.DataBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, final JinXuanInfo.DataBean ppsgInfo, final int position) {




        Log.i(TAG, "convert: " + adapterPpsgDetails.size() + "__" + position);

        // Created only the first time a position is bound; later binds reuse the same inner
        // adapter.
        if (adapterPpsgDetails.get(position) == null) {
            adapterPpsgDetails.put(position, new AdapterPpsgDetail(mContext,
                    R.layout.adapter_ppsg_detail, new ArrayList<>()));
        }

        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(ppsgInfo.getTitle());

        RecyclerView recyclerView = holder.getView(R.id.ry_detail);


        holder.getView(R.id.ly_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static field must be set before the screen starts, since that screen reads
                // the section from it.
                JXMOREActivity.bannerInfo = ppsgInfo;
                MyApplication.startActivityFromApp(JXMOREActivity.class);
            }
        });

        TextView tvInfo = holder.getView(R.id.tv_info);
        tvInfo.setText(ppsgInfo.getInfo());


        // Clearing and refilling the cached list makes the inner adapter show exactly this
        // section's goods, even when the position now holds a different section.
        adapterPpsgDetails.get(position).getDatas().clear();
        adapterPpsgDetails.get(position).getDatas().addAll(ppsgInfo.getGoodsList());


        // A new layout manager is made on every bind and set before the cached adapter is
        // attached.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapterPpsgDetails.get(position));
    }
}
