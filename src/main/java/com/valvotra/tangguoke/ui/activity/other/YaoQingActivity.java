/*
 * Shows a carousel of invitation posters and lets the user either copy the invitation text or
 * share the poster on screen. initView requests the poster data. On success it keeps the data
 * bean, starts JustDownImage on the image list, and fills the banner with that list repeated to at
 * least three pages. The listener registered in initData records the current page in position. The
 * share click maps that page back to an original image with position%size. If the image file is
 * not on disk yet, its path is parked in pendingSharePath, and the download callback shares it later.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.banneradapter.AdapterMZYaoQing;
import com.valvotra.tangguoke.asyn.JustDownImage;
import com.valvotra.tangguoke.model.YaoQingInfo;
import com.valvotra.tangguoke.model.appinfo.DataInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ShareUtil;
import com.valvotra.tangguoke.util.StringUtil;
import com.valvotra.tangguoke.util.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class YaoQingActivity extends BaseActivity implements TitleInterface {

    @BindView(R.id.mz_haibao)
    MZBannerView mzBannerView;

    /**
     * Banner pages. This list may hold the image list more than once, so its indexes can run past
     * the number of distinct images.
     */
    private List<String> pages=new ArrayList<>();
    /**
     * Count of distinct images in the response. It is the modulus that maps a banner page back to
     * an image file index.
     */
    private int size;
    /**
     * Share path requested before its file existed. The download completion callback reads it. It
     * stays null until the share button finds a missing file.
     */
    private String pendingSharePath;
    private int position;
    private YaoQingInfo.DataBean dataBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqing);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initView() {
        super.initView();
        ViewUtil.initTitleView(getActivity(),"专属","",null,this);
        NetUtils.getNetReq().invidingImages().enqueue(new MyCallBackInterface<YaoQingInfo>() {
            @Override
            public void onMyResponse(Call<YaoQingInfo> call, Response<YaoQingInfo> response) {
               mzBannerView.setIndicatorVisible(false);
                // Kept in a field because the copy button reads the invitation text from it later.
                dataBean = response.body().getData();

               // When JustDownImage reports completion, any share the user requested while waiting
               // is sent. If share was never tapped, pendingSharePath is empty and nothing is shared.
               new JustDownImage(response.body().getData().getInvidingImages(), new JustDownImage.DownOk() {
                   @Override
                   public void downOk() {
                       if(!TextUtils.isEmpty(pendingSharePath)){
                           ShareUtil.shareSomething(getActivity(),pendingSharePath);
                       }
                   }
               }).execute();
                // Recorded before the padding loop, so it counts the originals. For example, two
                // images give size 2 even though pages ends with four entries.
                size=response.body().getData().getInvidingImages().size();
                // repeat the images so the banner has at least three pages
                do{
                    pages.addAll(response.body().getData().getInvidingImages());
                }while (pages.size()<3 && size>0);
                mzBannerView.setPages(pages,new MZHolderCreator<AdapterMZYaoQing>() {
                    @Override
                    public AdapterMZYaoQing createViewHolder() {
                        return new AdapterMZYaoQing();
                    }
                });
            }

            @Override
            public void onMyFailure(Call<YaoQingInfo> call, Throwable t) {

            }
        });
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        // The banner reports page indexes into pages, which may contain repeats. That is why the
        // share click reduces position modulo size.
        mzBannerView.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                YaoQingActivity.this.position=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    @Override
    public void backClick() {
        finish();
    }

    @Override
    public void rightImageClick() {

    }

    @OnClick({R.id.tv_copyTkl, R.id.tv_sharePic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copyTkl:
                // The text comes with the network response; until it has arrived there is nothing
                // to copy.
                if (dataBean == null) {
                    showToast("请稍等");
                    break;
                }
                StringUtil.setStringToClipBoard(dataBean.getInvidingInfo());
                showToast("复制成功");
                break;
            case R.id.tv_sharePic:
                // Without any image from the response there is no poster to share.
                if (size == 0) {
                    showToast("暂无海报");
                    break;
                }
                // The page index is reduced to an image index. With two images, banner page 3
                // gives 3%2 = 1, so SHARE_PATH + "1.jpg" is checked and shared directly if it
                // exists.
                if(new File(DataInfo.SHARE_PATH+position%size+".jpg").exists()){
                    ShareUtil.shareSomething(getActivity(),DataInfo.SHARE_PATH+position%size+".jpg");
                }else{
                    // The file is not there yet. Remember its path so downOk shares it when the
                    // download finishes. Only the most recent tap is kept.
                    pendingSharePath=DataInfo.SHARE_PATH+position%size+".jpg";
                    showToast("请稍等");
                }
                break;
        }
    }

    @Override
    public void titleDetailClick() {

    }
}
