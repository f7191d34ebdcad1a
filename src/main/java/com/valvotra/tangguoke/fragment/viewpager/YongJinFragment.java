/*
 * Shows one of two money lists, chosen by the "page" argument: page 0 is a settled list grouped by
 * month, and page 1 is an order list sent with tkStatus "23". initView creates only the adapter
 * for that page, and initData attaches it, sets up load-more and fetches the first page. initList
 * posts the page number and an optional date, then appends the parsed result. For page 0, a month
 * that spans two pages is merged into one group. pageIndex and date are shared with
 * refresh(String), which restarts from page 1 with a new date.
 */
package com.valvotra.tangguoke.fragment.viewpager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.valvotra.tangguoke.adapter.AdapterJiesuan;
import com.valvotra.tangguoke.adapter.AdapterWeiQuan;
import com.valvotra.tangguoke.base.BaseFragment;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.reqinfo.WeiQuanInfo;
import com.valvotra.tangguoke.model.reqinfo.YJJSMXInfo;
import com.valvotra.tangguoke.myinterface.CallInterface;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class YongJinFragment extends BaseFragment {
    @BindView(R.id.ry_jiesuanPage)
    XRecyclerView ry_page;
    private AdapterJiesuan adapterJiesuan;
    private AdapterWeiQuan adapterWeiQuan;
    /**
     * pageIndex is the last page requested and starts at 0, so the first request sends "1"; page
     * is the tab read from the arguments.
     */
    private int pageIndex = 0, page = 0;
    private HashMap<String, Object> map;
    /**
     * Date used by load-more; only refresh sets it, so it stays empty until then.
     */
    private String date = "";

    public static YongJinFragment newInstance(int page) {
        Bundle args = new Bundle();

        args.putInt("page", page);
        YongJinFragment fragment = new YongJinFragment();
        fragment.setArguments(args);
        return fragment;

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adapter_jiesuan_page, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData has to follow initView because it attaches the adapter that initView creates.
        initView();
        initData();
    }

    @Override
    public void initView() {
        page = getArguments().getInt("page");
        // Only one adapter is created per fragment, so the other one stays null.
        if (page == 0)
            adapterJiesuan = new AdapterJiesuan(getActivity(), R.layout.adapter_jiesuan, new ArrayList<>());
        else
            adapterWeiQuan = new AdapterWeiQuan(getActivity(), R.layout.adapter_weiquan, new ArrayList<>());

    }

    @Override
    public void initData() {

        ViewUtil.initLoadMore(ry_page);
        ry_page.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        // Pages other than 0 and 1 attach no adapter and load nothing.
        if (page == 0) {
            ry_page.setAdapter(adapterJiesuan);
            adapterJiesuan.notifyDataSetChanged();
            Log.i(TAG, "convert: adapterJiesuan");
            // The first load passes null, so no date filter is sent.
            initList(null);
        } else if (page == 1) {
            ry_page.setAdapter(adapterWeiQuan);
            adapterWeiQuan.notifyDataSetChanged();
            initList(null);
        }
        ry_page.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Passes the stored date so later pages keep the filter chosen in refresh.
                initList(date);
            }
        });
    }

    private void initList(String date) {
        Log.i(TAG, "initList: " + page);

        if (page == 0) {
            // pageIndex is raised before the request, so it advances even if the call fails.
            map = NetUtils.getPost("pageIndex", String.valueOf(++pageIndex));
            if (!TextUtils.isEmpty(date))
                map.put("date", date);
            NetUtils.postData(getActivity(), "http://www.api-server.example/web/orderInfo/mobile/settledList", map, new CallInterface() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ry_page.setNoMore(true);
                }

                @Override
                public void onResponse(Call call, String result) {
                    YJJSMXInfo yjjsmxInfo = MyApplication.getGson().fromJson(result, YJJSMXInfo.class);
                    if (yjjsmxInfo.getCode().equals(InfoCommon.RESULT_OK)) {
                        // An OK response with no groups means the end of the list.
                        if (yjjsmxInfo.getData().size() > 0) {
                            /*
                            如果集合已有结算数据，比较最后一组的月份和新加载的第一组数据的月份；
                            如果是同一月份，则把新数据并入前面该月份的结算列表中
                             */
                            if (adapterJiesuan.getDatas().size() > 0) {
                                // Example: the shown list ends with month A holding 3 orders and
                                // the new page is [A with 2 orders, B with 4]; A now holds 5
                                // orders, and only B is added as a new group.
                                if (adapterJiesuan.getDatas().get(adapterJiesuan.getDatas().size() - 1).getMonth().equals(yjjsmxInfo.getData().get(0).getMonth())) {
                                    //当前月份相同
                                    adapterJiesuan.getDatas().get(adapterJiesuan.getDatas().size() - 1).getOrders().addAll(yjjsmxInfo.getData().get(0).getOrders());
                                    // Starts at 1 because group 0 has already been merged into the
                                    // last shown group.
                                    for (int i = 1; i < yjjsmxInfo.getData().size(); i++) {
                                        adapterJiesuan.getDatas().add(yjjsmxInfo.getData().get(i));
                                    }
                                } else {
                                    adapterJiesuan.getDatas().addAll(yjjsmxInfo.getData());
                                }
                            } else {
                                adapterJiesuan.getDatas().addAll(yjjsmxInfo.getData());
                            }

                            ry_page.loadMoreComplete();
                        } else {
                            ry_page.setNoMore(true);
                        }
                        // Runs for both the empty and the non-empty OK cases.
                        adapterJiesuan.notifyDataSetChanged();
                    } else {
                        ry_page.setNoMore(true);
                    }

                }
            });
        } else if (page == 1) {
            // tkStatus is fixed here; only pageIndex and the optional date change between
            // requests.
            map = NetUtils.getPost("pageIndex", String.valueOf(++pageIndex), "tkStatus", "23");
            if (!TextUtils.isEmpty(date))
                map.put("date", date);
            NetUtils.postData(getActivity(), "http://www.api-server.example/web/orderInfo/mobile/list", map, new CallInterface() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ry_page.setNoMore(true);
                }

                @Override
                public void onResponse(Call call, String result) {
                    WeiQuanInfo weiQuanInfo = MyApplication.getGson().fromJson(result, WeiQuanInfo.class);
                    if (weiQuanInfo.getCode().equals(InfoCommon.RESULT_OK)) {
                        // Orders are appended as they come, with no month merging as on page 0.
                        adapterWeiQuan.getDatas().addAll(weiQuanInfo.getData());
                        adapterWeiQuan.notifyDataSetChanged();
                        ry_page.loadMoreComplete();
                    } else {
                        ry_page.setNoMore(true);
                    }
                }
            });
        }

    }

    /**
     * Resetting pageIndex to 0 makes the next request page 1. The stored date feeds later
     * load-more calls, and setNoMore(false) reopens paging that an earlier end may have closed.
     */
    public void refresh(String date) {
        if (page == 0) {
            pageIndex = 0;
            this.date = date;
            adapterJiesuan.getDatas().clear();
            ry_page.setNoMore(false);
            initList(date);
        } else if (page == 1) {
            pageIndex = 0;
            this.date = date;
            adapterWeiQuan.getDatas().clear();
            adapterWeiQuan.notifyDataSetChanged();
            ry_page.setNoMore(false);
            initList(date);
        }
    }

    @Override
    public void refresh() {

    }
}
