/*
 * Shows an about screen with the installed app version and, once the server replies, an image and
 * a version name from the about request. All setup runs in onCreate after view injection; the
 * remaining methods only close the screen or do nothing.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.ZhiJianInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import retrofit2.Call;
import retrofit2.Response;

public class GuanyuActivity extends BaseActivity implements TitleInterface {
    @BindView(R.id.tv_dqbb)
    TextView tv_dqbb;
    @BindView(R.id.tv_xinban)
    TextView tv_xinban;
    @BindView(R.id.iv_tgk)
    ImageView iv_tgk;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huasheng);
        ButterKnife.bind(this);
        ViewUtil.initTitleView(getActivity(), "关于指尖糖果", "", null, this);
        try {
            // Reads versionName from this app's own package and prefixes it with "v", so "1.2.0"
            // is shown as "v1.2.0". On NameNotFoundException the trace is printed and the text
            // keeps its layout value.
            tv_dqbb.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetUtils.getNetReq().about().enqueue(new MyCallBackInterface<ZhiJianInfo>() {
            @Override
            public void onMyResponse(Call<ZhiJianInfo> call, Response<ZhiJianInfo> response) {
                // Only a "200" reply fills in the image and the server's version name; otherwise
                // both keep their layout defaults.
                if (response.body().getCode().equals(InfoCommon.RESULT_OK)) {
                    ViewUtil.loadImage(getActivity(), response.body().getData().getImgURL(), iv_tgk);
                    tv_xinban.setText(response.body().getData().getVersionName());

                }
            }

            @Override
            public void onMyFailure(Call<ZhiJianInfo> call, Throwable t) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
}
