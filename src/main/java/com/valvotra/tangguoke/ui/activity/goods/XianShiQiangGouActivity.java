/*
 * Loads items for the FLASH_SALE topic page by page, with a horizontal strip of time entries above
 * them. initView wires both lists and a load-more listener, then calls initData, which fetches the
 * first page. Each later page comes from the list's onLoadMore callback. Every successful page is
 * appended to both adapters, and a failure or any non-200 code marks the list as having no more
 * data.
 */
package com.valvotra.tangguoke.ui.activity.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.AdapterTime;
import com.valvotra.tangguoke.adapter.AdapterXSQG;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.appinfo.UserInfo;
import com.valvotra.tangguoke.model.reqinfo.Xianshiqianggou;
import com.valvotra.tangguoke.myinterface.CallInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

public class XianShiQiangGouActivity extends BaseActivity {
    @BindView(R.id.ry_xsqg)
    XRecyclerView ry_xsqg;
    @BindView(R.id.ry_time)
    RecyclerView ry_time;
    AdapterXSQG adapterXSQG;
    AdapterTime adapterTime;
    /**
     * Next page index to send. initList uses post-increment, so requests go out as 0, 1, 2, and
     * the counter advances even when a request fails.
     */
    private int listPage = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xsqg);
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
        adapterTime = new AdapterTime(getActivity(), R.layout.adapter_time, new ArrayList<>());
        adapterXSQG = new AdapterXSQG(getActivity(), R.layout.adapter_xsqg, new ArrayList<>());
        findViewById(R.id.backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ry_time.setAdapter(adapterTime);
        ry_time.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ViewUtil.initLoadMore(ry_xsqg);
        ry_xsqg.setAdapter(adapterXSQG);
        ry_xsqg.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        ry_xsqg.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                initList();
            }
        });
        // Starts the first request once both lists have their adapters and the load-more listener
        // is set.
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        initList();
    }

    private void initList() {
        String url = "http://www.shop.example/web/goods/mobile/cids";
        NetUtils.postData(getActivity(), url, NetUtils.getPost(
                "uid", UserInfo.getInstance().getUserId(),
                "topic", "FLASH_SALE",
                "pageIndex", listPage++
        ), new CallInterface() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Marks the list as having no more data, the same result as a non-200 reply.
                ry_xsqg.setNoMore(true);
            }

            @Override
            public void onResponse(Call call, String response) {
                // The raw string is parsed with the application's shared Gson, and the code is
                // compared as a string, so only an exact "200" counts as success.
                Xianshiqianggou body = MyApplication.getGson().fromJson(response, Xianshiqianggou.class);
                if (body.getCode().equals(InfoCommon.RESULT_OK)) {
                    adapterXSQG.getDatas().addAll(body.getData().getData());
                    adapterXSQG.notifyDataSetChanged();
                    // Time entries from every page are appended as well, so the strip grows with
                    // each page loaded.
                    adapterTime.getDatas().addAll(body.getData().getIndexs());
                    adapterTime.notifyDataSetChanged();
                    // Ends the load-more state so that reaching the bottom again can trigger
                    // onLoadMore for the next page.
                    ry_xsqg.loadMoreComplete();
                } else {
                    ry_xsqg.setNoMore(true);
                }
            }
        });
    }
}
