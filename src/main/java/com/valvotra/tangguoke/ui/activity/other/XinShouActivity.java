/*
 * Shows a single-column list filled from one network request. onCreate inflates the layout and
 * binds views, then initView sets up the title bar and an adapter over an empty list and calls
 * initData. initData calls initList, which fetches the items for the key "Topic_NewMan" and
 * appends them to the adapter. The title bar reports back through TitleInterface, and only the
 * back action does anything.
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
import com.valvotra.tangguoke.adapter.AdapterXSGL;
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

public class XinShouActivity extends BaseActivity implements TitleInterface{

    @BindView(R.id.ry_xsgl)
    RecyclerView ry_xsgl;
    /**
     * Owns the list the RecyclerView displays; it starts empty and is filled only by initList.
     */
    AdapterXSGL adapterXSGL;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinshougonglue);
        ButterKnife.bind(this);
        // initView also triggers initData, so onCreate needs no separate call to load the list.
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
        ViewUtil.initTitleView(getActivity(),"新手攻略","",null,this);
        adapterXSGL=new AdapterXSGL(getActivity(),R.layout.adapter_xsgl,new ArrayList<>());
        ry_xsgl.setAdapter(adapterXSGL);
        // One span in vertical orientation lays the items out as a single column.
        ry_xsgl.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        initList();
    }

    private void initList() {
        NetUtils.getNetReq().xslist("Topic_NewMan").enqueue(new MyCallBackInterface<XSGLInfo>() {
            @Override
            public void onMyResponse(Call<XSGLInfo> call, Response<XSGLInfo> response) {
                // The code is compared as the string "200"; any other value leaves the list
                // unchanged.
                if(response.body().getCode().equals(InfoCommon.RESULT_OK)){
                    // Items are appended to what the adapter already holds, so a second successful
                    // load would add the same entries again rather than replace them.
                    adapterXSGL.getDatas().addAll(response.body().getData());
                    adapterXSGL.notifyDataSetChanged();
                }
            }

            @Override
            public void onMyFailure(Call<XSGLInfo> call, Throwable t) {

            }
        });
    }

    @Override
    public void backClick() {
        // Closes this screen when the title bar's back control is used.
        finish();
    }

    @Override
    public void rightImageClick() {

    }

    @Override
    public void titleDetailClick() {

    }
}
