/*
 * Lets the user submit a new nickname. onCreate binds views, initView sets up the title bar, and
 * initData attaches a click handler to bt_next. That handler trims the text of et_nicheng and
 * sends it through updateNickName. The screen closes only when the server answers with code "200",
 * and the server's message is shown as a toast either way.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.reqinfo.ReqCommon;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import retrofit2.Call;
import retrofit2.Response;

public class XiuGaiLichengActivity extends BaseActivity implements TitleInterface{

    @BindView(R.id.et_nicheng)
    EditText et_nicheng;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiugai);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtil.initTitleView(this, "修改昵称", "", null, this);
    }

    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.bt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces counts as empty and is rejected below,
                // e.g. "  " becomes "".
                String nicheng = et_nicheng.getText().toString().trim();
                if(!TextUtils.isEmpty(nicheng)){
                    NetUtils.getNetReq().updateNickName(nicheng).enqueue(new MyCallBackInterface<ReqCommon>() {
                        @Override
                        public void onMyResponse(Call<ReqCommon> call, Response<ReqCommon> response) {
                            // The message is shown before the code check, so the user sees the
                            // server's text on both success and rejection.
                            showToast(response.body().getMsg());
                            if(response.body().getCode().equals(InfoCommon.RESULT_OK)){
                                finish();
                            }
                        }

                        @Override
                        public void onMyFailure(Call<ReqCommon> call, Throwable t) {

                        }
                    });
                }else{
                    // No request is sent for empty input; only a prompt toast appears.
                    showToast("请输入昵称");
                }
            }
        });
    }

    @Override
    public void backClick() {
        // Back leaves without sending anything.
        finish();
    }

    @Override
    public void rightImageClick() {

    }

    @Override
    public void titleDetailClick() {

    }
}
