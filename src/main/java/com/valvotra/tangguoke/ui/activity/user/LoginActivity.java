/*
 * Password login screen. Views are bound with Butter Knife after the layout is set. initView wires
 * the eye icon, which toggles password visibility, and a text watcher that enables Next only when
 * the account is non-empty and the password has 6 to 32 characters. onClicked sends the code-login
 * link to ShuRuShoujihaoActivity with type "1", makes the back icon finish the screen, and passes
 * Next to NetUtils.loginForPassword with the trimmed account and password.
 */
package com.valvotra.tangguoke.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity {
    private View thisView;
    private String password;
    private String account;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.bt_next)
    Button bt_next;
    private static final String TAG = "LoginActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        thisView = View.inflate(this, R.layout.loginlayout, null);
        // Content is set before super.onCreate and ButterKnife.bind, so the bound ids exist when
        // binding looks them up.
        setContentView(thisView);
        super.onCreate(savedInstanceState);
        // Must run before initView, which dereferences iv_eye, et_input and bt_next.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        iv_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected flag is the only state this toggle keeps; each tap flips it
                // and sets the matching input type.
                if (iv_eye.isSelected()) {
                    //变为未选中状态，隐藏密码
                    et_input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    iv_eye.setSelected(false);
                } else {
                    //变为选中状态
                    et_input.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    iv_eye.setSelected(true);
                }
            }
        });
        // Both fields are watched, so Next follows whichever is edited last.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                account = et_account.getText().toString().trim();
                password = et_input.getText().toString().trim();
                // Non-short-circuit & evaluates all three tests and gives the same result as &&;
                // for example, account "a" with password "12345" has length 5, which is below 6,
                // so Next is disabled.
                boolean is_valid = (password.length() >= 6) &
                        (password.length() <= 32) & (account.length() > 0);
                if (is_valid) {
                    bt_next.setEnabled(true);
                    // The background changes together with the enabled state, so the button looks
                    // active only when it can be pressed.
                    bt_next.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.red_radio));
                } else {
                    bt_next.setEnabled(false);
                    bt_next.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.btn_no_check));
                }
            }

        };
        et_input.addTextChangedListener(watcher);
        et_account.addTextChangedListener(watcher);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.tv_yzm, R.id.iv_back, R.id.bt_next})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yzm:
                // Opens ShuRuShoujihaoActivity through MyApplication with the string extra type
                // set to "1".
                MyApplication.startActivityContentIntentString(ShuRuShoujihaoActivity.class, ShuRuShoujihaoActivity.INTENT_TYPE, "1");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_next:
                // Reads both fields at click time instead of the account and password cached by
                // the watcher; the final true is passed straight through to loginForPassword.
                NetUtils.loginForPassword(getActivity(), et_account.getText().toString().trim(), et_input.getText().toString().trim(), true);

                break;
        }

    }


}
