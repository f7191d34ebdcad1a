/*
 * Shows an order list for one status tab, loaded page by page and optionally filtered by a date.
 * getPageType turns the "page" argument into a tkStatus value, and initList builds the form map,
 * posts it and appends the parsed orders. initList and refreshData share listPage and date.
 * Load-more keeps raising listPage, while refreshData resets it, stores a new date and asks
 * initList to replace the list. A failed call or a non-OK code stops paging until refreshData
 * reopens it.
 */
package com.valvotra.tangguoke.fragment.viewpager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.AdapterOrder;
import com.valvotra.tangguoke.base.BaseFragment;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.reqinfo.OrderInfo;
import com.valvotra.tangguoke.myinterface.CallInterface;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.ry_order)
    XRecyclerView ry_order;
    private AdapterOrder adapterOrder;
    private int listPage = 0;
    /**
     * Rebuilt on every request, so only pageIndex, tkStatus and a non-empty date are sent.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private int page = 0;
    /**
     * Once set to a non-empty value it is sent with every later page; null or empty drops the
     * filter.
     */
    private String date;

    public static OrderFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        OrderFragment orderFragment = new OrderFragment();
        orderFragment.setArguments(args);
        return orderFragment;
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        page = getArguments().getInt("page");
        adapterOrder = new AdapterOrder(getActivity(), R.layout.adapter_order_detail, new ArrayList<>());
        ry_order.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ry_order.setAdapter(adapterOrder);
        ViewUtil.initLoadMore(ry_order);
        ry_order.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                initList(false);
            }
        });
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        // The first load appends to an empty list, so it needs no clear.
        initList(false);

    }

    private void initList(boolean clear) {
        // The pre-increment makes the first call send pageIndex 1, then 2, and so on, and the
        // counter advances even if the call fails.
        map = NetUtils.getPost("tkStatus", getPageType(), "pageIndex", ++listPage);
        if (!TextUtils.isEmpty(date)) {
            map.put("date", date);
        }
        Log.i(TAG, "initList: " + map.get("pageIndex"));
        NetUtils.postData(getActivity(), "http://www.api-server.example/web/orderInfo/mobile/list", map, new CallInterface() {
            @Override
            public void onFailure(Call call, IOException e) {
                ry_order.setNoMore(true);
            }

            @Override
            public void onResponse(Call call, String result) {

                // Clearing happens inside the response, so the old orders stay visible until new
                // data arrive and are kept when the call fails; once a response arrives, the list
                // is cleared even if its code is not OK.
                if (clear) {
                    adapterOrder.getDatas().clear();
                    adapterOrder.notifyDataSetChanged();
                }

                // The body arrives as a string and is parsed here with the app's shared Gson
                // instance.
                OrderInfo orderInfo = MyApplication.getGson().fromJson(result, OrderInfo.class);
                if (orderInfo.getCode().equals(InfoCommon.RESULT_OK)) {
                    adapterOrder.getDatas().addAll(orderInfo.getData());
                    adapterOrder.notifyDataSetChanged();
                    // Ends the load-more spinner so the next scroll can request another page.
                    ry_order.loadMoreComplete();
                } else {
                    ry_order.setNoMore(true);
                }

            }
        });
    }

    /**
     * Starts over from page 1 with the new date; listPage goes to 0 so the next increment gives 1,
     * and paging is reopened, since an earlier end-of-list would otherwise block further pages.
     */
    public void refreshData(String date) {
        try {
            listPage = 0;
            this.date = date;
            ry_order.setNoMore(false);
            initList(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {

    }

    /**
     * Tab 0 and unknown tabs send an empty status; tabs 1 to 3 send fixed codes as strings.
     */
    private String getPageType() {
        switch (page) {
            case 0:
                return "";

            case 1:
                return "12";

            case 2:
                return "3";

            case 3:
                return "13";

            default:
                return "";
        }
    }
}
