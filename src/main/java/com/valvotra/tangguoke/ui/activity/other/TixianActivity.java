/*
 * Withdraws money from the usable balance to the bound Alipay account. initData shows the usable
 * balance (userAccountOverView) and the bound account (userInfoSet). The button sends the typed
 * amount to withdraw; the server's message is shown, and a "200" reply closes the screen.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.reqinfo.ReqCommon;
import com.valvotra.tangguoke.model.reqinfo.ShouYiInfo;
import com.valvotra.tangguoke.model.reqinfo.UserSetInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import retrofit2.Call;
import retrofit2.Response;

public class TixianActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_zfb)
    TextView tv_zfb;
    @BindView(R.id.et_money)
    EditText et_money;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        // Must run after setContentView, since the bound views come from the inflated layout, and
        // before initView and initData, which use them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        // A null TitleInterface makes back finish this screen.
        ViewUtil.initTitleView(this, "提现", "", null, null);
        // This button is found directly instead of through @BindView. It must exist in
        // activity_tixian, or this line throws NullPointerException.
        findViewById(R.id.tv_tixian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text goes to the server as typed, and any check of the amount
                // happens there. Its msg is shown for every reply that has a body.
                String amount = et_money.getText().toString().trim();
                NetUtils.getNetReq().withdraw(amount).enqueue(new MyCallBackInterface<ReqCommon>() {
                    @Override
                    public void onMyResponse(Call<ReqCommon> call, Response<ReqCommon> response) {
                        showToast(response.body().getMsg());
                        // Any other code leaves the screen open after the message, so the amount
                        // can be changed and sent again.
                        if (response.body().getCode().equals(InfoCommon.RESULT_OK)) {
                            finish();
                        }
                    }

                    // A failed call or a reply without a body shows nothing and keeps the screen
                    // as it is.
                    @Override
                    public void onMyFailure(Call<ReqCommon> call, Throwable t) {

                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The two requests are independent and can return in either order, and each one fills only
        // its own view.
        NetUtils.getNetReq().userAccountOverView().enqueue(new MyCallBackInterface<ShouYiInfo>() {
            @Override
            public void onMyResponse(Call<ShouYiInfo> call, Response<ShouYiInfo> response) {
                // The server string is shown as is after a ￥ sign, so "12.50" appears as ￥12.50.
                // No number parsing happens here.
                tv_money.setText("￥" + response.body().getData().getUsableAmount());
            }

            @Override
            public void onMyFailure(Call<ShouYiInfo> call, Throwable t) {

            }
        });
        NetUtils.getNetReq().userInfoSet().enqueue(new MyCallBackInterface<UserSetInfo>() {
            @Override
            public void onMyResponse(Call<UserSetInfo> call, Response<UserSetInfo> response) {
                // Empty or null means no Alipay account is bound yet.
                if (TextUtils.isEmpty(response.body().getData().getPayee_account())) {
                    tv_zfb.setText("未绑定");
                } else {
                    tv_zfb.setText(response.body().getData().getPayee_account());
                }
            }

            @Override
            public void onMyFailure(Call<UserSetInfo> call, Throwable t) {

            }
        });
    }
}
