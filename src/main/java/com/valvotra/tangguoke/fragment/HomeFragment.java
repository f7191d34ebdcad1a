/*
 * Builds the home screen: a paged two-column product list whose header holds a top banner with a
 * page indicator, a five-column grid, a second banner and five tappable images. Header views are
 * bound with ButterKnife, while the list, top bar and search bar are looked up on the root view.
 * After the view exists, initView sets up adapters and layout managers, then initData loads the
 * images, the first list page and both banners. Scrolling loads further pages and adds to
 * nowHeight, which sets how opaque the top bar is. Resume and pause start and stop the top
 * banner's auto-turning and reapply the bar's alpha.
 */
package com.valvotra.tangguoke.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.AdapterHome;
import com.valvotra.tangguoke.adapter.home.AdapterHomeFunc;
import com.valvotra.tangguoke.base.BaseFragment;
import com.valvotra.tangguoke.model.appinfo.UserInfo;
import com.valvotra.tangguoke.model.reqinfo.BannerInfo;
import com.valvotra.tangguoke.model.reqinfo.TuijianInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.ui.activity.goods.GoodsTypeActivity;
import com.valvotra.tangguoke.ui.activity.goods.XianShiQiangGouActivity;
import com.valvotra.tangguoke.ui.activity.other.SearchActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ScreenUtils;
import com.valvotra.tangguoke.util.ViewUtil;
import com.valvotra.tangguoke.view.IndicatorCommon;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One listener handles clicks for the search bar and all five header images, telling them apart by
 * view id.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    Unbinder unbinder;
    AdapterHomeFunc adapterHomeFunc;
    LinearLayout ly_homeTop;
    XRecyclerView ry_home;
    LinearLayout searchLayout;
    AdapterHome adapterHome;
    private int nowHeight = 0;//记录列表滚动的距离
    /**
     * Scroll distance over which the top bar fades from transparent to opaque: a tenth of the
     * screen height in pixels, e.g. 192 on a 1920-pixel-tall display. It is computed once, when
     * the class loads, from the application context.
     */
    private static final int scrollAlphaLength = MyApplication.getMyAppContext().getResources().getDisplayMetrics().heightPixels/10;
    private int listPage = 0;//记录分页
    //Title分别是今日推荐 限时抢购 超级划算 9块9包邮 海抢购
    @BindView(R.id.ry_homeFuc)
    RecyclerView ry_homeFuc;//中间功能
    @BindView(R.id.mz_homeTop)
    ConvenientBanner mz_homeTop;//Banner 轮播图
    @BindView(R.id.cb_center)
    ConvenientBanner cb_center;//Banner
    @BindView(R.id.ly_cb_zsq)
    LinearLayout ly_cb_zsq;
    @BindView(R.id.iv_tuijian1)
    ImageView iv_tuijian1;//推荐图片1
    @BindView(R.id.iv_tuijian2)
    ImageView iv_tuijian2;//推荐图片2
    @BindView(R.id.iv_tuijian3)
    ImageView iv_tuijian3;//推荐图片3
    @BindView(R.id.iv_tuijian4)
    ImageView iv_tuijian4;//推荐图片4
    @BindView(R.id.iv_tuijian5)
    ImageView iv_tuijian5;//推荐图片5

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        View headView = View.inflate(getActivity(), R.layout.fragment_homehead, null);
        ry_home = view.findViewById(R.id.ry_home);
        ly_homeTop = view.findViewById(R.id.ly_homeTop);
        searchLayout = view.findViewById(R.id.searchLayout);
        // Every @BindView field lives in the header, so ButterKnife is bound to the header rather
        // than the root; the Unbinder it returns is released in onDestroy.
        ry_home.addHeaderView(headView);
        unbinder = ButterKnife.bind(this, headView);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because the first list request in initData appends to
        // adapterHome and drives ry_home, both of which initView creates and configures.
        initView();
        initData();
    }

    @Override
    public void initView() {
        adapterHomeFunc = new AdapterHomeFunc(getActivity(), R.layout.adapter_home_fuc, new ArrayList<>());
        adapterHome = new AdapterHome(getActivity(), R.layout.adapter_home, new ArrayList<>());
        // A new view starts with an empty list at its top, so paging and the scroll distance start
        // over.
        listPage = 0;
        nowHeight = 0;
        // Five columns for the grid in the header; the main list below uses two.
        ry_homeFuc.setLayoutManager(new StaggeredGridLayoutManager(5,StaggeredGridLayoutManager.VERTICAL));
        ry_home.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        ViewUtil.initLoadMore(ry_home);
        ry_home.setAdapter(adapterHome);
        ry_homeFuc.setAdapter(adapterHomeFunc);
        // Pull-to-refresh does nothing here. Reaching the end of the list asks initList for the
        // next page.
        ry_home.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                initList();
            }
        });//最前面的轮播需要和Scroll一起调整用
        // Banner heights follow the screen width. On a 1080-pixel-wide screen the top banner gets
        // 615 pixels (1080 × 0.57 = 615.6, truncated) and the centre banner 291 (291.6). Each
        // params class has to match the type of that banner's parent layout.
        mz_homeTop.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(ScreenUtils.getScreenWidth()*0.57f)));
        cb_center.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(ScreenUtils.getScreenWidth()*0.27f)));
    }

    @Override
    public void initData() {
        // The five header images come from fixed addresses. All share this fragment as their click
        // listener.
        ViewUtil.loadImage(getActivity(),"http://www.sweetshop.example/web/image/daily_recommendation.jpg",iv_tuijian1);
        ViewUtil.loadImage(getActivity(),"http://www.sweetshop.example/web/image/flash_sale.jpg",iv_tuijian2);
        ViewUtil.loadImage(getActivity(),"http://www.sweetshop.example/web/image/super_bargain.jpg",iv_tuijian3);
        ViewUtil.loadImage(getActivity(),"http://www.sweetshop.example/web/image/nice_point_nice.jpg",iv_tuijian4);
        ViewUtil.loadImage(getActivity(),"http://www.sweetshop.example/web/image/tao_flash_sale.jpg",iv_tuijian5);
        iv_tuijian1.setOnClickListener(this);
        iv_tuijian2.setOnClickListener(this);
        iv_tuijian3.setOnClickListener(this);
        iv_tuijian4.setOnClickListener(this);
        iv_tuijian5.setOnClickListener(this);

        // The first page and both banner requests are sent together. Each callback fills only its
        // own view, so they may finish in any order.
        initList();
        initBanner("homeBanner");
    }

    /**
     * Requests the next page of up to 10 items and appends it to adapterHome. listPage is
     * pre-incremented, so the first call asks for page "1" and each load-more asks for the
     * following page.
     */
    private void initList() {
        // Only the first call for a view adds the scroll listener. Later load-more calls would
        // otherwise stack duplicate listeners that each add dy.
        if (listPage == 0) {
            ry_home.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    nowHeight = nowHeight + dy;
                    changeAlpha(nowHeight);
                }
            });//顶部半透明标题控制
        }
        // This runs on every page load, but setting a click listener replaces the previous one, so
        // it has no cumulative effect.
        searchLayout.setOnClickListener(this);
        NetUtils.getNetReq().goodsList(UserInfo.getInstance().getUid(),"",(++listPage)+"","10").enqueue(new MyCallBackInterface<TuijianInfo>() {
            @Override
            public void onMyResponse(Call<TuijianInfo> call, Response<TuijianInfo> response) {
                adapterHome.getDatas().addAll(response.body().getData());
                adapterHome.notifyDataSetChanged();
                // A page shorter than the requested 10 counts as the last one. For example, 7
                // items stops load-more, while exactly 10 only ends the current loading state, so
                // the next scroll to the end asks for another page.
                if (response.body().getData().size()<10){
                    ry_home.setNoMore(true);
                }else {
                    ry_home.loadMoreComplete();
                }
            }

            @Override
            public void onMyFailure(Call<TuijianInfo> call, Throwable e) {
                // A failed request also stops load-more, so no further pages are shown after an
                // error.
                ry_home.setNoMore(true);
            }
        });

    }

    /**
     * Fetches two image lists. The one under key feeds the top banner and its indicator in
     * ly_cb_zsq; the list under "homeInfo" feeds cb_center. Each image name is prefixed with the
     * same base address to form a full URL. Failures leave the banner unchanged.
     */
    private void initBanner(String key) {
        NetUtils.getNetReq().get(key).enqueue(new MyCallBackInterface<BannerInfo>() {
            @Override
            public void onMyResponse(Call<BannerInfo> call, Response<BannerInfo> response) {
                List<String> imageUrls= new ArrayList<>();
                for (int i=0;i<response.body().getData().size();i++){
                    imageUrls.add("http://www.sweetshop.example/web/image/"+response.body().getData().get(i).getImgURL());
                }
                ViewUtil.initBannerView(mz_homeTop,imageUrls);
                // IndicatorCommon receives ly_cb_zsq and the value initBannerView returns, and it
                // is notified each time the top banner changes page.
                mz_homeTop.setOnPageChangeListener(new IndicatorCommon(getActivity(), ly_cb_zsq, ViewUtil.initBannerView(mz_homeTop,imageUrls)));
                // bannerClick takes null in its first view slot and the ConvenientBanner in its
                // second, with the response items as click data.
                ViewUtil.bannerClick(null,mz_homeTop,response.body().getData());
            }

            @Override
            public void onMyFailure(Call<BannerInfo> call, Throwable e) {

            }
        });

        NetUtils.getNetReq().get("homeInfo").enqueue(new MyCallBackInterface<BannerInfo>() {
            @Override
            public void onMyResponse(Call<BannerInfo> call, Response<BannerInfo> response) {
                List<String> imageUrls= new ArrayList<>();
                for (int i=0;i<response.body().getData().size();i++){
                    imageUrls.add("http://www.sweetshop.example/web/image/"+response.body().getData().get(i).getImgURL());
                }
                ViewUtil.initBannerView(cb_center,imageUrls);
                ViewUtil.bannerClick(null,cb_center,response.body().getData());
            }

            @Override
            public void onMyFailure(Call<BannerInfo> call, Throwable e) {

            }
        });
    }



    @Override
    public void refresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreateView, which sets the header view
        // fields to null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the alpha for the stored scroll distance, undoing the transparent state set in
        // onPause.
        changeAlpha(nowHeight);
        try {
            // Auto-turns the top banner every 5000 ms while the fragment is visible. Any exception
            // is printed, and the rest of onResume still runs.
            mz_homeTop.startTurning(5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The top bar becomes fully transparent while paused. nowHeight is kept, so onResume can
        // restore the bar.
        changeAlpha(0);
        try {
            mz_homeTop.stopTurning();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 按滚动距离调整顶部栏背景透明度
    private void changeAlpha(int alphaHeight) {
        // Below 10 pixels the bar is fully transparent, and at or past scrollAlphaLength it is
        // fully opaque. In between, alpha is proportional, with the multiply done before the
        // divide to keep integer precision. For example, with scrollAlphaLength 192, a distance of
        // 96 gives 255 × 96 / 192 = 127, and any distance under 10, including negative ones, gives
        // 0.
        int alpha = 255;
        if (alphaHeight < 10) {
            alpha = 0;
        } else if (alphaHeight < scrollAlphaLength) {
            alpha = 255 * alphaHeight / scrollAlphaLength;
        }
        // mutate() gives this view its own drawable state, so the alpha change does not reach
        // other views that share the same background resource.
        ly_homeTop.getBackground().mutate().setAlpha(alpha);
    }

    @Override
    public void onClick(View view) {
        // The first, third, fourth and fifth images open GoodsTypeActivity with a display title
        // and a type code. The second opens XianShiQiangGouActivity, and the search bar opens
        // SearchActivity. Any other id is ignored.
        switch (view.getId()) {
            case R.id.searchLayout:
                showActivity(SearchActivity.class);
                break;
            case R.id.iv_tuijian1:
                MyApplication.startActivityContentIntentString(GoodsTypeActivity.class,GoodsTypeActivity.INTENT_TITLE,"今日推荐",GoodsTypeActivity.INTENT_TYPE,"DAILY_RECOMMEND");
                break;
            case R.id.iv_tuijian2:
                showActivity(XianShiQiangGouActivity.class);
                break;
            case R.id.iv_tuijian3:
                MyApplication.startActivityContentIntentString(GoodsTypeActivity.class,GoodsTypeActivity.INTENT_TITLE,"超级划算",GoodsTypeActivity.INTENT_TYPE,"COST_EFFICIENT");
                break;
            case R.id.iv_tuijian4:
                MyApplication.startActivityContentIntentString(GoodsTypeActivity.class,GoodsTypeActivity.INTENT_TITLE,"9块9包邮",GoodsTypeActivity.INTENT_TYPE,"NINE_POINT_NINE");
                break;
            case R.id.iv_tuijian5:
                MyApplication.startActivityContentIntentString(GoodsTypeActivity.class,GoodsTypeActivity.INTENT_TITLE,"海抢购",GoodsTypeActivity.INTENT_TYPE,"TAO_FLASH_SALE");
                break;
        }
    }
}
