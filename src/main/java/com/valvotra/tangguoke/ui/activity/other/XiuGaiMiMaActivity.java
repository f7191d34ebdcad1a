/*
 * Changes the account password using an SMS code. initView masks the stored mobile number for
 * display, keeps bt_next disabled until the new password has an allowed length, and wires the eye
 * icon to switch the password field's input type. Tapping tv_yzm asks the server to send a code to
 * the stored number. Tapping bt_next sends the code from et_input together with the new password
 * to updatePwd. Both clicks reach onClicked through XiuGaiMiMaActivity_ViewBinding, and the screen
 * closes only after updatePwd returns code "200".
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class XiuGaiMiMaActivity extends BaseActivity implements TitleInterface{

    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.bt_next)
    Button bt_next;
    @BindView(R.id.tv_yzm)
    TextView tv_yzm;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_input)
    EditText et_input;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiugaimima);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtil.initTitleView(this,"修改密码","",null,this);
        // Keeps the first three characters and everything from index 7 on, with four stars in
        // between: "12345678901" becomes "123" + "****" + "8901".
        tv_phone.setText(UserInfo.getInstance().getDataBean().getMobile().substring(0, 3) + "****"
                + UserInfo.getInstance().getDataBean().getMobile().substring(7));

        // The button starts disabled with the btn_no_check drawable and is only enabled by the
        // watcher below.
        bt_next.setEnabled(false);
        bt_next.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.btn_no_check));
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is measured after trimming and both ends of the range count: 5 characters
                // disable the button, 6 or 32 enable it, and 33 disable it again.
                boolean lengthOk = et_password.getText().toString().trim().length() >= 6 &
                        et_password.getText().toString().trim().length() <= 32;
                // Enabled state and background always change together, so the drawable shows
                // whether the button can be pressed.
                if (lengthOk) {
                    bt_next.setEnabled(true);
                    bt_next.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.red_radio));
                } else {
                    bt_next.setEnabled(false);
                    bt_next.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.btn_no_check));
                }
            }
        });

        iv_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: "+iv_eye.isSelected());
                // Each tap flips iv_eye's selected state and swaps et_password between the two
                // input types, so the selected flag records which type was last applied.
                if(iv_eye.isSelected()){
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_eye.setSelected(false);
                }else{
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    iv_eye.setSelected(true);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void backClick() {
        finish();
    }

    @OnClick({R.id.tv_yzm,R.id.bt_next})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yzm:
                // Uses the number held in UserInfo rather than anything typed; the second argument
                // is the tag this screen sends with the request.
                NetUtils.getNetReq().smsMobile(UserInfo.getInstance().getDataBean().getMobile(),"changePassword_sms:").enqueue(new MyCallBackInterface<ReqCommon>() {
                    @Override
                    public void onMyResponse(Call<ReqCommon> call, Response<ReqCommon> response) {
                        showToast(response.body().getMsg());
                        if(response.body().getCode().equals(InfoCommon.RESULT_OK)){
                            // GetCode is started on tv_yzm only after a "200" answer, so a
                            // rejected request leaves tv_yzm as it was.
                            new GetCode(120, tv_yzm).start();
                        }
                    }

                    @Override
                    public void onMyFailure(Call<ReqCommon> call, Throwable t) {

                    }
                });
                break;
            case R.id.bt_next:
                // Sends the SMS code first and the new password second; nothing is checked here
                // beyond the length rule that enabled the button.
                NetUtils.getNetReq().updatePwd(et_input.getText().toString().trim(),et_password.getText().toString().trim()).enqueue(new MyCallBackInterface<ReqCommon>() {
                    @Override
                    public void onMyResponse(Call<ReqCommon> call, Response<ReqCommon> response) {
                        // The server message is toasted for every answer; only code "200" closes
                        // the screen.
                        showToast(response.body().getMsg());
                        if(response.body().getCode().equals(InfoCommon.RESULT_OK)){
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
    public void rightImageClick() {

    }

    @Override
    public void titleDetailClick() {

    }
}
