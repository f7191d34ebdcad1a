/*
 * Last step of the sign-up flow: the user enters a password, and tapping next sends it with the
 * mobile number, invite code and SMS code held in the shared SignInfo singleton. A text watcher
 * keeps next enabled only while the trimmed input is 6 to 32 characters long. The eye icon
 * switches the input's type. On a "200" reply the user is sent to ChoseLoginActivity, and the
 * server message is shown as a toast for every reply.
 */
package com.valvotra.tangguoke.ui.activity.user;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.SignInfo;
import com.valvotra.tangguoke.model.reqinfo.RegistInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 设置密码
 */
public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.bt_next)
    Button bt_next;//下一步
    @BindView(R.id.et_input)
    EditText et_input;//输入框
    /**
     * Its selected state records which of the two input types is applied, and it flips on every
     * click.
     */
    @BindView(R.id.iv_eye)
    ImageView iv_eye;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before initView,
        // because initView uses the bound fields.
        setContentView(R.layout.activity_setpassword);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();

        //监测输入长度是否在6到32位之间
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is counted after trim, so three spaces followed by "abc" counts as 3 and
                // keeps next disabled. Both bounds are inclusive, so exactly 6 or exactly 32
                // characters pass.
                boolean longEnough = et_input.getText().toString().trim().length() >= 6;
                boolean shortEnough = et_input.getText().toString().trim().length() <=32;
                if (longEnough & shortEnough) {
                    // The background is swapped together with the enabled state so the button's
                    // look follows whether it can be tapped.
                    bt_next.setEnabled(true);
                    bt_next.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.red_radio));

                } else {
                    bt_next.setEnabled(false);
                    bt_next.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.btn_no_check));
                }
            }
        });
        //眼睛点击
        iv_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: "+iv_eye.isSelected());
                // When the icon is selected, the input gets the text class with the password
                // variation and the icon is cleared. Otherwise it gets the text class with the
                // visible password variation and the icon is selected, so each click alternates
                // between the two types.
                if (iv_eye.isSelected()) {
                    et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_eye.setSelected(false);
                } else {
                    et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    iv_eye.setSelected(true);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();

    }

    /**
     * 点击
     */
    @OnClick({R.id.iv_back, R.id.bt_next})
    public void onClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back://返回
                finish();
                break;
            case R.id.bt_next://下一步
                // The password is sent trimmed, the same text the length check measured. Mobile,
                // invite code and SMS code come from SignInfo, where the phone and code screens
                // stored them.
                NetUtils.getNetReq().pwd(SignInfo.getInstance().getMobile(),et_input.getText().toString().trim(),SignInfo.getInstance().getInvidingCode(),SignInfo.getInstance().getSms()).enqueue(new MyCallBackInterface<RegistInfo>() {
                    @Override
                    public void onMyResponse(Call<RegistInfo> call, Response<RegistInfo> response) {
                            if (response.body().getCode().equals(InfoCommon.RESULT_OK)){
                                showActivity(ChoseLoginActivity.class);
                            }
                        // The message is shown whether or not the code was "200", so a rejected
                        // request still shows the server's reason.
                        showToast(response.body().getMsg());
                    }

                    @Override
                    public void onMyFailure(Call<RegistInfo> call, Throwable t) {

                    }
                });
                break;

            default:
                break;
        }
    }
}
