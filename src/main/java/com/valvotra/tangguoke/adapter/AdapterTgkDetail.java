/*
 * Binds each article into a row: the author's photo, title, date, a WebView showing the HTML body,
 * and a nested image grid fed from the article's goods list. Each position keeps its own inner
 * AdapterFxjcImage in a map, reused whenever that position is bound again. Tapping the share count
 * asks the server for share data for the article. The callback then shares the returned images, or
 * else a link made from the title, category, page URL and image URL.
 */
package com.valvotra.tangguoke.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.reqinfo.DuanWenInfo;
import com.valvotra.tangguoke.model.reqinfo.ShareArtical;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ShareUtil;
import com.valvotra.tangguoke.util.ViewUtil;
import com.valvotra.tangguoke.view.FuWenBenWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AdapterTgkDetail extends CommonAdapter<DuanWenInfo.DataBean> {
    /**
     * The inner image adapters are keyed by list position, not by article. After the list
     * reorders, a position's adapter is simply refilled with whatever article is now bound there.
     */
    private HashMap<Integer, AdapterFxjcImage> imageAdapters = new HashMap<>();
    private String TAG = "AdapterTgkDetail";

    public AdapterTgkDetail(Context context, int layoutId, List<DuanWenInfo.DataBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, final DuanWenInfo.DataBean dataBean, final int position) {
        // The inner adapter is created the first time a position is bound, then reused on later
        // binds of that position.
        if (imageAdapters.get(position) == null) {
            /**
             * 构建图片列表
             */
            imageAdapters.put(position, new AdapterFxjcImage(mContext, R.layout.adapter_fxjc_detal_image, new ArrayList<>()));
        }
        ImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_timeDetail = holder.getView(R.id.tv_timeDetail);
        TextView tv_shareNum = holder.getView(R.id.tv_shareNum);
        FuWenBenWebView wb_content = holder.getView(R.id.wb_content);
        RecyclerView ry_tgk_img = holder.getView(R.id.ry_tgk_img);

        // The inner list is cleared before refilling, so a rebound row shows only the current
        // article's goods. A null goods list leaves it empty and skips the layout-manager step
        // below.
        imageAdapters.get(position).getDatas().clear();
        if (dataBean.getArticleGoodsList() != null) {
            imageAdapters.get(position).getDatas().addAll(dataBean.getArticleGoodsList());
            // A single image gets a 2-column grid, so it fills half the width instead of a third.
            // Any other count, including an empty non-null list, gets 3 columns.
            if (imageAdapters.get(position).getDatas().size() == 1) {
                ry_tgk_img.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                ry_tgk_img.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
        }

        // The inner adapter is attached after its data is refilled, so the nested grid binds the
        // current article's images.
        ry_tgk_img.setAdapter(imageAdapters.get(position));


        //设置字体大小
        wb_content.setInitialScale(220);

        // Scrollbars are hidden in both directions so the embedded HTML reads like part of the
        // row.
        wb_content.setHorizontalScrollBarEnabled(false);
        wb_content.setVerticalScrollBarEnabled(false);
        wb_content.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        tv_title.setText(dataBean.getTitle());

        // getCreateBy() is used here and on the next call without a null check, so every article
        // must carry a creator.
        Log.i(TAG, "convert: " + dataBean.getCreateBy().getPhoto());

        ViewUtil.loadImage(mContext, dataBean.getCreateBy().getPhoto(), iv_head);

        // A base URL is given so that relative links and images in the HTML body resolve against
        // it; the last argument passes no history URL.
        wb_content.loadDataWithBaseURL("http://www.app-host.example/web/", dataBean.getContent(), "text/html; charset=UTF-8", "utf-8", null);
        tv_timeDetail.setText(dataBean.getCreateDate());

        tv_shareNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request keyed by the article id. Nothing is cached, so
                // repeated taps fetch the share data again.
                NetUtils.getNetReq().shareArticle(dataBean.getId())
                        .enqueue(new MyCallBackInterface<ShareArtical>() {
                            @Override
                            public void onMyResponse(Call<ShareArtical> call, Response<ShareArtical> response) {
                                // When the response carries images, they are shared as an image
                                // array; otherwise a link share with title, category, page URL
                                // (the link) and image URL (the thumbnail) is used.
                                if (response.body().getData().getImgs().size() > 0) {
                                    // The array is sized to the list, so toArray fills this array
                                    // and returns it rather than allocating another one.
                                    String[] imgs = new String[response.body().getData().getImgs().size()];
                                    ShareUtil.shareImage((BaseActivity) mContext, null, response.body().getData().getImgs().toArray(imgs));
                                } else {
                                    Log.i(TAG, "onMyResponse: 第三方分享");
                                    ShareUtil.shareSomething((BaseActivity) mContext, response.body().getData().getTitle(), response.body().getData().getCategoryTitle(), response.body().getData().getPageURL(), response.body().getData().getShareImgURL());
                                }
                            }

                            @Override
                            public void onMyFailure(Call<ShareArtical> call, Throwable t) {

                            }
                        });
            }
        });
    }
}
