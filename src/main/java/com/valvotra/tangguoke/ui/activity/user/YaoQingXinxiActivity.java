/*
 * Looks up an inviter from a code as it is typed or scanned, and shows that inviter before the
 * user can move on. initView starts with the inviter panel hidden and the code prompt shown.
 * initData adds a text watcher that sends the current text to invidingCode on each change. A reply
 * for text that has changed since is dropped. A reply whose code is "200" swaps the prompt for the
 * inviter panel, shows bt_next and stores the returned code in SignInfo; any other reply swaps
 * back. The scan button opens CaptureActivity, and the scanned text is written into the input,
 * which runs the same lookup.
 */
package com.valvotra.tangguoke.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.SignInfo;
import com.valvotra.tangguoke.model.reqinfo.YaoQingRenInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import retrofit2.Call;
import retrofit2.Response;

public class YaoQingXinxiActivity extends BaseActivity {
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.bt_next)
    Button bt_next;
    @BindView(R.id.ly_yqr)
    AutoLinearLayout ly_yqr;
    @BindView(R.id.tv_yaoqingma)
    TextView tv_yaoqingma;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    /**
     * Links onActivityResult back to the scan started from iv_sys.
     */
    private static final int REQUEST_QR_CODE = 10001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yqxxactivity);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        // bt_next is not set here, so its first visibility comes from the layout.
        ly_yqr.setVisibility(View.GONE);
        tv_yaoqingma.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that leaves text fires its own request. For example, typing a
                // six-character code sends six requests, and only the reply for the text still in
                // the field updates the views. Clearing the field sends nothing and leaves the
                // views as they were last set.
                if (et_input.getText().length() > 0) {
                    final String code = et_input.getText().toString();
                    NetUtils.getNetReq().invidingCode(code).enqueue(new MyCallBackInterface<YaoQingRenInfo>() {
                        @Override
                        public void onMyResponse(Call<YaoQingRenInfo> call, Response<YaoQingRenInfo> response) {
                            if (!code.equals(et_input.getText().toString())) {
                                return;
                            }
                            // Success means the body's code string equals "200"; any other value
                            // takes the else branch.
                            if (response.body().getCode().equals(InfoCommon.RESULT_OK)) {
                                ly_yqr.setVisibility(View.VISIBLE);
                                tv_yaoqingma.setVisibility(View.GONE);
                                // The name and detail views both get the nickname. An empty
                                // nickname blanks both, so an earlier inviter's text does not stay
                                // on screen.
                                if (TextUtils.isEmpty(response.body().getData().getNickName())) {
                                    tv_name.setText("");
                                    tv_detail.setText("");
                                } else {
                                    tv_name.setText(response.body().getData().getNickName());
                                    tv_detail.setText(response.body().getData().getNickName());
                                }
                                // With no photo URL, iv_head keeps whatever it showed before.
                                if (!TextUtils.isEmpty(response.body().getData().getPhoto())) {
                                    ViewUtil.loadImage(getActivity(), response.body().getData().getPhoto(), iv_head);
                                }
                                bt_next.setVisibility(View.VISIBLE);
                                // The stored code is the one the server returned, not the raw
                                // input text.
                                SignInfo.getInstance().setInvidingCode(response.body().getData().getInvidingCode());
                            } else {
                                // Returns the screen to its starting layout and hides bt_next, so
                                // the user can't go on with a code that wasn't accepted.
                                bt_next.setVisibility(View.GONE);
                                ly_yqr.setVisibility(View.GONE);
                                tv_yaoqingma.setVisibility(View.VISIBLE);
                            }
                        }

                        // A network failure leaves the screen unchanged.
                        @Override
                        public void onMyFailure(Call<YaoQingRenInfo> call, Throwable t) {

                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.bt_next, R.id.iv_back, R.id.iv_sys})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                showActivity(ShuRuShoujihaoActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sys:
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, REQUEST_QR_CODE);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_QR_CODE) {
                if (data != null) {
                    String result = data.getStringExtra("result");
                    // Setting the text fires the text watcher, so a scanned code is looked up just
                    // like a typed one.
                    et_input.setText(result);

                }
            }
        }
    }
}
