/*
 * Lists a user's direct fans. onCreate sets up the title and a one-column vertical list, then
 * initIntent reads the uid extra and calls initList. initList clears the adapter data and posts
 * uid with param "directFans" and userType "0". The response is parsed with Gson, and its fans are
 * appended and shown. onNewIntent runs initIntent again, so an intent carrying a new uid reloads
 * the list.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.AdapterYonghu;
import com.valvotra.tangguoke.model.reqinfo.FensiInfo;
import com.valvotra.tangguoke.myinterface.CallInterface;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

public class YonghuActivity extends BaseActivity implements TitleInterface {
    public static final String INTENT_UID = "intentId";
    /**
     * Empty until an intent carries INTENT_UID.
     */
    private String uid = "";
    @BindView(R.id.ry_yonghu)
    RecyclerView ry_yonghu;
    AdapterYonghu adapterYonghu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yonghu);
        ButterKnife.bind(this);
        initView();
        initData();
        // Must come after initView, because initList uses adapterYonghu, which initView creates.
        initIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
    }


    @Override
    public void initView() {
        super.initView();
        ViewUtil.initTitleView(this, "木有昵称", "", null, this);
        // The adapter starts with no rows. Rows arrive only through initList.
        adapterYonghu = new AdapterYonghu(this, R.layout.adapter_yonghu, new ArrayList<>());
        // A staggered grid with a single span lays rows out as one vertical column.
        ry_yonghu.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        ry_yonghu.setAdapter(adapterYonghu);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void backClick() {
        finish();
    }

    @Override
    public void rightImageClick() {

    }

    private void initIntent(Intent intent) {
        if (intent.hasExtra(INTENT_UID)) {
            uid = intent.getStringExtra(INTENT_UID);
            initList();
            // The extra is removed after loading, so the same intent does not trigger a second
            // request.
            intent.removeExtra(INTENT_UID);
        }
    }

    private void initList() {
        // The old rows are cleared before the request, so a previous user's fans never mix with
        // the new response.
        adapterYonghu.getDatas().clear();
        adapterYonghu.notifyDataSetChanged();
        NetUtils.postData(getActivity(), "http://www.api-server.example/web/user/mobile/fans",
                NetUtils.getPost("uid", uid, "param", "directFans", "userType", "0")
                , new CallInterface() {
                    @Override
                    public void onResponse(Call call, String response) {
                        FensiInfo fensiInfo = MyApplication.getGson().fromJson(response, FensiInfo.class);
                        // The fans are appended to the list that was just cleared, then the
                        // adapter is notified to redraw.
                        adapterYonghu.getDatas().addAll(fensiInfo.getData().getFans());
                        adapterYonghu.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        showToast("加载失败");
                    }
                });
    }

    @Override
    public void titleDetailClick() {

    }
}
