/*
 * Shows the goods of one banner entry in a two-column grid with paged loading. The static
 * bannerInfo must be set before this activity is created, because initView reads it at once to
 * fill the title, the header image and the first goods. initData then requests the first page, and
 * each load-more scroll requests the next page. Each page's goods are appended after the ones
 * already shown. initIntent is called from both onCreate and onNewIntent.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.AdapterHome;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.reqinfo.BannerInfo;
import com.valvotra.tangguoke.model.reqinfo.BannerMore;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class JXMOREActivity extends BaseActivity implements TitleInterface {
    @BindView(R.id.ry_dianpu)
    XRecyclerView ry_dianpu;
    @BindView(R.id.iv_dianpu)
    ImageView iv_dianpu;
    /**
     * This field is static and shared by all instances; it is read in initView and in every
     * initList request, so it must stay set while the screen is open.
     */
    public static BannerInfo.DataBean bannerInfo;
    AdapterHome adapterHome;
    /**
     * Last page requested. Because it starts at 0 and is pre-incremented, the first request asks
     * for "1" and the next for "2".
     */
    private int listPage = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianpu);
        ButterKnife.bind(this);
        initView();
        initData();
        initIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
    }

    @Override
    public void initView() {
        super.initView();
        adapterHome = new AdapterHome(this, R.layout.adapter_home, new ArrayList<>());
        ViewUtil.initLoadMore(ry_dianpu);
        ry_dianpu.setAdapter(adapterHome);
        // Two spans in vertical orientation give a two-column grid.
        ry_dianpu.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ViewUtil.initTitleView(this, bannerInfo.getTitle(), "", null, this);
        ViewUtil.loadImage(getActivity(), bannerInfo.getImgURL(), iv_dianpu);
        // Goods that bannerInfo already carries appear at once, before any request returns.
        adapterHome.getDatas().addAll(bannerInfo.getGoodsList());
        adapterHome.notifyDataSetChanged();
        ry_dianpu.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                initList();
            }
        });


    }

    @Override
    public void initData() {
        super.initData();
        // The first page is requested right after setup, and its results are appended after the
        // preloaded goods.
        initList();


    }

    @Override
    public void backClick() {
        finish();
    }

    @Override
    public void titleDetailClick() {

    }


    @Override
    public void rightImageClick() {

    }

    private void initList() {
        // listPage is incremented before the request is sent. A failed request takes it back, so
        // the next scroll to the bottom asks for the same page again.
        NetUtils.getNetReq().bannerItem(bannerInfo.getId(), String.valueOf(++listPage)).enqueue(new MyCallBackInterface<BannerMore>() {
            @Override
            public void onMyResponse(Call<BannerMore> call, Response<BannerMore> response) {
                if (response.body().getCode().equals(InfoCommon.RESULT_OK)) {
                    adapterHome.getDatas().addAll(response.body().getData().getGoodsList());
                    adapterHome.notifyDataSetChanged();
                    // loadMoreComplete ends the loading state so the next scroll to the bottom can
                    // trigger another page.
                    ry_dianpu.loadMoreComplete();
                } else {
                    // Any code other than "200" marks the list as finished, which stops further
                    // load-more calls.
                    ry_dianpu.setNoMore(true);
                }
            }

            @Override
            public void onMyFailure(Call<BannerMore> call, Throwable t) {
                listPage--;
                ry_dianpu.loadMoreComplete();
            }
        });
    }

    public void initIntent(Intent intent) {



    }
}
