/*
 * onCreateView inflates and binds the views, and onViewCreated fills them from the cached
 * UserInfo. Each onVisible from BaseFragment then calls refresh, which asks the server for
 * userInfo and redraws on a "200" reply. initData always reads the shared UserInfo singleton
 * rather than the reply itself. Each tapped menu row opens one activity through
 * BaseFragment.showActivity.
 */
package com.valvotra.tangguoke.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.base.BaseFragment;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.appinfo.UserInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.ui.activity.ConversationListActivity;
import com.valvotra.tangguoke.ui.activity.goods.OrderActivity;
import com.valvotra.tangguoke.ui.activity.other.FenSiActivity;
import com.valvotra.tangguoke.ui.activity.other.GuanFangGongGaoActivity;
import com.valvotra.tangguoke.ui.activity.other.GuanyuActivity;
import com.valvotra.tangguoke.ui.activity.other.LianxikefuActivity;
import com.valvotra.tangguoke.ui.activity.other.SetActivity;
import com.valvotra.tangguoke.ui.activity.other.ShouCangActivity;
import com.valvotra.tangguoke.ui.activity.other.ShouYiActivity;
import com.valvotra.tangguoke.ui.activity.other.XinShouActivity;
import com.valvotra.tangguoke.ui.activity.other.YaoQingActivity;
import com.valvotra.tangguoke.ui.activity.other.YiJianFanKuiActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The "mine" tab: the logged-in user's avatar, nickname and phone, and one row for each of the
 * user's own screens. MainActivity shows it only after a login check. Each time the tab is shown
 * again the user is reloaded from the server.
 */
public class WodeFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    ImageView iv_head;//头像
    @BindView(R.id.tv_nicheng)
    TextView tv_nicheng;//昵称
    @BindView(R.id.tv_phone)
    TextView tv_phone;//手机号

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null parent means the root's XML layout params are not applied.
        // BaseFragment.onCreateView is not called here, so getmRootView returns null for this
        // fragment.
        View view = inflater.inflate(R.layout.fragment_wode, null);
        // Binding happens before the view is returned, so the @BindView fields are set by the time
        // onViewCreated calls initData.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first fill shows whatever UserInfo already holds, before any server reply arrives.
        initData();
    }

    /**
     * Shows the user that UserInfo holds now.
     */
    @Override
    public void initData() {
        super.initData();
        // getDataBean's result is used without a null check, so a profile must be present whenever
        // this runs.
        UserInfo.DataBean user = UserInfo.getInstance().getDataBean();
        ViewUtil.loadImage(getActivity(), user.getPhoto(), iv_head);
        tv_nicheng.setText(user.getNickName());
        tv_phone.setText(user.getMobile());
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // This runs on every return to sight, so the profile is fetched again each time the tab is
        // shown.
        refresh();
    }

    /**
     * Reloads the user from the server and shows it; nothing is asked while nobody is logged in.
     */
    @Override
    public void refresh() {
        if (!UserInfo.getInstance().isLogin()) {
            return;
        }
        // The request runs asynchronously, and its outcome arrives later in onMyResponse or
        // onMyFailure.
        NetUtils.getNetReq().userInfo().enqueue(new MyCallBackInterface<UserInfo>() {
            @Override
            public void onMyResponse(Call<UserInfo> call, Response<UserInfo> response) {
                // NetUtils has already kept the profile of a "200" reply in UserInfo.
                if (response.body().getCode().equals(InfoCommon.RESULT_OK)) {
                    // The redraw reads the singleton, not response.body().
                    initData();
                }
            }

            // A failed request leaves the views showing the earlier data.
            @Override
            public void onMyFailure(Call<UserInfo> call, Throwable t) {

            }
        });
    }

    @OnClick({R.id.tv_order, R.id.tv_shouyi, R.id.tv_fensi, R.id.tv_yaoqing, R.id.tv_shoucang, R.id.tv_xiaoxi,
            R.id.tv_xinshou, R.id.tv_gonggao, R.id.tv_kefu, R.id.tv_fankui, R.id.tv_guanyu, R.id.tv_set})
    public void onClick(View view) {
        // Each of the twelve ids in @OnClick has exactly one case here, and each case starts one
        // screen.
        switch (view.getId()) {
            case R.id.tv_order:
                // Every start goes through showActivity, which sets FLAG_ACTIVITY_NEW_TASK on the
                // intent.
                showActivity(OrderActivity.class);
                break;
            case R.id.tv_shouyi:
                showActivity(ShouYiActivity.class);
                break;
            case R.id.tv_fensi:
                showActivity(FenSiActivity.class);
                break;
            case R.id.tv_yaoqing:
                showActivity(YaoQingActivity.class);
                break;
            case R.id.tv_shoucang:
                showActivity(ShouCangActivity.class);
                break;
            case R.id.tv_xiaoxi:
                showActivity(ConversationListActivity.class);
                break;
            case R.id.tv_xinshou:
                showActivity(XinShouActivity.class);
                break;
            case R.id.tv_gonggao:
                showActivity(GuanFangGongGaoActivity.class);
                break;
            case R.id.tv_kefu:
                showActivity(LianxikefuActivity.class);
                break;
            case R.id.tv_fankui:
                showActivity(YiJianFanKuiActivity.class);
                break;
            case R.id.tv_guanyu:
                showActivity(GuanyuActivity.class);
                break;
            case R.id.tv_set:
                showActivity(SetActivity.class);
                break;
        }
    }
}
