/*
 * Checks a password-change form with three fields on one screen. onCreate sets the layout and
 * binds the title bar and the three EditText fields through ButterKnife. It then calls initData,
 * which makes the title bar's back action finish the activity. A tap on the submit button reaches
 * onClicked, which calls xiugaimima, where the trimmed fields are checked in a fixed order until
 * the first failure.
 */
package com.valvotra.tangguoke.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.ViewUtil;

public class XiuGaiMiMa extends BaseActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.oldPass)
    EditText oldPass;
    @BindView(R.id.newPass)
    EditText newPass;
    @BindView(R.id.newPassAgain)
    EditText newPassAgain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiugaimima);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // it inflates. initData then relies on title being non-null.
        ButterKnife.bind(this);

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        // Only backClick acts, so taps on the right image or the title detail change nothing.
        ViewUtil.initTitleView(title, "修改密码", "",new TitleInterface() {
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

    @OnClick(R.id.xiugaimimaBtn)
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.xiugaimimaBtn:
                xiugaimima();
                break;
        }
    }

    private void xiugaimima() {
        // Each input is trimmed first, so a field holding only spaces counts as empty.
        String oldPassWord = oldPass.getText().toString().trim();
        String newpassWord = newPass.getText().toString().trim();
        String newPassWordAgain = newPassAgain.getText().toString().trim();
        // The checks run in the order old, new, confirm, then match, and only the first failing
        // field gets an error. For example, with old and new both blank, only oldPass is marked.
        if (TextUtils.isEmpty(oldPassWord)) {
            ViewUtil.setError(oldPass, "请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(newpassWord)) {
            ViewUtil.setError(newPass, "请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(newPassWordAgain)) {
            ViewUtil.setError(newPassAgain, "请确认新密码");
            return;
        }
        // A mismatch is shown as a toast rather than on a field, because it involves two fields.
        if (!newpassWord.equals(newPassWordAgain)) {
            showToast("两次密码输入不一致");
            return;
        }

    }
}
