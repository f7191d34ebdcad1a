/*
 * Shows a customer-service screen: it fetches the contact info, then shows the QR image and the
 * WeChat ID, and lets the user save the image or copy the ID. The fetched DataBean is the only
 * state the click handlers read. Both actions show a retry toast until a response with code "200"
 * has arrived.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.asyn.DownLoadImageRefresh;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.KeFuInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.StringUtil;
import com.valvotra.tangguoke.util.ViewUtil;

import retrofit2.Call;
import retrofit2.Response;

public class LianxikefuActivity extends BaseActivity implements TitleInterface {

    @BindView(R.id.iv_kefu)
    ImageView iv_kefu;
    @BindView(R.id.tv_saveErWeima)
    TextView tv_saveErWeima;
    @BindView(R.id.tv_kefuweix)
    TextView tv_kefuweix;


    /**
     * Stays null until a response with code "200" arrives, and stays null for good if the request
     * fails or returns any other code.
     */
    private KeFuInfo.DataBean dataBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lianxikefu);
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
        // Passes this activity as the TitleInterface, so title-bar taps arrive at backClick,
        // rightImageClick and titleDetailClick.
        ViewUtil.initTitleView(getActivity().getWindow().getDecorView(),"联系客服","",this);
        // The request is asynchronous, so initData below runs before the response, and dataBean
        // may still be null when the user first taps.
        NetUtils.getNetReq().customerService().enqueue(new MyCallBackInterface<KeFuInfo>() {
            @Override
            public void onMyResponse(Call<KeFuInfo> call, Response<KeFuInfo> response) {
                // The code is compared as the string "200". Any other value leaves the image, the
                // text and dataBean untouched.
                if (response.body().getCode().equals(InfoCommon.RESULT_OK)){
                    dataBean=response.body().getData();
                    ViewUtil.loadImage(getActivity(),response.body().getData().getImgURL(),iv_kefu);
                    tv_kefuweix.setText("专属客服微信 "+response.body().getData().getWeixin());
                }
            }

            @Override
            public void onMyFailure(Call<KeFuInfo> call, Throwable t) {

            }
        });
        initData();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.tv_saveErWeima, R.id.tv_copy})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_saveErWeima:
                // Same guard for both actions: without a successful fetch there is no URL or ID to
                // act on.
                if (dataBean==null){
                    showToast("未获取到数据请稍后再试");
                }else {
                    // Hands the image URL and this activity to DownLoadImageRefresh and starts it.
                    new DownLoadImageRefresh(dataBean.getImgURL(),getActivity()).execute();
                }
                break;
            case R.id.tv_copy:
                if (dataBean==null){
                    showToast("未获取到数据请稍后再试");
                }else {
                    // Puts the WeChat ID on the clipboard, then confirms with a toast.
                    StringUtil.setStringToClipBoard(dataBean.getWeixin());
                    showToast("复制成功");
                }
                break;
        }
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
