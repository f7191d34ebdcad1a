/*
 * Lists the user's withdrawal records through AdapterTxjl. initView sets up the list and the title
 * bar, initData asks for the first page, and every load-more asks for the next one. A page with
 * no rows, an error code or a failed request ends the paging.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.AdapterTxjl;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.TxjlInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class TxjlActivity extends BaseActivity {
    @BindView(R.id.ry_txjl)
    XRecyclerView ry_txjl;
    AdapterTxjl adapterTxjl;
    private int listPage = 0;//记录分页

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txjl);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        // A null TitleInterface makes back finish this screen.
        ViewUtil.initTitleView(this, "提现记录", "", null, null);
        adapterTxjl = new AdapterTxjl(this, R.layout.adapter_txjl, new ArrayList<>());
        ry_txjl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ry_txjl.setAdapter(adapterTxjl);
        ViewUtil.initLoadMore(ry_txjl);
        ry_txjl.setLoadingListener(new XRecyclerView.LoadingListener() {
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
        initList();
    }

    private void initList() {
        // The page number is raised before sending, so the first request asks for page 1.
        NetUtils.getNetReq().withdrawList((++listPage) + "").enqueue(new MyCallBackInterface<TxjlInfo>() {
            @Override
            public void onMyResponse(Call<TxjlInfo> call, Response<TxjlInfo> response) {
                if (response.body().getCode().equals(InfoCommon.RESULT_OK) && !response.body().getData().isEmpty()) {
                    adapterTxjl.getDatas().addAll(response.body().getData());
                    adapterTxjl.notifyDataSetChanged();
                    ry_txjl.loadMoreComplete();
                } else {
                    ry_txjl.setNoMore(true);
                }
            }

            @Override
            public void onMyFailure(Call<TxjlInfo> call, Throwable t) {
                ry_txjl.setNoMore(true);
            }
        });
    }
}
