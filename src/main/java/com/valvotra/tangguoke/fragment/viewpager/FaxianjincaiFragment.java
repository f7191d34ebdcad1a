/*
 * Shows one topic's list in a pager page and loads it one page at a time as the user scrolls. The
 * "page" argument picks the topic in initView. initView then wires the adapter and the load-more
 * listener and fetches the first page, and every later load-more repeats initList. listPage is the
 * shared page counter, raised before each request. A failed call or a non-OK code ends paging for
 * this fragment.
 */
package com.valvotra.tangguoke.fragment.viewpager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.AdapterTgkDetail;
import com.valvotra.tangguoke.base.BaseFragment;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.reqinfo.DuanWenInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class FaxianjincaiFragment extends BaseFragment {


    @BindView(R.id.ry_tgk)
    XRecyclerView ry_tgk;
    AdapterTgkDetail adapterTgkDetail;
    /**
     * Last page number requested; it starts at 0 so the first request asks for page 1.
     */
    public int listPage = 0;
    private int nowPage = 0;
    /**
     * Stays empty when the page argument is outside 0 to 3, and is then sent as the topic
     * unchanged.
     */
    private String topic = "";


    public static FaxianjincaiFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        FaxianjincaiFragment fragment = new FaxianjincaiFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id is set before delegating to the base class's onCreateView.
        setLayoutId(R.layout.adapter_tgk);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nowPage = getArguments().getInt("page");
        // Binding has to happen before initView, which uses ry_tgk.
        ButterKnife.bind(this, view);
        initView();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Log.i(TAG, "onVisible: " + nowPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        nowPage = getArguments().getInt("page");
        // Maps pages 0, 1, 2 and 3 to the four topic keys; for example, page 2 sends "Topic_Pub".
        switch (nowPage) {
            case 0:
                topic = "Topic_Hot";
                break;

            case 1:
                topic = "Topic_Share";
                break;

            case 2:
                topic = "Topic_Pub";
                break;

            case 3:
                topic = "Topic_Teach";
                break;
        }
        // Starts with an empty list, and every page received is appended to it.
        adapterTgkDetail = new AdapterTgkDetail(getActivity(), R.layout.adapter_tgk_detail, new ArrayList<>());
        ry_tgk.setAdapter(adapterTgkDetail);
        ry_tgk.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        ViewUtil.initLoadMore(ry_tgk);
        ry_tgk.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                initList();
            }
        });
        initList();
    }

    private void initList() {
        Log.i(TAG, "initList: " + nowPage);
        // The pre-increment advances the counter even if the call fails, so the next load asks for
        // the following page.
        NetUtils.getNetReq().list(topic, String.valueOf(++listPage)).enqueue(new MyCallBackInterface<DuanWenInfo>() {
            @Override
            public void onMyFailure(Call<DuanWenInfo> call, Throwable t) {
                ry_tgk.setNoMore(true);
            }

            @Override
            public void onMyResponse(Call<DuanWenInfo> call, Response<DuanWenInfo> response) {
                // On a non-OK code the list is left as it is and paging stops through setNoMore.
                if (response.body().getCode().equals(InfoCommon.RESULT_OK)) {
                    adapterTgkDetail.getDatas().addAll(response.body().getData());
                    adapterTgkDetail.notifyDataSetChanged();
                    // Ends the load-more spinner so the next scroll to the bottom can trigger
                    // another page.
                    ry_tgk.loadMoreComplete();
                } else {
                    ry_tgk.setNoMore(true);
                }
            }
        });
    }


    @Override
    public void refresh() {

    }
}
