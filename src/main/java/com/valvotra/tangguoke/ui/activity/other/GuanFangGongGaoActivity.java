/*
 * Shows a single-column list of notices fetched once from the server. initView creates the adapter
 * with an empty list, attaches it with a one-span staggered grid, and then calls initData.
 * initData calls initList, which requests the "Topic_OfficialNotice" topic. On a "200" reply the
 * items are appended to the adapter's list and the view is redrawn. Other codes and failures leave
 * the list empty.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.AdapterGFGG;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.reqinfo.XSGLInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class GuanFangGongGaoActivity extends BaseActivity implements TitleInterface {
    @BindView(R.id.ry_xsgl)
    RecyclerView ry_xsgl;
    AdapterGFGG adapterGFGG;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinshougonglue);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtil.initTitleView(getActivity(), "官方公告", "", null, this);
        // The adapter starts empty so the list can be shown before the network reply; items are
        // appended when the reply arrives.
        adapterGFGG = new AdapterGFGG(getActivity(), R.layout.adapter_gfgg, new ArrayList<XSGLInfo.DataBean>());
        ry_xsgl.setAdapter(adapterGFGG);
        // One span in vertical orientation gives a plain top-to-bottom list.
        ry_xsgl.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The request is started from initView rather than from onCreate, so it is sent once each
        // time the activity is created.
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        initList();
    }

    private void initList() {
        NetUtils.getNetReq().xslist("Topic_OfficialNotice").enqueue(new MyCallBackInterface<XSGLInfo>() {
            @Override
            public void onMyResponse(Call<XSGLInfo> call, Response<XSGLInfo> response) {
                if (response.body().getCode().equals(InfoCommon.RESULT_OK)) {
                    // Results are appended without clearing, so calling initList a second time
                    // would duplicate the entries.
                    adapterGFGG.getDatas().addAll(response.body().getData());
                    adapterGFGG.notifyDataSetChanged();
                }
            }

            @Override
            public void onMyFailure(Call<XSGLInfo> call, Throwable t) {

            }
        });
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
