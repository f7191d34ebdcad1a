/*
 * Lets the signed-in user change their payout account. The screen shows a masked copy of the
 * stored mobile number and can request an SMS code for it. It then submits the name, account and
 * code to the server. Views are injected in onCreate before initView reads them, and onClicked
 * handles all four clickable views. Both network replies show the server's message as a toast and
 * act further only when the code is "200".
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.appinfo.UserInfo;
import com.valvotra.tangguoke.model.reqinfo.ReqCommon;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.timer.GetCode;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import retrofit2.Call;
import retrofit2.Response;

public class BindZFBActivity extends BaseActivity implements TitleInterface{
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_zfb)
    EditText et_zfb;
    @BindView(R.id.tv_yzm)
    TextView tv_yzm;
    @BindView(R.id.et_yzm)
    EditText et_yzm;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zfb);
        ButterKnife.bind(this);
        initView();
    }
    @Override
    public void initView() {
        super.initView();
        ViewUtil.initTitleView(this, "修改支付宝", "", null, this);
        // Masks the stored mobile number by keeping the first three characters, adding four
        // asterisks, then appending everything from index 7, so "13812345678" becomes
        // "138****5678".
        tv_phone.setText(UserInfo.getInstance().getDataBean().getMobile().substring(0,3)+"****"+UserInfo.getInstance().getDataBean().getMobile().substring(7));
    }

    @Override
    public void backClick() {
        finish();
    }

    @Override
    public void titleDetailClick() {

    }

    @Override
    public void rightImageClick() {

    }

    @OnClick({R.id.tv_yzm, R.id.iv_zfbcha, R.id.iv_namecha, R.id.bt_next})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yzm:
                // The code is always requested for the stored mobile number, never for anything
                // typed on this screen; the second argument is passed through unchanged.
                NetUtils.getNetReq().smsMobile(UserInfo.getInstance().getDataBean().getMobile(),"changeAlipay_sms:").enqueue(new MyCallBackInterface<ReqCommon>() {
                    @Override
                    public void onMyResponse(Call<ReqCommon> call, Response<ReqCommon> response) {
                        showToast(response.body().getMsg());
                        if (response.body().getCode().equals(InfoCommon.RESULT_OK)){
                            // Only a "200" reply starts the 120-count GetCode timer on tv_yzm, so
                            // after a rejected request the code button can be tapped again at
                            // once.
                            new GetCode(120, tv_yzm).start();
                        }
                    }

                    @Override
                    public void onMyFailure(Call<ReqCommon> call, Throwable t) {

                    }
                });
                break;
            // The two clear icons only empty their own field; nothing is sent.
            case R.id.iv_zfbcha:
                et_zfb.setText("");
                break;
            case R.id.iv_namecha:
                et_name.setText("");
                break;
            case R.id.bt_next:
                // Sends the trimmed name, account and code in that order. Empty fields go out as
                // empty strings with no local check, so the server's reply is the only validation.
                NetUtils.getNetReq().updatePayAccount( et_name.getText().toString().trim(),et_zfb.getText().toString().trim(),et_yzm.getText().toString().trim()).enqueue(new MyCallBackInterface<ReqCommon>() {
                    @Override
                    public void onMyResponse(Call<ReqCommon> call, Response<ReqCommon> response) {
                        showToast(response.body().getMsg());
                        if (response.body().getCode().equals(InfoCommon.RESULT_OK)){
                            // The screen closes only on "200"; any other code keeps the typed
                            // values so the user can correct them after the toast.
                            finish();
                        }
                    }

                    @Override
                    public void onMyFailure(Call<ReqCommon> call, Throwable t) {

                    }
                });

                break;
        }
    }
}
