/*
 * Screen for changing the account's mobile number in two steps: request an SMS code, then submit
 * the number together with that code. onCreate binds views through Butter Knife before initView
 * and initData run. Tapping tv_yzm validates et_phone and asks the server for a code; on a "200"
 * reply it starts a GetCode countdown on tv_yzm and enables bt_next. Tapping bt_next sends the
 * phone and code to bindingMobile; on "200" it opens SetActivity and closes this screen. The title
 * bar's back action also closes the activity.
 */
package com.valvotra.tangguoke.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.reqinfo.ReqCommon;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.timer.GetCode;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.ui.activity.other.SetActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePhoneActivity extends BaseActivity implements TitleInterface {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_yzm)
    TextView tv_yzm;
    /**
     * Typed as TextView here, and ChangePhoneActivity_ViewBinding casts the view to the same type,
     * so the two declarations must change together.
     */
    @BindView(R.id.et_input)
    TextView et_input;
    @BindView(R.id.bt_next)
    Button bt_next;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changephone);
        // Must run before initView, which dereferences bt_next; until bind runs, the annotated
        // fields are null.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtil.initTitleView(this, "修改手机号", "", null,this);
        // Next stays disabled until a code request returns "200", so the bind call can only be
        // made after a successful code request.
        bt_next.setEnabled(false);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.tv_yzm,R.id.bt_next})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yzm:
                final String mobile = et_phone.getText().toString().trim();
                // checkCheckPhone decides whether the number is acceptable, and no request is sent
                // when it returns false.
                if (ViewUtil.checkCheckPhone(et_phone)) {
                    // The second argument is a fixed tag passed to smsMobile exactly as written,
                    // including the trailing colon.
                    NetUtils.getNetReq().smsMobile(mobile, "changeMobile_sms:").enqueue(new MyCallBackInterface<ReqCommon>() {
                        @Override
                        public void onMyResponse(Call<ReqCommon> call, Response<ReqCommon> response) {
                            // The server message is shown for every reply, and only the string
                            // code "200" counts as success.
                            showToast(response.body().getMsg());
                            if (response.body().getCode().equals(InfoCommon.RESULT_OK)) {
                                // Starts the countdown on tv_yzm with 120, and each successful
                                // request enables Next again.
                                new GetCode(120, tv_yzm).start();
                                bt_next.setEnabled(true);
                            }
                        }

                        // Network failures do nothing here: no toast is shown and Next keeps its
                        // current state.
                        @Override
                        public void onMyFailure(Call<ReqCommon> call, Throwable t) {

                        }
                    });

                }
                break;
            case R.id.bt_next:
                // Both values are read at click time, so if the phone is edited after a code is
                // requested, the edited number is the one sent.
                final String signCode = et_input.getText().toString().trim();
                final String phone = et_phone.getText().toString().trim();
                NetUtils.getNetReq().bindingMobile(phone, signCode).enqueue(new MyCallBackInterface<ReqCommon>() {
                    @Override
                    public void onMyResponse(Call<ReqCommon> call, Response<ReqCommon> response) {
                        showToast(response.body().getMsg());
                        if (response.body().getCode().equals(InfoCommon.RESULT_OK)) {
                            // SetActivity is started first, and then finish removes this screen so
                            // that back does not return to it.
                            showActivity(SetActivity.class);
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

    @Override
    public void backClick() {
        // Back from the title bar closes this screen without opening anything else.
        finish();
    }

    @Override
    public void rightImageClick() {

    }

    @Override
    public void titleDetailClick() {

    }
}
