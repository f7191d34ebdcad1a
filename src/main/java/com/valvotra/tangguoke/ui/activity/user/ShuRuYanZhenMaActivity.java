/*
 * Second screen of the SMS flow: ViewUtil links six text views to et_input, and next is enabled
 * only when exactly six characters are entered. A GetCode countdown on tv_djs starts when the view
 * is set up. On next, the code is stored in SignInfo. With type "1" it logs in with mobile and
 * code, saving user data and opening MainActivity on "200", or clearing saved data and toasting
 * otherwise. Any other type opens SetPasswordActivity, which later sends the stored code.
 */
package com.valvotra.tangguoke.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.LoginInfo;
import com.valvotra.tangguoke.model.SignInfo;
import com.valvotra.tangguoke.model.appinfo.UserInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.timer.GetCode;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.ui.activity.other.MainActivity;
import com.valvotra.tangguoke.util.DataUtil;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 验证码输入
 */
public class ShuRuYanZhenMaActivity extends BaseActivity {


    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.tv_6)
    TextView tv_6;
    @BindView(R.id.et_input)
    EditText et_input;//输入框
    @BindView(R.id.bt_next)
    Button bt_next;//下一步
    @BindView(R.id.tv_sendPhone)
    TextView tv_sendPhone;
    @BindView(R.id.tv_djs)
    TextView tv_djs;
    /**
     * Latest text reported by the ViewUtil callback. It drives only the button state; the request
     * reads et_input directly.
     */
    private CharSequence nowCode = "";//输入的验证码
    /**
     * Holds tv_1 to tv_6 in order before the list is handed to ViewUtil.
     */
    private List<TextView> textViews = new ArrayList<>();
    private String type = "";
    public static final String INTENT_TYPE = "type";
    private GetCode countdown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sryzm);
        ButterKnife.bind(this);
        initView();
        initIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // Reads the mobile stored by the phone screen, so that screen must set SignInfo before
        // starting this one.
        tv_sendPhone.setText("短信验证码已发送至 " + SignInfo.getInstance().getMobile());
        //监测正在输入数量
        textViews.add(tv_1);
        textViews.add(tv_2);
        textViews.add(tv_3);
        textViews.add(tv_4);
        textViews.add(tv_5);
        textViews.add(tv_6);
        bt_next.setPressed(true);
        bt_next.setEnabled(false);
        ViewUtil.editTextLinkTextView(textViews, et_input, new ViewUtil.TextChange() {
            @Override
            public void change(CharSequence text) {
                nowCode = text;
                // Only exactly 6 enables next; a count of 5 or 7 disables it.
                if (nowCode.length() == 6) {
                    bt_next.setPressed(false);
                    bt_next.setEnabled(true);
                    bt_next.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.red_radio));

                } else {
                    bt_next.setPressed(true);
                    bt_next.setEnabled(false);
                    bt_next.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.gray_shap));
                }
            }
        });
        // Created and started in initView, whose only caller here is onCreate, with 120 and the
        // countdown view; onDestroy stops it.
        countdown = new GetCode(120, tv_djs);
        countdown.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdown.destroy();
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
            case R.id.bt_next://下一步
                // The code is stored before branching because SetPasswordActivity later reads it
                // from SignInfo.
                SignInfo.getInstance().setSms(et_input.getText().toString());
                if (type.equals("1")) {
                    // The code is sent as an int via Integer.parseInt, so "012345" goes out as
                    // 12345, and non-numeric text would throw NumberFormatException.
                    NetUtils.getNetReq().login("true", "true", SignInfo.getInstance().getMobile(), Integer.parseInt(SignInfo.getInstance().getSms())).enqueue(new MyCallBackInterface<LoginInfo>() {
                        @Override
                        public void onMyResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                            if (response.body().getCode().equals(InfoCommon.RESULT_OK)) {
                                // On success, the mobile, the code and a true flag are saved, and
                                // UserInfo marks the session as logged in before MainActivity
                                // starts.
                                DataUtil.setUserData(SignInfo.getInstance().getMobile(), SignInfo.getInstance().getSms(), true);
                                UserInfo.getInstance().setLogin(true);
                                MyApplication.startActivityFromApp(MainActivity.class);
                            } else {
                                // Any reply other than "200" clears previously saved user data as
                                // well as showing the message.
                                DataUtil.clearUserData();
                                showToast(response.body().getMsg());
                            }

                        }

                        @Override
                        public void onMyFailure(Call<LoginInfo> call, Throwable t) {

                        }
                    });
                } else {
                    showActivity(SetPasswordActivity.class);
                }

                break;
            case R.id.iv_back://返回
                finish();
                break;
            default:
                break;
        }
    }

    public void initIntent(Intent intent) {

        if (intent.hasExtra(INTENT_TYPE)) {
            type = intent.getStringExtra(INTENT_TYPE);
        }
        // The extra is removed after reading, so a later intent without it keeps the current type.
        intent.removeExtra(INTENT_TYPE);
    }
}
