/*
 * Shows the detail page for the item held in the static homeInfo. onCreate adds an inflated header
 * to the XRecyclerView and binds the ButterKnife fields against that header, then runs initView.
 * initView builds both adapters and the listeners, and calls initData only when homeInfo is set.
 * initData fills the banner, prices, coupon and shop labels, checks the saved state, and starts
 * two requests in parallel: the paged list of the seller's goods (initList) and the description
 * images (getImageList). onNewIntent resets paging and rebuilds everything. The item shown is kept
 * in the saved state for a recreated screen and put back into homeInfo on resume, and onDestroy
 * clears homeInfo while it still holds that item.
 */
package com.valvotra.tangguoke.ui.activity.goods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.ImageAdapter;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.AdapterGoods;
import com.valvotra.tangguoke.dialog.DialogManager;
import com.valvotra.tangguoke.layoutmanager.MyStagManager;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.appinfo.UserInfo;
import com.valvotra.tangguoke.model.home.HomeInfo;
import com.valvotra.tangguoke.model.reqinfo.GaoYongInfo;
import com.valvotra.tangguoke.model.reqinfo.ImageInfo;
import com.valvotra.tangguoke.model.reqinfo.IsShoucang;
import com.valvotra.tangguoke.model.reqinfo.ReqCommon;
import com.valvotra.tangguoke.model.reqinfo.TuijianInfo;
import com.valvotra.tangguoke.myinterface.CallInterface;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.ui.activity.other.ShangPingHaiBaoActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsDetalActivity extends BaseActivity {
    /**
     * Must be set before the activity starts or receives a new intent; initData, the click
     * listeners and both requests read it without a null check.
     */
    public static HomeInfo homeInfo;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.cb_goodsImage)
    ConvenientBanner cb_goodsImage;
    @BindView(R.id.tv_scrollPage)
    TextView tv_scrollPage;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_xiaoliang)
    TextView tv_xiaoliang;
    @BindView(R.id.tv_saleJia)
    TextView tv_saleJia;
    @BindView(R.id.tv_shopJia)
    TextView tv_shopJia;
    @BindView(R.id.tv_juan)
    TextView tv_juan;
    @BindView(R.id.iv_home_shop)
    ImageView iv_home_shop;
    @BindView(R.id.ry_bbimg)
    RecyclerView ry_bbimg;
    @BindView(R.id.iv_detail)
    ImageView iv_detail;
    /**
     * Fields from here down are looked up with findViewById, not ButterKnife.
     */
    private View headView;
    private LinearLayout ly_lingjuan;
    private ImageView iv_favorite;
    private TextView tv_yongjing;
    private TextView tv_lingjuan;
    private XRecyclerView ry_goodDetail;

    private AdapterGoods adapterGoods;
    /**
     * The last page requested; initList increments it before use, so the first request asks for
     * page 1.
     */
    private int listPage = 0;
    private Handler handler=new Handler();
    private int first = 0;
    private ImageAdapter imageAdapter;
    /**
     * The item this screen shows, taken from homeInfo by initView.
     */
    private HomeInfo shown;
    /**
     * When run, refreshes the description images and removes any further pending posts of itself
     * from the handler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            imageAdapter.notifyDataSetChanged();
            handler.removeCallbacks(runnable);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen recreated after a rotation or a restart of the app shows the item it had.
        if (savedInstanceState != null) {
            homeInfo = MyApplication.getGson().fromJson(savedInstanceState.getString("homeInfo"), HomeInfo.class);
        }
        setContentView(R.layout.activity_goods_detail);
        ry_goodDetail = findViewById(R.id.ry_goodsDetail);
        // The header must be added and inflated before ButterKnife.bind, because the bound views
        // live inside headView rather than in the activity layout.
        headView=View.inflate(this,R.layout.activity_goods_detail_head,null);
        ry_goodDetail.addHeaderView(headView);
        ButterKnife.bind(this,headView);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("homeInfo", MyApplication.getGson().toJson(shown));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this screen's own item is cleared: a detail opened from this one and closed again
        // leaves the item that the screen below put back on resume.
        if (homeInfo == shown) {
            homeInfo=null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resetting to 0 makes the next initList request page 1 again; initView also replaces
        // adapterGoods, so items from the previous item are dropped.
        listPage=0;
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtil.initLoadMore(ry_goodDetail);
        iv_favorite = findViewById(R.id.iv_favorite);
        tv_yongjing = findViewById(R.id.tv_yongjin);
        tv_lingjuan = findViewById(R.id.tv_lingjuan);
        ly_lingjuan = findViewById(R.id.ly_lingjuan);
        shown = homeInfo;

        // The ok callback refreshes the goods list. It reads adapterGoods when it fires, after the
        // assignment below.
        imageAdapter =new ImageAdapter(getActivity(),R.layout.adapter_image,new ArrayList(), new ViewUtil.LoadImage() {
            @Override
            public void ok() {
                adapterGoods.notifyDataSetChanged();
            }
        });
        ry_bbimg.setAdapter(imageAdapter);
        ry_bbimg.setLayoutManager(new MyStagManager(1,OrientationHelper.VERTICAL));

        adapterGoods = new AdapterGoods(GoodsDetalActivity.this,R.layout.adapter_goods,new ArrayList<>());

        ry_goodDetail.setAdapter(adapterGoods);
        ry_goodDetail.setLayoutManager(new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL));
        // Without homeInfo the header stays empty and no requests are sent.
        if (homeInfo != null) {
            initData();
        }
        // Pull-to-refresh does nothing; only load-more fetches the next page.
        ry_goodDetail.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                initList();
            }
        });

        findViewById(R.id.ly_lingjuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the server for a link for this item and, on code "200", opens it with a
                // different scheme.
                NetUtils.getNetReq().hc(homeInfo.getNum_iid()).enqueue(new MyCallBackInterface<GaoYongInfo>() {
                    @Override
                    public void onMyResponse(Call<GaoYongInfo> call, Response<GaoYongInfo> response) {
                        if(response.body().getCode().equals(InfoCommon.RESULT_OK)){
                            String url = response.body().getData().getUrl();
                            if(url.startsWith("https")){
                                url = url.replaceFirst("https","taobao");
                            }else if(url.startsWith("http")){
                                url = url.replaceFirst("http","taobao");
                            }
                            // startActivity throws when no installed app handles the rewritten
                            // scheme; the exception is caught and a toast is shown instead.
                            try {
                                Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }catch (Exception e){
                                showToast("未安装相应程序");
                            }
                        }
                    }

                    @Override
                    public void onMyFailure(Call<GaoYongInfo> call, Throwable t) {

                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // A fresh copy is made so the page listener below can read the total count.
        final List images = new ArrayList();

        for (int i = 0; i < homeInfo.getSmall_images().size(); i++) {
            images.add(homeInfo.getSmall_images().get(i));
        }
        ViewUtil.initBannerView(cb_goodsImage, images);
        // The counter is 1-based: with 4 images it starts at "1/4", and selecting page index 2
        // shows "3/4".
        tv_scrollPage.setText("1/" + images.size());
        tv_content.setText("      " + homeInfo.getTitle());
        tv_juan.setText("券￥" + homeInfo.getCoupon_value());
        tv_saleJia.setText(homeInfo.getCoupon_after_price());
        tv_xiaoliang.setText("月销" + homeInfo.getVolume());
        tv_yongjing.setText("佣金￥" + homeInfo.getEstimateIncome());
        // With no coupon info, the button shows a direct-buy label instead of the coupon amount.
        if(TextUtils.isEmpty(homeInfo.getCoupon_info())){
            tv_lingjuan.setText("立即购买");
        }else{
            tv_lingjuan.setText("领券￥" + homeInfo.getCoupon_value());
        }
        // The default label applies to every user_type except "0", which switches both the price
        // label and the shop icon.
        String yuan = "天猫价：";
        if(homeInfo.getUser_type().equals("0")){
            yuan = "淘宝价：";
            iv_home_shop.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.taobao));
        }else{
            iv_home_shop.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.tianmao));
        }
        tv_shopJia.setText(yuan + homeInfo.getReserve_price());
        cb_goodsImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_scrollPage.setText(position+1 + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The saved-state icon mirrors the server's answer for this item.
        NetUtils.getNetReq().exist(homeInfo.getNum_iid()).enqueue(new MyCallBackInterface<IsShoucang>() {
            @Override
            public void onMyResponse(Call<IsShoucang> call, Response<IsShoucang> response) {
                iv_favorite.setSelected(response.body().getData().isExist());
            }

            @Override
            public void onMyFailure(Call<IsShoucang> call, Throwable t) {

            }
        });

        findViewById(R.id.ly_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is toggled first, so !isSelected() sends the state from before the
                // click. For example, a selected icon becomes unselected and "true" is sent.
                if (iv_favorite.isSelected()) {
                    iv_favorite.setSelected(false);
                } else {
                    iv_favorite.setSelected(true);
                }
                NetUtils.getNetReq().save(homeInfo.getNum_iid(), String.valueOf(!iv_favorite.isSelected())).enqueue(new MyCallBackInterface<ReqCommon>() {
                    @Override
                    public void onMyResponse(Call<ReqCommon> call, Response<ReqCommon> response) {
                        showToast(response.body().getMsg());
                    }

                    @Override
                    public void onMyFailure(Call<ReqCommon> call, Throwable t) {

                    }
                });
            }
        });
        // The coupon badge is shown only when coupon info is present.
        if(TextUtils.isEmpty(homeInfo.getCoupon_info())){
            tv_juan.setVisibility(View.GONE);
        }else {
            tv_juan.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.ly_yongjing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showActivity(ShangPingHaiBaoActivity.class);
            }
        });

        // Both requests start here without waiting for each other.
        initList();
        getImageList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen's own item again, for the listeners and the poster screen.
        homeInfo = shown;
        try {
            // Turns the banner page every 5000 ms; any exception from the banner is only logged.
            cb_goodsImage.startTurning(5000);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            cb_goodsImage.stopTurning();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @OnClick({R.id.iv_back, R.id.ly_detail})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ly_detail:
                // Toggles the description images. On showing them, the adapter is refreshed so
                // that images added by getImageList since the last refresh appear.
                if(iv_detail.isSelected()){
                    iv_detail.setSelected(false);
                    ry_bbimg.setVisibility(View.GONE);
                }else{
                    iv_detail.setSelected(true);
                    ry_bbimg.setVisibility(View.VISIBLE);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Cancels the dialog DialogManager holds, if any, when the screen stops.
            if (DialogManager.getInstance().getShowJump() != null) {
                DialogManager.getInstance().getShowJump().cancel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests pages of 10 goods from this item's seller. A page with fewer than 10 results, or a
     * failed request, ends load-more. For example, page 3 returning 7 items calls setNoMore(true).
     */
    private void initList(){
        final AdapterGoods adapter = adapterGoods;
        NetUtils.getNetReq().goodsList(UserInfo.getInstance().getUid(),homeInfo.getSeller_id(),String.valueOf(++listPage),"10").enqueue(new MyCallBackInterface<TuijianInfo>() {
            @Override
            public void onMyResponse(Call<TuijianInfo> call, Response<TuijianInfo> response) {
                adapter.getDatas().addAll(response.body().getData());
                adapter.notifyDataSetChanged();
                if(response.body().getData().size()<10){
                    ry_goodDetail.setNoMore(true);
                }else{
                    ry_goodDetail.loadMoreComplete();
                }
            }

            @Override
            public void onMyFailure(Call<TuijianInfo> call, Throwable t) {
                ry_goodDetail.setNoMore(true);
            }
        });
    }



    public void getImageList(){
        // The item's num_iid is spliced into the URL-encoded data parameter of the request.
        final ImageAdapter adapter = imageAdapter;
        String uriAPI = "http://h5api.m.taobao.com/h5/mtop.taobao.detail.getdesc/6.0/?jsv=2.4.11&appKey=YOUR_APP_KEY&t=1538180732308&sign=YOUR_SIGN&api=mtop.taobao.detail.getdesc&v=6.0&type=jsonp&dataType=jsonp&timeout=20000&data=%7B%22id%22%3A%22"+homeInfo.getNum_iid()+"%22%2C%22type%22%3A%220%22%2C%22f%22%3A%22TB1AsvbfnqWBKNjSZFx8qwpLpla%22%7D";


        NetUtils.postData(getActivity(), uriAPI, new HashMap<String, String>(), new CallInterface() {
            @Override
            public void onResponse(okhttp3.Call call, String response) {
                List<String>imageList=MyApplication.getGson().fromJson(response, ImageInfo.class).getData().getWdescContent().getPages();
                // Only entries with an address are images; a text entry has none.
                for (int i = 0; i < imageList.size(); i++) {
                    if (imageList.get(i).contains("//")) {
                        adapter.getDatas().add("http:"+imageList.get(i).substring(imageList.get(i).indexOf("//")).replace("</img>",""));
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {

            }
        });
    }

}
