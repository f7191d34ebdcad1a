/*
 * First screen of the SMS flow: it takes an 11-character phone number, asks the server to send a
 * code, then opens ShuRuYanZhenMaActivity. The type extra picks the request. "1" stores the
 * mobile, calls mobile with "login_sms:" and forwards type to the next screen; any other value
 * calls sendCode and starts the next screen without a type. On a "200" reply the trimmed number is
 * stored in SignInfo for later screens, and the server message is toasted either way.
 */
package com.valvotra.tangguoke.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.SignInfo;
import com.valvotra.tangguoke.model.reqinfo.GetCode;
import com.valvotra.tangguoke.model.reqinfo.ReqCommon;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 输入手机号
 */
public class ShuRuShoujihaoActivity extends BaseActivity {


    @BindView(R.id.bt_next)
    Button bt_next;
    @BindView(R.id.et_phone)
    EditText et_phone;
    /**
     * Extra key shared with callers. Its value is kept in type and read only when next is clicked.
     */
    public static final String INTENT_TYPE = "type";
    /**
     * Empty by default, so a launch without the extra takes the sendCode branch.
     */
    private String type = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoujihao);
        ButterKnife.bind(this);
        initView();
        // Runs after initView. type is read only on click, so this order does not affect the
        // watcher.
        initIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance picks up the new type, so the same screen can switch branches without
        // being recreated.
        initIntent(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // Next starts pressed-looking and disabled until the watcher sees exactly 11 characters.
        bt_next.setPressed(true);
        bt_next.setEnabled(false);
        //手机号满11位时才可点击下一步
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Length is counted untrimmed and only the count is checked, not the characters.
                // For example, "138 0000 000" counts as 12 and stays invalid.
                if (et_phone.getText().length() != 11) {
                    bt_next.setPressed(true);
                    bt_next.setEnabled(false);
                    bt_next.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.gray_shap));
                } else {
                    bt_next.setPressed(false);
                    bt_next.setEnabled(true);
                    bt_next.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.red_radio));
                }
            }
        });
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
                if (type.equals("1")) {
                    // Mobile is stored before the request because the call reads it back from
                    // SignInfo. It is stored again on success.
                    SignInfo.getInstance().setMobile(et_phone.getText().toString().trim());
                    Log.i(TAG, "onClicked: login_sms:");
                    NetUtils.getNetReq().mobile(SignInfo.getInstance().getMobile(), "login_sms:").enqueue(new MyCallBackInterface<GetCode>() {
                        @Override
                        public void onMyResponse(Call<GetCode> call, Response<GetCode> response) {
                            if (response.body().getCode().equals(InfoCommon.RESULT_OK)) {
                                SignInfo.getInstance().setMobile(et_phone.getText().toString().trim());
                                // type is forwarded so the code screen takes its login branch.
                                MyApplication.startActivityContentIntentString(ShuRuYanZhenMaActivity.class, ShuRuYanZhenMaActivity.INTENT_TYPE, type);
                            }
                            showToast(response.body().getMsg());
                        }

                        @Override
                        public void onMyFailure(Call<GetCode> call, Throwable t) {

                        }
                    });
                } else {
                    // This branch sends the raw untrimmed text, while the mobile stored on success
                    // is trimmed.
                    NetUtils.getNetReq().sendCode(et_phone.getText().toString()).enqueue(new MyCallBackInterface<ReqCommon>() {
                        @Override
                        public void onMyResponse(Call<ReqCommon> call, Response<ReqCommon> response) {
                            if (response.body().getCode().equals(InfoCommon.RESULT_OK)) {
                                SignInfo.getInstance().setMobile(et_phone.getText().toString().trim());
                                // No type extra is passed, so the code screen keeps its empty
                                // default and goes on to SetPasswordActivity.
                                MyApplication.startActivityFromApp(ShuRuYanZhenMaActivity.class);
                            }
                            showToast(response.body().getMsg());
                        }

                        @Override
                        public void onMyFailure(Call<ReqCommon> call, Throwable t) {

                        }
                    });
                }

                break;

            default:
                break;
        }
    }

    public void initIntent(Intent intent) {

        if (intent.hasExtra(INTENT_TYPE)) {
            type = intent.getStringExtra(INTENT_TYPE);
        }
        // The extra is removed after reading, so a later intent without it leaves the previous
        // type in place instead of resetting it.
        intent.removeExtra(INTENT_TYPE);
    }
}
