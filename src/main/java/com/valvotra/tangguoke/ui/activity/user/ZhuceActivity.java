/*
 * Checks a registration form and starts the SMS code request. onCreate binds the views and sets up
 * the title bar so that back finishes the screen. The get-code view and the sign button both go to
 * onViewClicked, which reads and trims every field first and then branches on the clicked id.
 * Get-code checks the phone, starts a GetCode countdown of 120 on huoquNow and calls
 * NetUtils.getCode. Sign checks name, phone, code and password, then opens LoginActivity.
 */
package com.valvotra.tangguoke.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.timer.GetCode;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

public class ZhuceActivity extends BaseActivity {
    private static final String TAG = "ZhuceActivity";
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.signCode)
    EditText signCode;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.yaoqingma)
    EditText yaoqingma;
    @BindView(R.id.huoquNow)
    TextView huoquNow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuce);
        ButterKnife.bind(this);

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        ViewUtil.initTitleView(title, "注册", "",new TitleInterface() {
            @Override
            public void backClick() {
                finish();
            }

            @Override
            public void rightImageClick() {

            }

            @Override
            public void titleDetailClick() {

            }
        });
    }

    @OnClick({R.id.huoquNow, R.id.sign})
    public void onViewClicked(View view) {
        // All four fields are read on either click, although the get-code branch uses only the
        // phone.
        String phoneNumber = phone.getText().toString().trim();
        String code = signCode.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        String nickName = name.getText().toString().trim();
        switch (view.getId()) {
            case R.id.huoquNow:
                if (TextUtils.isEmpty(phoneNumber)) {
                    ViewUtil.setError(phone, "请输入手机号码");
                    return;
                }
                // After trimming, the phone must be exactly 11 characters long; a 10-character
                // entry is rejected. Only the length is checked, not whether the characters are
                // digits.
                if (phoneNumber.length() != 11) {
                    ViewUtil.setError(phone, "请输入正确的手机号码");
                    return;
                }
                // The countdown starts before the request is sent and does not wait for its
                // result.
                new GetCode(120, huoquNow).start();
                NetUtils.getCode(this, phoneNumber);
                break;
            case R.id.sign:
                // Checks stop at the first failure, in the order name, phone, code, password, then
                // phone length. So an empty name is reported even when the phone is also wrong.
                if (TextUtils.isEmpty(nickName)) {
                    ViewUtil.setError(name, "请输入昵称");
                    return;
                }
                if (TextUtils.isEmpty(phoneNumber)) {
                    ViewUtil.setError(phone, "请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ViewUtil.setError(signCode, "请输入短信验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ViewUtil.setError(password, "请输入新密码");
                    return;
                }
                // The length check comes after the emptiness checks, so a short number is flagged
                // only once every field is filled.
                if (phoneNumber.length() != 11) {
                    ViewUtil.setError(phone, "请输入正确的手机号码");
                    return;
                }
                showActivity(LoginActivity.class);
                break;
        }
    }
}
