/*
 * Lists fans of one kind, chosen by the "page" argument, and shows two member totals above the
 * list. initView attaches the adapter and calls initData, which loads with the stored userType.
 * getFans can also be called from outside with another userType to reload the list. Each
 * successful response appends fans and rewrites both total labels, while failed calls and non-OK
 * codes leave the screen unchanged. The whole list comes from one request, with no paging.
 */
package com.valvotra.tangguoke.fragment.viewpager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.AdapterFensi;
import com.valvotra.tangguoke.base.BaseFragment;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.reqinfo.FensiInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.util.NetUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class FensiFragment extends BaseFragment {


    @BindView(R.id.ry_fensi)
    RecyclerView ry_fensi;
    @BindView(R.id.ly_back)
    LinearLayout ly_back;
    @BindView(R.id.tv_super)
    TextView tv_super;
    @BindView(R.id.tv_nomal)
    TextView tv_nomal;
    /**
     * Last user type passed to getFans; initData reuses it, so a reload keeps the type chosen
     * last.
     */
    private String userType = "0";
    AdapterFensi adapterFensi;

    public static FensiFragment newInstance(int page) {
        Bundle args = new Bundle();
        FensiFragment fragment = new FensiFragment();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Log.i(TAG, "onVisible: " + adapterFensi.getDatas().size() + "___" + getArguments().getInt("page"));

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound here rather than in onViewCreated, so they exist before initView runs.
        View view = inflater.inflate(R.layout.fragment_fensi, null);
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
        adapterFensi = new AdapterFensi(getActivity(), R.layout.adapter_fensi, new ArrayList<>());
        ry_fensi.setAdapter(adapterFensi);
        ry_fensi.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        ly_back.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red));
        initData();
    }

    @Override
    public void initData() {
        getFans(userType, true);
    }

    /**
     * With clear true the current list is emptied before the request; with false the new fans are
     * appended after the ones already shown.
     */
    public void getFans(String userType, boolean clear) {
        this.userType = userType;
        // The if covers the whole try block; an exception while clearing is printed and the
        // request still goes out.
        if (clear)
            try {
                adapterFensi.getDatas().clear();
                adapterFensi.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        // Both the page type from the argument and the user type are sent; for example, page 1
        // with user type "0" asks for "directFans" of type "0".
        NetUtils.getNetReq().fans(getPageType(), userType).enqueue(new MyCallBackInterface<FensiInfo>() {
            @Override
            public void onMyResponse(Call<FensiInfo> call, Response<FensiInfo> response) {
                if (response.body().getCode().equals(InfoCommon.RESULT_OK)) {
                    adapterFensi.getDatas().addAll(response.body().getData().getFans());
                    adapterFensi.notifyDataSetChanged();
                    // An empty or null total is shown as 0 rather than as a blank count.
                    if (TextUtils.isEmpty(response.body().getData().getNormalTotal()))
                        tv_nomal.setText("普通会员：0位");
                    else
                        tv_nomal.setText("普通会员：" + response.body().getData().getNormalTotal() + "位");
                    if (TextUtils.isEmpty(response.body().getData().getSuperTotal()))
                        tv_super.setText("超级会员：0位");
                    else
                        tv_super.setText("超级会员：" + response.body().getData().getSuperTotal() + "位");
                }
            }

            @Override
            public void onMyFailure(Call<FensiInfo> call, Throwable t) {

            }
        });
    }

    /**
     * Page values other than 0, 1 and 2 fall back to "allFans", the same as page 0.
     */
    public String getPageType() {
        switch (getArguments().getInt("page")) {
            case 0:
                return "allFans";

            case 1:
                return "directFans";

            case 2:
                return "indirectFans";
        }
        return "allFans";

    }

    @Override
    public void refresh() {

    }
}
