/*
 * Confirms a mobile-number change with an SMS code before moving on to ChangePhoneActivity.
 * initView shows the stored number masked and disables bt_next. Tapping tv_yzm requests a code for
 * the stored number, and a "200" answer starts GetCode on tv_yzm and enables bt_next. Tapping
 * bt_next sends the text of et_input to updateMobile; on "200" it opens ChangePhoneActivity and
 * closes this screen. Clicks arrive through XiuGaiShouJiHaoActivity_ViewBinding.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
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
import com.valvotra.tangguoke.ui.activity.user.ChangePhoneActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import retrofit2.Call;
import retrofit2.Response;

public class XiuGaiShouJiHaoActivity extends BaseActivity implements TitleInterface{


    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_input)
    TextView et_input;
    @BindView(R.id.tv_yzm)
    TextView tv_yzm;
    @BindView(R.id.bt_next)
    Button bt_next;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiugaishoujihao);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtil.initTitleView(this,"修改手机号","",null,this);
        // bt_next stays disabled until a code has been sent successfully, so updateMobile cannot
        // be reached before that.
        bt_next.setEnabled(false);
        // Uses the same masking as the password screen: characters 0 to 2, four stars, then
        // everything from index 7, e.g. "12345678901" shows as "123****8901".
        tv_phone.setText(UserInfo.getInstance().getDataBean().getMobile().substring(0, 3) + "****"
                + UserInfo.getInstance().getDataBean().getMobile().substring(7));
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void backClick() {
        finish();
    }

    @OnClick({R.id.bt_next,R.id.tv_yzm})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // The trimmed text of et_input is the only value sent; the stored number is not
                // part of this request.
                String yzm = et_input.getText().toString().trim();
                NetUtils.getNetReq().updateMobile(yzm).enqueue(new MyCallBackInterface<ReqCommon>() {
                    @Override
                    public void onMyResponse(Call<ReqCommon> call, Response<ReqCommon> response) {
                        showToast(response.body().getMsg());
                        if(response.body().getCode().equals(InfoCommon.RESULT_OK)){
                                // The next screen is started before finish, so the user lands on
                                // ChangePhoneActivity rather than the screen underneath.
                                showActivity(ChangePhoneActivity.class);
                                finish();
                        }
                    }
                    @Override
                    public void onMyFailure(Call<ReqCommon> call, Throwable t) {

                    }
                });

                break;
            case R.id.tv_yzm:
                // Sends the stored number with this screen's own tag, which differs from the one
                // used by the password screen.
                NetUtils.getNetReq().smsMobile(UserInfo.getInstance().getDataBean().getMobile(),"changeMobile_sms:").enqueue(new MyCallBackInterface<ReqCommon>() {
                    @Override
                    public void onMyResponse(Call<ReqCommon> call, Response<ReqCommon> response) {
                        showToast(response.body().getMsg());
                        if(response.body().getCode().equals(InfoCommon.RESULT_OK)){
                            new GetCode(120, tv_yzm).start();
                            // This is the only place that makes bt_next pressable; nothing on this
                            // screen disables it again.
                            bt_next.setEnabled(true);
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
    public void rightImageClick() {

    }

    @Override
    public void titleDetailClick() {

    }
}
