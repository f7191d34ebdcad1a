/*
 * Password recovery screen that inflates its form into thisView, looks up the fields by id and
 * attaches click handlers that validate the input. The title bar is set up on thisView with a back
 * handler that opens LoginActivity and finishes this screen. The get-code handler checks only the
 * phone number. The submit handler checks phone, code and password in a fixed order, stops at the
 * first problem and marks that field with ViewUtil.setError.
 */
package com.valvotra.tangguoke.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.ViewUtil;

/**
 * 找回密码页面
 */

public class ForgetActivity extends BaseActivity {
    private static final String TAG = "ForgetActivity";
    private View thisView;
    private EditText phoneNumber,signCode,password;
    private Button reg;
    private TextView huoquNow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is inflated and set before super.onCreate, and thisView is kept because the
        // title bar setup needs the root view.
        thisView = View.inflate(this, R.layout.forgetpassword,null);
        setContentView(thisView);
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData attaches listeners to the views that
        // initView finds.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void initView() {
        // Plain findViewById is used, since this class has no Butter Knife bindings.
        phoneNumber=findViewById(R.id.phone);
        signCode=findViewById(R.id.signCode);
        password=findViewById(R.id.password);
        reg=findViewById(R.id.reg);
        huoquNow=findViewById(R.id.huoquNow);
    }

    @Override
    public void initData() {
        final TitleInterface titleInterface = new TitleInterface() {
            @Override
            public void backClick() {
                // Back starts LoginActivity explicitly instead of only finishing, so the login
                // screen appears even when it is not beneath this one.
                startActivity(new Intent(ForgetActivity.this,LoginActivity.class));
                ForgetActivity.this.finish();
            }

            @Override
            public void rightImageClick() {

            }

            @Override
            public void titleDetailClick() {

            }
        };
        // Passes thisView and a local TitleInterface, because this activity does not implement
        // TitleInterface itself.
        ViewUtil.initTitleView(thisView, "找回密码", "", titleInterface);

        /**
         * 获取验证码前校验手机号
         */
        huoquNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobile = phoneNumber.getText().toString().trim();
                // Emptiness is tested on the untrimmed text, so a field of only spaces passes this
                // check; it then fails the length check, because "   " trims to length 0, not 11.
                if (TextUtils.isEmpty(phoneNumber.getText())) {
                    ViewUtil.setError(phoneNumber, "请输入手机号");
                    return;
                }
                // Only the trimmed length is compared; for example, a 10-character entry is
                // rejected with the format message.
                if (mobile.length() != 11) {
                    ViewUtil.setError(phoneNumber, "请输入正确的手机号");
                    return;
                }
            }
        });

        /**
         * 校验提交的表单
         */
        reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobile = phoneNumber.getText().toString().trim();
                final String pwd = password.getText().toString().trim();
                final String sign_code = signCode.getText().toString().trim();
                // The checks run in field order with early returns, so each tap marks at most one
                // field; with an empty password and a 10-digit phone, the password error appears,
                // because the length check comes last.
                if (TextUtils.isEmpty(mobile)) {
                    ViewUtil.setError(phoneNumber, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(sign_code)) {
                    ViewUtil.setError(signCode, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ViewUtil.setError(password, "请输入密码");
                    return;
                }

                if (mobile.length() != 11) {
                    ViewUtil.setError(phoneNumber, "请输入正确的手机号");
                    return;
                }
            }
        });
    }
}
