/*
 * Shows one BannerInfo.DataBean as a shop page: its title in the title bar, its image at the top,
 * and its goods list in a two-column staggered grid. All data comes from the static bannerInfo,
 * which must be set before the activity starts, and nothing is fetched from the network. onCreate
 * binds the views, then runs initView, which fills the adapter once. Only the back button does
 * anything.
 */
package com.valvotra.tangguoke.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.AdapterHome;
import com.valvotra.tangguoke.model.reqinfo.BannerInfo;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.ArrayList;

public class DianPuActivity extends BaseActivity implements TitleInterface{
    /**
     * Set by the caller before launching; initView dereferences it without a null check, so a null
     * value fails during onCreate.
     */
    public static BannerInfo.DataBean bannerInfo;
    @BindView(R.id.ry_dianpu)
    XRecyclerView ry_dianpu;
    @BindView(R.id.iv_dianpu)
    ImageView iv_dianpu;
    AdapterHome adapterHome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianpu);
        // Binding must come before initView, which uses ry_dianpu and iv_dianpu.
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

    public void initIntent(Intent intent){

    }

    @Override
    public void initView() {
        super.initView();

        // The adapter starts empty and is filled from bannerInfo's goods list at the end of
        // initView.
        adapterHome =new AdapterHome(this,R.layout.adapter_home,new ArrayList());

        ViewUtil.initLoadMore(ry_dianpu);
        ry_dianpu.setAdapter(adapterHome);
        ry_dianpu.setLayoutManager(new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL));
        ViewUtil.initTitleView(this,bannerInfo.getTitle(),"",null,this);
        ViewUtil.loadImage(getActivity(),bannerInfo.getImgURL(),iv_dianpu);
        // The items are appended to the adapter's own list, so notifyDataSetChanged is needed for
        // the grid to show them.
        adapterHome.getDatas().addAll(bannerInfo.getGoodsList());
        adapterHome.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void backClick() {
        finish();
    }

    @Override
    public void rightImageClick() {

    }

    @Override
    public void titleDetailClick() {

    }
}
