/*
 * Builds a screen with a single-column paged list whose header holds an MZBannerView, a horizontal
 * RecyclerView and two ConvenientBanners. onCreateView inflates the root and the header, binds the
 * header's fields, and calls initView. initView sets up adapters and sizes, then goes through
 * initData and initBanner to send four independent header requests and the first list request.
 * Later pages come from the load-more callback through initList, and listPage holds the last page
 * number requested.
 */
package com.valvotra.tangguoke.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.AdapterPpsg;
import com.valvotra.tangguoke.adapter.AdapterPpsgPprm;
import com.valvotra.tangguoke.base.BaseFragment;
import com.valvotra.tangguoke.holder.BannerPaddingViewHolder;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.reqinfo.BannerInfo;
import com.valvotra.tangguoke.model.reqinfo.JinXuanInfo;
import com.valvotra.tangguoke.model.reqinfo.TuijianInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ScreenUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PpsgFragment extends BaseFragment{
    private XRecyclerView ry_ppsg;
    @BindView(R.id.ry_pprm)
    RecyclerView ry_pprm;
    private AdapterPpsg adapterPpsg;
    @BindView(R.id.mz_top)
    MZBannerView mz_top;

    @BindView(R.id.cb_center)
    ConvenientBanner cb_center;
    @BindView(R.id.cb_bottom)
    ConvenientBanner cb_bottom;
    private AdapterPpsgPprm adapterPpsgPprm;
    private View headView;
    private Unbinder unbinder;
    /**
     * Last page number requested. initList increments it before sending, so the count moves on
     * even when that request fails.
     */
    private int listPage=0;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ppsg, null);
        headView = inflater.inflate(R.layout.fragment_ppsg_head, null);
        // Every @BindView field is in the header, and initView uses those fields right away, so
        // the bind has to happen before it.
        ButterKnife.bind(this, headView);
        // initView also starts all network requests, so loading begins as soon as the view is
        // created.
        initView(view);
        return view;
    }


    private void initView(View v) {
        ry_ppsg = v.findViewById(R.id.ry_ppsg);
        // The bound header becomes the list's header row, so it scrolls with the items.
        ry_ppsg.addHeaderView(headView);
        ViewUtil.initLoadMore(ry_ppsg);
        adapterPpsg=new AdapterPpsg(getActivity(), R.layout.adapter_ppsg,new ArrayList<JinXuanInfo.DataBean>());
        // A new view starts with an empty list, so paging starts over.
        listPage=0;
        adapterPpsgPprm=new AdapterPpsgPprm(getActivity(), R.layout.adapter_ppsg_pprm,new ArrayList<>());
        ry_pprm.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        ry_pprm.setAdapter(adapterPpsgPprm);
        // One column, so each item spans the full width.
        ry_ppsg.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
        ry_ppsg.setAdapter(adapterPpsg);
        // Heights follow the screen width. On a 1080-pixel screen the top banner gets 502 pixels
        // (1080 / 2.15). If dip2px returns 60, the two lower banners get 1020 / 2.66 = 383 and
        // 1020 / 2.15 = 474 pixels, truncated.
        mz_top.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(ScreenUtils.getScreenWidth()/2.15f)));
        cb_center.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)((ScreenUtils.getScreenWidth()-(ViewUtil.dip2px(getActivity(),20.0f)))/2.66f)));
        cb_bottom.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)((ScreenUtils.getScreenWidth()-(ViewUtil.dip2px(getActivity(),20.0f)))/2.15f)));
        // Pull-to-refresh does nothing; load-more asks initList for the next page.
        ry_ppsg.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                initList();
            }
        });
        // Requests start only after both adapters exist, because the callbacks append to them.
        initData();
    }

    @Override
    public void initData() {
        initBanner();
    }

    /**
     * Sends four header requests, each filling one view when its own response arrives, then
     * requests the first list page. Failures are ignored, so the affected view stays unchanged.
     */
    private void initBanner() {
        NetUtils.getNetReq().get("brandBanner").enqueue(new MyCallBackInterface<BannerInfo>() {
            @Override
            public void onMyResponse(Call<BannerInfo> call, Response<BannerInfo> response) {
                // The MZBannerView takes the response items themselves rather than URLs, plus a
                // creator that makes a new BannerPaddingViewHolder per page. In bannerClick it
                // goes in the first slot, unlike the ConvenientBanner calls below.
                mz_top.setPages(response.body().getData(),new MZHolderCreator<BannerPaddingViewHolder>() {
                            @Override
                            public BannerPaddingViewHolder createViewHolder() {
                                return new BannerPaddingViewHolder();
                            }});
                ViewUtil.bannerClick(mz_top,null,response.body().getData());
                }

            @Override
            public void onMyFailure(Call<BannerInfo> call, Throwable e) {

            }
        });

        NetUtils.getNetReq().get("popular").enqueue(new MyCallBackInterface<BannerInfo>() {
            @Override
            public void onMyResponse(Call<BannerInfo> call, Response<BannerInfo> response) {
                // Image names become full URLs with the same base address the other banners use.
                List<String> imageUrls=new ArrayList<>();
                for (int i=0;i<response.body().getData().size();i++){
                    imageUrls.add("http://www.sweetshop.example/web/image/"+response.body().getData().get(i).getImgURL());
                }
                ViewUtil.initBannerView(cb_center, imageUrls);
                ViewUtil.bannerClick(null,cb_center,response.body().getData());
            }

            @Override
            public void onMyFailure(Call<BannerInfo> call, Throwable e) {

            }
        });

        NetUtils.getNetReq().get("todayBrand").enqueue(new MyCallBackInterface<BannerInfo>() {
            @Override
            public void onMyResponse(Call<BannerInfo> call, Response<BannerInfo> response) {
                List<String> imageUrls=new ArrayList<>();
                for (int i=0;i<response.body().getData().size();i++){
                    imageUrls.add("http://www.sweetshop.example/web/image/"+response.body().getData().get(i).getImgURL());
                }
                ViewUtil.initBannerView(cb_bottom, imageUrls);
                ViewUtil.bannerClick(null,cb_bottom,response.body().getData());
            }

            @Override
            public void onMyFailure(Call<BannerInfo> call, Throwable e) {

            }
        });

        NetUtils.getNetReq().getHome("hotSale").enqueue(new MyCallBackInterface<TuijianInfo>() {
            @Override
            public void onMyResponse(Call<TuijianInfo> call, Response<TuijianInfo> response) {
                // Items are appended only when the code equals InfoCommon.RESULT_OK; any other
                // code leaves the horizontal row unchanged.
                if (response.body().getCode().equals(InfoCommon.RESULT_OK)) {
                    adapterPpsgPprm.getDatas().addAll(response.body().getData());
                    adapterPpsgPprm.notifyDataSetChanged();
                }
            }

            @Override
            public void onMyFailure(Call<TuijianInfo> call, Throwable e) {

            }
        });
        initList();
    }

    /**
     * Requests the next page, starting with "1", and passes no page size. The list ends only on a
     * non-OK code or a failure; an OK page of any length, even zero, keeps load-more going.
     */
    private void initList() {
        NetUtils.getNetReq().getJinXuan("selectBrand",(++listPage)+"").enqueue(new MyCallBackInterface<JinXuanInfo>() {
            @Override
            public void onMyResponse(Call<JinXuanInfo> call, Response<JinXuanInfo> response) {
                if (response.body().getCode().equals(InfoCommon.RESULT_OK)){
                    adapterPpsg.getDatas().addAll(response.body().getData());
                    adapterPpsg.notifyDataSetChanged();
                    ry_ppsg.loadMoreComplete();
                }else {
                    // A non-OK code is treated as the end of the list.
                    ry_ppsg.setNoMore(true);
                }
            }

            @Override
            public void onMyFailure(Call<JinXuanInfo> call, Throwable e) {
                ry_ppsg.setNoMore(true);
            }
        });
    }

    @Override
    public void refresh() {

    }
}
